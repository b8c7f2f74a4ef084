/*
 * A plain holder for a named group of image items and their count.
 */
package com.landavio.jewelrymarket.sale.util;

import java.util.List;

/**
 * 图片集
 */
public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;
}
