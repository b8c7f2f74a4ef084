// Stand-in for the maker's library com.landavio.dmbase (not served): storage root path.
package com.landavio.dmbase.storage;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    /**
     * The external storage root, ending in a separator.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
