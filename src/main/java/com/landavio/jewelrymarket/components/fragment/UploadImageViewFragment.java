package com.landavio.jewelrymarket.components.fragment;

import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseUploadAPI;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.service.ChooseImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker that also uploads its pictures. Camera results come back under request code 9
 * and album results under 2, which the hosts route here. uploadImage sends every picture not yet
 * uploaded, all at once, and reports once: successCall with one GoodsPic per picture in grid order
 * (the first is the main picture), or errorCall for the first failure.
 */
public class UploadImageViewFragment extends ChooseImageFragment {

    public interface UploadFinish {
        void successCall(List<GoodsPic> goodsPicList);

        void errorCall(int errorCode, String msg);
    }

    public static class GoodsPic {
        public long picID;
        public boolean isMain;

        public GoodsPic(long picID, boolean isMain) {
            this.picID = picID;
            this.isMain = isMain;
        }
    }

    private UploadFinish mUploadFinish;

    public UploadImageViewFragment() {
        super(9, 2);
    }

    public List<ImageItem> getListImageItemData() {
        return mList;
    }

    public void uploadImage(UploadFinish uploadFinish) {
        mUploadFinish = uploadFinish;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).resId == 0) {
                APIHelper.getInstance().putAPI(new UploadImageAPI(this, mList.get(i)));
            }
        }
        checkFinish();
    }

    /** Reports success once every picture has a server id; each upload round reports only once. */
    private void checkFinish() {
        List<GoodsPic> goodsPicList = new ArrayList<GoodsPic>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).resId == 0) {
                return;
            }
            goodsPicList.add(new GoodsPic(mList.get(i).resId, i == 0));
        }
        if (mUploadFinish != null) {
            UploadFinish uploadFinish = mUploadFinish;
            mUploadFinish = null;
            uploadFinish.successCall(goodsPicList);
        }
    }

    private void uploadError(int errorCode, String msg) {
        if (mUploadFinish != null) {
            UploadFinish uploadFinish = mUploadFinish;
            mUploadFinish = null;
            uploadFinish.errorCall(errorCode, msg);
        }
    }

    public static class UploadImageResponseData extends ResponseData<UploadImageResponseData.UploadImageResponseBody> {
        public static class UploadImageResponseBody extends ResponseData.ResponseBody {
            public long resID;
        }
    }

    /** Uploads one picture and stores the returned id in it. */
    public static class UploadImageAPI extends BaseUploadAPI<UploadImageViewFragment, UploadImageResponseData> {
        private ImageItem mItem;
        private String mPath;

        protected UploadImageAPI(UploadImageViewFragment fragment, ImageItem item) {
            super(fragment);
            mItem = item;
            mPath = item.imagePath;
        }

        @Override
        protected File getFile() {
            return new File(mPath);
        }

        @Override
        protected Class<UploadImageResponseData> getResponseDataClazz() {
            return UploadImageResponseData.class;
        }

        @Override
        protected void onResponse(UploadImageViewFragment fragment, UploadImageResponseData data) {
            if (data == null || data.body == null) {
                fragment.uploadError(-1, "图片上传失败");
                return;
            }
            mItem.resId = data.body.resID;
            fragment.checkFinish();
        }

        @Override
        protected void onErrorResponse(UploadImageViewFragment fragment, int errorCode, String msg) {
            fragment.uploadError(errorCode, msg);
        }
    }
}
