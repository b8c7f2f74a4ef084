package com.landavio.jewelrymarket.base.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;

/**
 * Downloads an app package with the system DownloadManager, which shows the progress in a
 * notification and goes on after the app exits. Tapping the finished notification opens the
 * installer.
 */
public class DownloadHelper {

    private static DownloadHelper instance;

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public void download(String url, String fileName, String title) {
        Context context = JewelryMarketApplication.getContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
