package com.aspose.barcode.internal.io;

import java.io.File;

/**
 * .NET {@code System.IO.File} static members.
 */
public class FileUtil {
    protected FileUtil() {
    }

    /** True when {@code path} names an existing regular file (false for null, empty paths and directories). */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
