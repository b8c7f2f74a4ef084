// Stand-in for the maker's library com.landavio.dmbase (not served): writes a smaller JPEG copy of a picture.
package com.landavio.dmbase.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.landavio.dmbase.debug.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImageUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final AtomicInteger sCounter = new AtomicInteger();

    private ImageUtil() {
    }

    /**
     * Scales srcPath down to at most 1280 px on its longer side and saves it as a JPEG under
     * dirPath with a new name per call. On any failure srcPath is returned.
     */
    public static String getCompressedImgPath(String dirPath, String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return srcPath;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        File out = new File(dir, "compressed_" + System.currentTimeMillis() + "_" + sCounter.incrementAndGet() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                return srcPath;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            L.e("ImageUtil: cannot write " + out + ": " + e);
            return srcPath;
        } finally {
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
