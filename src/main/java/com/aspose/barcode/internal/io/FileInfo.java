package com.aspose.barcode.internal.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

/**
 * Information about a file (.NET {@code System.IO.FileInfo}).
 */
public class FileInfo {
    private final File file;

    public FileInfo(String fileName) {
        this.file = new File(fileName);
    }

    /**
     * Size of the file in bytes.
     *
     * @throws UncheckedIOException wrapping a {@link FileNotFoundException} if the file does not exist
     */
    public long getLength() {
        if (!file.isFile()) {
            throw new UncheckedIOException(new FileNotFoundException("Could not find file '" + file.getPath() + "'."));
        }
        return file.length();
    }
}
