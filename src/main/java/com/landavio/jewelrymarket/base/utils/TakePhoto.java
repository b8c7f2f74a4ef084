/*
 * Gets a picture from the camera or the gallery for an Activity and stores processed copies in the
 * app's picture cache. photo, openSelectImageDialog and startCropImageBySizeActivity check
 * permissions and start the camera, gallery or crop activity with request codes from
 * MediaConstant. The results are then fed back through getImagePath, getImageThumbPath or
 * getOriginalImagePath, which take the captured file path and the result Intent. getPhotos is the
 * shared step: it writes a scaled copy, and optionally a thumbnail, into PIC_PATH, and imagePath
 * and imageThumbPath keep the outcome between calls.
 */
package com.landavio.jewelrymarket.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;

public class TakePhoto {

    /**
     * 对象
     */
    private Activity context;
    /**
     * 拍摄图片路径
     */
    private String imagePath;

    /**
     * Set by getPhotos when thumbnails are enabled; reset to empty only when getPhotos throws.
     */
    private String imageThumbPath;

    /**附加的*/
    private String extraPath = "";

    /**
     * When false, getPhotos writes no thumbnail and imageThumbPath keeps its previous value.
     */
    private boolean isGengerThumbImg=true;

    public TakePhoto(Activity ahtivity) {
        this.context = ahtivity;
    }

    public void photo() {

        // Without camera permission, it requests camera and storage together and returns without
        // starting the capture, so photo must be called again once permission is granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有获取权限，那么可以在这里进行请求
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MediaConstant.TAKE_PHOTO_REQUEST_CODE);
            return;
        }

        // Reset first, so a missing SD card leaves the path empty instead of holding the previous
        // capture.
        imagePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file name is the current time in milliseconds plus .jpg, inside the public DCIM
            // folder.
            File file = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    String.valueOf(System.currentTimeMillis()) + ".jpg");
            imagePath = file.getPath();

            // Also saved under PreferenceKeys.PHOTO_PATH, so the path can be read back from
            // preferences and not only from this object's field.
            PreferenceUtils.setPrefString(context, PreferenceKeys.PHOTO_PATH, imagePath);
        } else {
            Toast.makeText(context, "没有内存卡不能拍照", Toast.LENGTH_LONG).show();
            return;
        }
        // EXTRA_OUTPUT makes the camera write the full picture to imagePath rather than only
        // returning a small bitmap in the result extras.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        context.startActivityForResult(intent, MediaConstant.TAKE_PHOTO_REQUEST_CODE);
    }

    /**
     * 获取图片路径
     */
    public String getImagePath(String imgPath, Intent data) {
        // Processes only while imagePath is the empty string; any other value, including the DCIM
        // path set by photo, is returned as is.
        if ("".equals(imagePath)) {
            getPhotos(imgPath, data);
        }
        return imagePath;
    }

    public String getImageThumbPath(String imgPath, Intent data) {
        // Unlike getImagePath, this also treats null as unprocessed, so the first call on a new
        // object runs getPhotos.
        if (imageThumbPath == null || "".equals(imageThumbPath)) {
            getPhotos(imgPath, data);
        }

        return imageThumbPath;
    }

    public void setGengerThumbImg(boolean gengerThumbImg) {
        isGengerThumbImg = gengerThumbImg;
    }

    /**
     * imagePath is pointed at a new cache file before anything is written, so on success it names
     * the cache copy and not the source.
     */
    private void getPhotos(String _imgPath, Intent data) {
        try {
            File imFile;
            Bitmap bitmap;
            FileOutputStream fos;
            String imgName = System.currentTimeMillis() + MediaConstant.IMG_FILE_SUFFIX;
            //路径不正常，就拿bitmap
            imagePath = MediaConstant.PIC_PATH + imgName;
            //创建文件
            imFile = new File(_imgPath);
            // When the camera wrote no file, the bitmap in the result's data extra is passed
            // through BitmapHelper.compressBitmap at 800 by 800 and saved as JPEG quality 80 at
            // the source path, so the next step can treat both cases alike.
            if (!imFile.exists()) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bitmap = (Bitmap) bundle.get("data");
                    bitmap = BitmapHelper.compressBitmap(bitmap, MediaConstant.IMAGE_WIDTH, MediaConstant.IMAGE_WIDTH);
                    fos = new FileOutputStream(imFile);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    bitmap.recycle();
                }
            }
            // Checked again because the fallback above may have created the file, or may have
            // found no extras.
            imFile = new File(_imgPath);
            if (imFile.exists()) {
                // Both copies come from the same source at width 800; for example, name
                // <millis>.jpg yields PIC_PATH/<millis>.jpg and PIC_PATH/thumb_<millis>.jpg.
                BitmapHelper.compressBitmap(_imgPath, MediaConstant.IMAGE_WIDTH, imagePath, false);
                if (isGengerThumbImg){
                    imageThumbPath = MediaConstant.PIC_PATH + MediaConstant.THUMB_PREFIX + imgName;
                    BitmapHelper.compressBitmap(_imgPath, MediaConstant.IMAGE_WIDTH, imageThumbPath, false);
                }

                // The source is deleted after copying; it may be the DCIM file created by photo.
                imFile.delete();
            } else {
                // With no source file, failure shows as an empty imagePath, while imageThumbPath
                // is left as it was.
                imagePath = "";
            }
        } catch (Exception e) {
            // Any exception clears both paths, including a null data Intent when no source file
            // exists.
            imagePath = "";
            imageThumbPath="";
        }
    }

    /**
     * Returns the source path unchanged when the file exists. Otherwise it writes the result
     * bitmap there the same way getPhotos does and returns the path. It returns an empty string
     * when there are no extras or anything throws, and unlike getPhotos it neither copies nor
     * deletes.
     */
    public String getOriginalImagePath(String _imgPath, Intent data) {

        try {
            File imFile;
            Bitmap bitmap;
            FileOutputStream fos;
            imFile = new File(_imgPath);
            if (imFile.exists()) {
                return _imgPath;
            } else {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bitmap = (Bitmap) bundle.get("data");
                    bitmap = BitmapHelper.compressBitmap(bitmap, MediaConstant.IMAGE_WIDTH, MediaConstant.IMAGE_WIDTH);
                    fos = new FileOutputStream(imFile);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    bitmap.recycle();
                    return _imgPath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Item 0 starts the camera through photo, item 1 opens the gallery, and item 2 only closes the
     * dialog.
     */
    public void openSelectImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择获取图片方式");
        final String[] items = new String[]{"拍摄照片", "从相册选择", "取消"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    photo();
                } else if (which == 1) {
                    // Without storage permission, it requests it under SELECT_ALBUM_REQUEST_CODE
                    // and opens nothing, so the user must pick again.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有获取权限，那么可以在这里进行请求
                        ActivityCompat.requestPermissions(context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MediaConstant.SELECT_ALBUM_REQUEST_CODE);
                    } else {
                        Intent albuIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                        albuIntent.setType("image/*");
                        // This replaces the ACTION_GET_CONTENT given to the constructor, so the
                        // gallery is opened with ACTION_PICK for image types.
                        albuIntent.setAction(Intent.ACTION_PICK);

                        if (isIntentAvailable(context, albuIntent)) {
                            context.startActivityForResult(albuIntent,
                                    MediaConstant.SELECT_ALBUM_REQUEST_CODE);
                        } else {
                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(context, "相册不可用", 0).show();
                        }
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * Crops to a square 480 by 480 output.
     */
    public static void startCropImageBySizeActivity(Activity mContext, String imgPath) {
        startCropImageBySizeActivity(mContext, imgPath, 480, 480);
    }

    public static void startCropImageBySizeActivity(Activity mContext, String imgPath, int width, int height) {

        BigDecimal dWidth = new BigDecimal(width);
        BigDecimal dHeight = new BigDecimal(height);
        // The aspect ratio is width over height to two decimals, rounded half up, then multiplied
        // by 100 against a fixed aspectY of 100; for example, 800 by 600 gives 1.33, so aspectX is
        // 133. height must be non-zero, or divide throws ArithmeticException.
        BigDecimal dResult = dWidth.divide(dHeight, 2, BigDecimal.ROUND_HALF_UP);
        dResult = dResult.multiply(new BigDecimal(100));
        // The same file URI serves as both input and EXTRA_OUTPUT, so the cropped image overwrites
        // the original file.
        Uri photoUri = Uri.fromFile(new File(imgPath));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        //X方向上的比例
        intent.putExtra("aspectX", dResult.intValue());
        //Y方向上的比例
        intent.putExtra("aspectY", 100);
        //裁剪区的宽
        intent.putExtra("outputX", width);
        //裁剪区的高
        intent.putExtra("outputY", height);
        //是否返回数据
        intent.putExtra("return-data", false);
        //图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 1);
        // The crop activity is started only when at least one installed activity resolves the
        // intent; otherwise a toast is shown.
        if (list.size() > 0) {
            mContext.startActivityForResult(intent, MediaConstant.CROP_IMAGE_REQUEST_CODE);
        } else {
            Toast.makeText(mContext, "相册不可用", 0).show();
        }
    }

    /**
     * True when at least one activity on the device can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, 1);
        return list.size() > 0;
    }
}
