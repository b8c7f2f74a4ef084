/*
 * Keeps the chosen pictures in mList and shows them through GridAdapter, whose last cell is the
 * add cell while fewer than 9 are chosen. Tapping the add cell leads to takePicture or
 * choosePicture, which check permissions and start the camera or AlbumActivity from the host
 * activity. The results come back through onActivityResult, which appends items up to 9 and
 * refreshes the grid. Tapping a picture asks for confirmation and then removes it. The camera path
 * depends on mPhotoPath, which takePicture sets, still being there when the result arrives.
 */
package com.landavio.jewelrymarket.service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.base.utils.MediaConstant;
import com.landavio.jewelrymarket.sale.activity.AlbumActivity;
import com.landavio.jewelrymarket.sale.util.Bimp;
import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.sale.util.Res;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker grid: the chosen pictures (at most 9) and a trailing "add" cell that offers the
 * camera or the album; tapping a picture offers to remove it. Camera and album are started from
 * the activity, so the host must hand their results to onActivityResult. Hosts keep the list from
 * getImageList and read it later, so it is always the same live list.
 */
public class ChooseImageFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Caps both the list and the number of grid cells.
     */
    private static final int MAX_COUNT = 9;

    /**
     * Within this class, items are added only in onActivityResult and removed only from the delete
     * dialog.
     */
    public List<ImageItem> mList = new ArrayList<ImageItem>();
    /**
     * Set in init; stays null until the view is built, which onActivityResult checks.
     */
    public BaseAdapter adapter;
    /**
     * These codes serve both the permission requests and the started activities; the default
     * constructor takes them from MediaConstant.
     */
    private final int mTakePictureCode;
    private final int mChoosePictureCode;
    /**
     * File the camera is asked to write; set before the camera starts and cleared after a
     * successful add.
     */
    private String mPhotoPath;

    /**
     * A public no-argument constructor lets the system re-create the fragment.
     */
    public ChooseImageFragment() {
        this(MediaConstant.TAKE_PHOTO_REQUEST_CODE, MediaConstant.SELECT_ALBUM_REQUEST_CODE);
    }

    protected ChooseImageFragment(int takePictureCode, int choosePictureCode) {
        mTakePictureCode = takePictureCode;
        mChoosePictureCode = choosePictureCode;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.service_fragment_chooseimage;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        GridView gridView = (GridView) contentView.findViewById(R.id.service_chooseimage_grid);
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    public List<ImageItem> getImageList() {
        return mList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // A position equal to the list size is the add cell, which exists only while fewer than 9
        // pictures are chosen.
        if (position == mList.size()) {
            new AlertDialog.Builder(getActivity()).setTitle("选择获取图片方式")
                    .setItems(new String[]{"拍摄照片", "从相册选择", "取消"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 is the camera and 1 the album; the third entry only closes
                            // the dialog.
                            if (which == 0) {
                                takePicture();
                            } else if (which == 1) {
                                choosePicture();
                            }
                        }
                    }).show();
        } else {
            new AlertDialog.Builder(getActivity()).setMessage("确定删除这张图片吗?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the position captured at tap time; later pictures shift one
                            // place left.
                            mList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }).show();
        }
    }

    /** Without camera permission this only asks for it. The photo goes to a new file in DCIM. */
    private void takePicture() {
        Activity activity = getActivity();
        // Without permission, this only asks for it and starts nothing; the user taps again after
        // granting.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, mTakePictureCode);
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showToast("没有内存卡不能拍照");
        } else {
            // A name from the current milliseconds gives a new file for each shot.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    System.currentTimeMillis() + ".jpg");
            // Kept for onActivityResult, because with EXTRA_OUTPUT set the picture is in this file
            // rather than in the result intent.
            mPhotoPath = file.getPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, mTakePictureCode);
        }
    }

    /** Opens the album with the ids already chosen, so it offers only the remaining room. */
    private void choosePicture() {
        Activity activity = getActivity();
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mChoosePictureCode);
        } else {
            // Done before the album opens, since the album screens look up resources by name
            // through Res.
            Res.init(activity);
            ArrayList<String> ids = new ArrayList<String>();
            for (ImageItem item : mList) {
                // Pictures taken with the camera add null here, since they get no imageId.
                ids.add(item.imageId);
            }
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putStringArrayListExtra("ImageListID", ids);
            activity.startActivityForResult(intent, mChoosePictureCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the list and mPhotoPath unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // With 9 pictures already chosen the new photo is not added, though its file stays.
        if (requestCode == mTakePictureCode && mPhotoPath != null && mList.size() < MAX_COUNT) {
            ImageItem item = new ImageItem();
            item.setImagePath(mPhotoPath);
            try {
                // Decoded to at most 1000 pixels a side and turned upright by the EXIF degrees;
                // getBitmap later returns this rotated copy without decoding the file again.
                item.setBitmap(Bimp.rotateToDegrees(Bimp.revitionImageSize(mPhotoPath), Bimp.readPictureDegree(mPhotoPath)));
            } catch (IOException e) {
                showToast("照片保存失败");
                // On failure the item is not added and mPhotoPath is kept.
                return;
            }
            mList.add(item);
            mPhotoPath = null;
        } else if (requestCode == mChoosePictureCode && data != null) {
            // The album returns a serialized list under this key.
            List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("ImageItemList");
            // Adds in order until 9 are chosen: with 7 present and 4 returned, the first 2 are
            // added and the rest dropped.
            for (int i = 0; list != null && i < list.size() && mList.size() < MAX_COUNT; i++) {
                mList.add(list.get(i));
            }
        }
        // The adapter is null if init has not run yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** One cell per picture plus the "add" cell while there is room. */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 3 pictures give 4 cells; 9 give 9 cells and no add cell.
            return mList.size() < MAX_COUNT ? mList.size() + 1 : MAX_COUNT;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item.
            return position < mList.size() ? mList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_published_grida, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
            if (position == mList.size()) {
                imageView.setImageResource(R.mipmap.choose_photo_add);
            } else {
                // Album items arrive without a bitmap, since that field is transient, so the first
                // bind decodes the file on this thread.
                imageView.setImageBitmap(mList.get(position).getBitmap());
            }
            return convertView;
        }
    }

    /** A grid that is as tall as all its rows, for use inside scrolling screens. */
    public static class ExpandedGridView extends GridView {

        public ExpandedGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with a very large size makes GridView measure every row; shifting by 2 keeps
            // the value within the bits MeasureSpec has for a size.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
