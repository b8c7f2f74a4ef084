// Stand-in for the maker's library com.landavio.dmbase (not served): size in bytes of a file or a directory tree.
package com.landavio.dmbase.utils;

import java.io.File;

public final class FileSizeUtil {
    private FileSizeUtil() {
    }

    /**
     * A missing path gives 0.
     */
    public static long getFileOrFilesSize(String path) {
        return path == null ? 0 : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
