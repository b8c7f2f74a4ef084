/*
 * Walks the cache directories recursively. getTotalCacheSize adds up file lengths and formats the
 * total with getFormatSize; clearAllCache deletes their contents. The external cache is included
 * only while storage reports mounted.
 */
package com.landavio.jewelrymarket.view;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches: the internal cache directory and, when external
 * storage is mounted, the external one.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // A null directory counts as 0.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes everything below dir; dir itself is kept. */
    private static void deleteDir(File dir) {
        // A null directory, or one that cannot be listed, is left alone.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete removes only empty directories.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            // A directory's own length is not counted, only its files'.
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /** For example 0 gives "0K", 1536 gives "1.5KB" and 3 145 728 gives "3MB". */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything below 1024 bytes reads as "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides until the value is below 1024 or the unit is TB: 1 610 612 736 bytes go 1 572
        // 864 KB, 1536 MB, 1.5 GB.
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        // Rounds half up to two places, strips trailing zeros, and prints plainly, so 10.00
        // becomes "10" rather than "1E+1".
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
