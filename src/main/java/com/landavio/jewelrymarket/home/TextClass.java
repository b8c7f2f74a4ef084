/*
 * Data holder with public fields: a list of banners (image URL and link) and a list of tags (name
 * and picture URL).
 */
package com.landavio.jewelrymarket.home;

import java.util.List;

public class TextClass {
    public List<BannerListEntity> bannerList;
    public List<TagListEntity> tagList;

    public static class BannerListEntity {
        public String bannerUrl;
        public String bannerLink;
    }

    public static class TagListEntity {
        public String tagName;
        public String tagPicUrl;
    }
}
