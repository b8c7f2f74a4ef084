package com.landavio.jewelrymarket.base.utils;

/**
 * SharedPreference的key值管理
 */
public class PreferenceKeys {
    /**
     * 图片的路径
     */
    public static final String PHOTO_PATH="PHOTO_PATH";
}
