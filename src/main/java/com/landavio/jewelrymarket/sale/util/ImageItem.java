package com.landavio.jewelrymarket.sale.util;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;

/**
 * One picture of the pickers: imageId is the MediaStore id of an album picture, imagePath the
 * local file ("" for pictures that came from the server; callers still wrap it in a File), picId
 * the server id of a picture that is already uploaded and resId the id an upload returned. The
 * bitmap is not serialized; it is decoded from imagePath again when asked for.
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String imagePath = "";
    public boolean selected = false;
    public boolean ismain = false;
    public long resId;
    public long picId;
    private transient Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null && imagePath.length() > 0) {
            try {
                bitmap = Bimp.revitionImageSize(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIsmain(boolean ismain) {
        this.ismain = ismain;
    }
}
