/*
 * Binds each album picture to a grid cell. getView reuses or inflates a cell, sets the toggle's
 * enabled and checked state and the choose button from mSelectedListId and the item's selected
 * flag, then starts a background thumbnail decode. Taps on the toggle go to the listener together
 * with that cell's toggle and button, so the caller can update both and the item. The adapter
 * keeps references to the caller's lists, so the caller's changes appear on the next
 * notifyDataSetChanged.
 */
package com.landavio.jewelrymarket.sale.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.sale.util.Bimp;
import com.landavio.jewelrymarket.sale.util.ImageItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Album grid: a thumbnail per picture under a toggle that reports taps, and a "chosen" mark.
 * Pictures whose id is in selectedListId were chosen before; they show the mark and can't be
 * tapped again.
 */
public class AlbumGridViewAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt);
    }

    private Context mContext;
    private ArrayList<ImageItem> mDataList;
    /**
     * Ids of earlier picks; may be null, which getView treats as nothing chosen before.
     */
    private ArrayList<String> mSelectedListId;
    /**
     * While null, taps on toggles are ignored.
     */
    private OnItemClickListener mListener;

    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList, ArrayList<String> selectedListId) {
        mContext = context;
        mDataList = dataList;
        mSelectedListId = selectedListId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_imageview, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.album_item_image);
        final ToggleButton toggleButton = (ToggleButton) convertView.findViewById(R.id.album_item_toggle);
        final Button chooseBt = (Button) convertView.findViewById(R.id.album_item_choose);
        ImageItem item = mDataList.get(position);
        // A picture chosen before stays checked and disabled whatever item.selected says: an id
        // found in the list gives enabled false, checked true and a visible button.
        boolean chosenBefore = mSelectedListId != null && mSelectedListId.contains(item.imageId);
        toggleButton.setEnabled(!chosenBefore);
        toggleButton.setChecked(chosenBefore || item.selected);
        chooseBt.setVisibility(chosenBefore || item.selected ? View.VISIBLE : View.GONE);
        // Each bind sets a new listener that replaces the one from the cell's previous position,
        // so a recycled toggle reports its current position.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // ToggleButton flips its state before the click listener runs, so isChecked
                    // here is the new state.
                    mListener.onItemClick(toggleButton, position, toggleButton.isChecked(), chooseBt);
                }
            }
        });
        loadThumbnail(imageView, item.imagePath);
        return convertView;
    }

    /** Decodes a small copy off the main thread; a recycled cell drops the late result. */
    private void loadThumbnail(final ImageView imageView, final String path) {
        // The tag records which path the view wants now; onPostExecute compares against it.
        imageView.setTag(path);
        // Clears the previous picture so a recycled cell shows nothing, not an old thumbnail,
        // while loading.
        imageView.setImageBitmap(null);
        if (path == null) {
            return;
        }
        // The pool executor lets several thumbnails decode in parallel instead of one at a time on
        // AsyncTask's serial default.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    // For a 1600x1200 file the sample grows 1, 2, 4, 8 until both sides fit 200,
                    // giving about 200x150.
                    return Bimp.decodeSampled(path, 200);
                } catch (IOException e) {
                    // An unreadable file leaves the cell blank.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // If the cell was rebound to another path meanwhile, the tag differs and this
                // bitmap is dropped.
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
