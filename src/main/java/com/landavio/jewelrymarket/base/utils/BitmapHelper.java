package com.landavio.jewelrymarket.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {

    /**
     * Scales src down, keeping its ratio, to fit maxWidth x maxHeight. A bitmap that already fits
     * is returned as it is.
     */
    public static Bitmap compressBitmap(Bitmap src, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / src.getWidth(), (float) maxHeight / src.getHeight());
        if (scale >= 1) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
    }

    /**
     * Decodes the image at srcPath, scales it to at most maxWidth wide and writes it as a JPEG to
     * destPath, creating its folder. deleteSrc removes the source afterwards.
     */
    public static boolean compressBitmap(String srcPath, int maxWidth, String destPath, boolean deleteSrc) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0) {
            return false;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        Bitmap scaled = compressBitmap(bitmap, maxWidth, Integer.MAX_VALUE);
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (scaled != bitmap) {
                scaled.recycle();
            }
            bitmap.recycle();
        }
        if (deleteSrc) {
            new File(srcPath).delete();
        }
        return true;
    }
}
