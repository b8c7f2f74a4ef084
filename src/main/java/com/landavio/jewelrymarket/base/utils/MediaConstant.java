/*
 * Collects the storage paths, image size and activity request codes that the photo helpers share.
 */
package com.landavio.jewelrymarket.base.utils;

import android.os.Environment;

/**
 * The paths are computed once when the class loads, so PIC_PATH is the external storage root
 * followed by /landavio/cache/pic/.
 */
public class MediaConstant {
    public static final String IMG_FILE_SUFFIX = ".jpg";

    /**跟路劲*/
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**项目缓存文件夹*/
    public static final String APPS = "/landavio/";
    /**项目路径*/
    public static final String PATH = ROOT + APPS;
    /**图片缓存路径*/
    public static final String PIC_PATH = PATH + "cache/pic/";

    //压缩图片尺寸大小
    public static final int IMAGE_WIDTH = 800;

    /**选择相册请求码*/
    public static final int SELECT_ALBUM_REQUEST_CODE = 0x22;
    /**选择相册响应码*/
    public static final int SELECT_ALBUM_RESULT_CODE = 0x23;

    /**编辑相片相册请求码*/
    public static final int PREVIEW_IMAGE_REQUEST_CODE = 0x24;
    /**编辑相片相册响应码*/
    public static final int PREVIEW_IMAGE_RESULT_CODE = 0x25;

    /**裁切图片相册请求码*/
    public static final int CROP_IMAGE_REQUEST_CODE = 0x28;
    /**裁切图片相册响应码*/
    public static final int CROP_IMAGE_RESULT_CODE = 0x29;

    /**拍照请求码*/
    public static final int TAKE_PHOTO_REQUEST_CODE = 0x90;

    /**
     * Put in front of a cache file name to form its thumbnail, so name.jpg gets the thumbnail
     * PIC_PATH + thumb_name.jpg.
     */
    public static final String THUMB_PREFIX="thumb_";
}
