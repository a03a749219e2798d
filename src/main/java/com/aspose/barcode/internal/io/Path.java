package com.aspose.barcode.internal.io;

/**
 * .NET {@code System.IO.Path} static members.
 */
public class Path {
    protected Path() {
    }

    /** See {@link FileUtils#getExtension(String)}: extension with the leading dot, "" if none. */
    public static String getExtension(String path) {
        // This only delegates, so the extension rules live in FileUtils.
        return FileUtils.getExtension(path);
    }
}
