/*
 * Keeps a list of picture albums in one process-wide instance. init stores the application context
 * and drops the cached list; getImagesBucketList scans MediaStore on first use or on refresh. scan
 * walks rows newest first and groups them by bucket id in first-seen order, so albums are ordered
 * by their newest picture and each album's pictures are newest first. init must run before
 * getImagesBucketList, since scan uses the stored context.
 */
package com.landavio.jewelrymarket.sale.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from MediaStore, grouped into albums (buckets), newest first. Each
 * init starts a new reading; within one, the result is kept unless refresh is asked for.
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private Context mContext;
    private List<ImageBucket> mBuckets;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        mContext = context.getApplicationContext();
        mBuckets = null;
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || mBuckets == null) {
            // The cached list itself is returned, so callers share one list until the next scan.
            mBuckets = scan();
        }
        return mBuckets;
    }

    private List<ImageBucket> scan() {
        // Insertion order puts the bucket of the newest picture first.
        LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 id, 1 path, 2 bucket id, 3 bucket
                // name.
                String path = cursor.getString(1);
                // Rows without a file path are neither listed nor counted.
                if (path == null) {
                    continue;
                }
                String bucketId = cursor.getString(2);
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    // The album name comes from the first, newest, row of that bucket.
                    bucket.bucketName = cursor.getString(3);
                    bucket.imageList = new ArrayList<ImageItem>();
                    buckets.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = path;
                bucket.imageList.add(item);
                // count stays equal to imageList's size.
                bucket.count++;
            }
            cursor.close();
        }
        return new ArrayList<ImageBucket>(buckets.values());
    }
}
