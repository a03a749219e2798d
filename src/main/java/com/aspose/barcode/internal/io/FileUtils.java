package com.aspose.barcode.internal.io;

/**
 * File-name helpers with .NET {@code System.IO.Path} semantics.
 */
public class FileUtils {
    protected FileUtils() {
    }

    /**
     * Extension of a path as .NET {@code Path.GetExtension} returns it: including the leading dot
     * (e.g. {@code ".png"}), or an empty string when the file name has no extension or ends with a dot;
     * null for a null path. Only the last path component ('/', backslash or ':' separate components) is considered.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        for (int i = path.length() - 1; i >= 0; i--) {
            char ch = path.charAt(i);
            if (ch == '.') {
                return i == path.length() - 1 ? "" : path.substring(i);
            }
            if (ch == '/' || ch == '\\' || ch == ':') {
                break;
            }
        }
        return "";
    }
}
