/*
 * Holds an image's path and whether it is the cover; the constructor leaves resId at 0.
 */
package com.landavio.jewelrymarket.sale.activity;

public class ImageInfo {
    public String imagePath;
    public boolean isCover;
    public long resId;

    public ImageInfo(String imagePath, boolean isCover) {
        this.imagePath = imagePath;
        this.isCover = isCover;
    }
}
