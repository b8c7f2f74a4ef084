package com.landavio.jewelrymarket.sale.util;

import android.graphics.Bitmap;

import com.landavio.jewelrymarket.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves edited pictures into MainActivity.PIC_DIR.
 */
public class FileUtils {

    /** Writes the bitmap as name + ".jpg" and returns its path, or null when that fails. */
    public static String saveEditBitmap(Bitmap bitmap, String name) {
        File dir = new File(MainActivity.PIC_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
