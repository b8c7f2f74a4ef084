/*
 * Lets a seller assemble a product listing: photos from the camera or album go into mList, one of
 * them is cropped into a cover (cutPath), and name, prices and description are typed in. A chain
 * of pickers (category, then main stone, then metal) returns through onActivityResult, and the
 * metal pick triggers SaleChooseApi to fill the technology label and endCode. commit validates the
 * form and asks the server about a bound bank card. Confirming the resulting dialog makes
 * onClickRightBtn turn mList plus the cover into list and queue one UploadImageAPI per entry. Each
 * upload writes its server id back into list, and the answer for the last index triggers
 * PublishAPI once every id is set.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.landavio.dmbase.debug.L;
import com.landavio.dmbase.utils.FileSizeUtil;
import com.landavio.dmbase.utils.ImageUtil;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.BaseUploadAPI;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.myrelease.MyReleaseActivity;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.landavio.jewelrymarket.sale.BindBankActivity;
import com.landavio.jewelrymarket.sale.HomeSaleActivity;
import com.landavio.jewelrymarket.sale.util.Bimp;
import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.sale.util.Res;
import com.landavio.jewelrymarket.sale.zoom.ViewPagerFixed;
import com.landavio.jewelrymarket.view.photoview.PhotoViewAttacher;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the anonymous Handler subclass inside GridAdapter. The activity is
 * also the listener of the publish-confirmation dialog opened by HaveCardAPI, so the
 * onClickLeftBtn and onClickRightBtn overrides below serve only that dialog. back and
 * onBackPressed pass their own listeners.
 */
@SuppressLint("HandlerLeak")
public class WriteGoodActivity extends BaseActivity implements DefaultDialog.IDefaultDialogClickListener{
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private PopupWindows mPopuWindow;
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    /**
     * Decoded from the add-photo icon in init and held in a static field, so it outlives this
     * activity instance.
     */
    public static Bitmap bimap;
	/**
	 * Photos picked for the listing, in grid order. The grid, the cover picker, the preview pager
	 * and formatList all index into this one list, so a removal shifts positions for all of them.
	 */
	private ArrayList<ImageItem> mList = new ArrayList<ImageItem>();
    /**
     * Pages for the full-screen preview, filled through PopupWindows.initListViews. Deletes remove
     * from it and from mList at the same index to keep the two aligned.
     */
    private ArrayList<View> listViews = null;
    /**
     * Output path of the pending camera capture, set in photo() and read when TAKE_PICTURE comes
     * back.
     */
    private String path;
    /**
     * Request codes dispatched by the switch in onActivityResult, so each value must stay
     * distinct. TAKE_PICTURE is 1 and the others range from 2 to 9.
     */
    private static final int CHOOSE_OTHER = 6;
    private static final int TAKE_PICTURE = 0x000001;
    private static final int CHOOSE_PICTURE = 2;
    private static final int EDIT_PICTURE = 3;
    private Uri photoUri;
    /**
     * Upload queue built by formatList at confirmation time. UploadImageAPI reads a path from it
     * by index and later writes that entry's resId back.
     */
    private List<ImageInfo> list;
    private ChooseFragment.ChooseResponseData.ChooseResponseBody.Type mData;
    /**
     * Codes returned by the pickers. Each one is the parent code for the next picker: category
     * leads to main stone, which leads to metal. mMaterialCode seeds SaleChooseApi.
     */
    private String mAppendixCode;
    private String mMaterialCode;
    private String mCategoryCode;
	private View contentView;
	private String goodname;
    private String buyPrice;
    private String salePrice;
    private String description = "";
    /**
     * Index in mList whose ismain flag SelectAdapter last set. The next tap clears that flag
     * before setting a new one. It starts at 0 to match the default that SelectMainWindow gives
     * the first photo.
     */
    private int upPosition=0;
    public int selected=0;//标记选中的图片
    private String cutPath = "";//最后封面的裁剪图片的path
    /**
     * Sent as categoryCode in PublishAPI. It is set either by SaleChooseApi when the first
     * returned type is a leaf, or by the CHOOSE_OTHER result.
     */
    private String endCode;
    private static final int CHOOSE_ZHONGLEI=7;
    private static final int CHOOSE_FUSHUPIN=8;
    public static final int CHOOSE_CAIZHI=9;
    private PhotoViewAttacher mAttacher;

    @Bind(R.id.choose_photo_main)
    ImageView mainImageView;
    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.sale_publish_et_goodsname)
    EditText mGoodname;
    @Bind(R.id.sale_publish_et_goodsbuysprice)
    EditText mBuyPrice;
    @Bind(R.id.sale_publish_et_goodssalesprice)
    EditText mSalePrice;
    @Bind(R.id.sale_publish_et_description)
    EditText mDescription;
    @Bind(R.id.sale_publish_tv_goodsname)
    TextView mTvGoodsName;
    @Bind(R.id.sale_publish_tv_description)
    TextView mTvDescription;


    @Bind(R.id.sale_tv_category)
    TextView mCategory;
    @Bind(R.id.sale_tv_appendix)
    TextView mAppendix;
    @Bind(R.id.sale_tv_material)
    TextView mMaterial;
    @Bind(R.id.sale_tv_technology)
    TextView mTechnology;
    @Bind(R.id.sale_tv_other)
    TextView mOther;
    @Bind(R.id.sale_tv_other_name)
    TextView mOtherName;
    @Bind(R.id.other_relativelayout)
    RelativeLayout mOtherRelative;
    //获取商品种类
    @OnClick(R.id.sale_rl_category)
    public void category(){
        // Starts the top-level picker with the fixed code "00". The chosen type comes back under
        // CHOOSE_ZHONGLEI, which resets every dependent choice.
        ChooseActivity.startForResult(WriteGoodActivity.this,"00","品类",CHOOSE_ZHONGLEI);
    }
    @Bind(R.id.sale_fragment_cb_protocol)
    CheckBox mCheckBox;

    @OnClick(R.id.sale_fragment_tv_protocol)
    public void protocol() {
        // Opens the sale protocol page in WebActivity. The checkbox bound to mCheckBox must be
        // ticked separately before commit proceeds.
        WebActivity.start(this, getResources().getString(R.string.sale_protocol), Constans.SALE_PROTOCOL_URL);
    }

    //获取主石材质
    @OnClick(R.id.sale_rl_appendix)
    public void appendix(){
        // The main-stone picker is scoped by mCategoryCode. getDate seeds that code from the
        // launching intent, and a category pick replaces it.
        ChooseActivity.startForResult(WriteGoodActivity.this,mCategoryCode,"主石材质",CHOOSE_FUSHUPIN);
    }
    //获取金属材质
    @OnClick(R.id.sale_rl_material)
    public void material(){
        // The metal picker needs mAppendixCode, so it stays closed until the main-stone label is
        // non-blank. A blank label only shows a toast.
        if(mAppendix.getText().toString().equals("")||TextUtils.isEmpty(mAppendix.getText().toString().trim())){
            showToast("请先选择主石材质后才能选择金属材质~");
        }else{
            ChooseActivity.startForResult(WriteGoodActivity.this,mAppendixCode,"金属材质",CHOOSE_CAIZHI);
        }

    }

    /**
     * Child types from SaleChooseApi's second request. other() passes them to ChooseActivity, and
     * the field stays null until that response arrives.
     */
    private List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mTypeList;


    //选择其他属性
    @OnClick(R.id.other_relativelayout)
    public void other(){
            // Opens ChooseActivity with the stored types for the extra attribute row. The pick
            // comes back under CHOOSE_OTHER and sets both the mOther label and endCode.
            ChooseActivity.startForResult1(WriteGoodActivity.this,true,mTypeList,CHOOSE_OTHER);
    }
    @OnClick(R.id.sale_publish_back)
    public void back() {
        // Asks for confirmation before leaving. Only the right button finishes the activity; the
        // left one just closes the dialog.
        showDialog(new DefaultDialog("您确定要取消发布吗?","取消","确认", new DefaultDialog.IDefaultDialogClickListener() {
            @Override
            public void onClickLeftBtn(DefaultDialog defaultDialog) {
                defaultDialog.dismiss();
            }

            @Override
            public void onClickRightBtn(DefaultDialog defaultDialog) {
                defaultDialog.dismiss();
                finish();
            }
        }),"back");
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the key alone never closes
        // the activity. It closes only through the dialog's right button.
        showDialog(new DefaultDialog("您确定要取消发布吗?","取消","确认", new DefaultDialog.IDefaultDialogClickListener() {
            @Override
            public void onClickLeftBtn(DefaultDialog defaultDialog) {
                defaultDialog.dismiss();
            }

            @Override
            public void onClickRightBtn(DefaultDialog defaultDialog) {
                defaultDialog.dismiss();
                finish();
            }
        }),"back2");
    }

    @OnClick(R.id.sale_skill_btn)
    public void toSkill() {
        WebActivity.start(this, "发布技巧", Constans.FBJQ_URL);
    }

    @OnClick(R.id.sale_publish_btn_commit)
    public void commit() {
        // The inputs are copied into fields, not locals, because UploadImageAPI reads goodname,
        // buyPrice, salePrice and description much later, after the asynchronous uploads finish.
        goodname = mGoodname.getText().toString();
        buyPrice = mBuyPrice.getText().toString();
        salePrice = mSalePrice.getText().toString();
        description = mDescription.getText().toString();

        // Checks run in a fixed order and stop at the first failure: cover, name, sale price,
        // price value, description, main stone, metal, protocol checkbox, then the optional extra
        // attribute. Each failure shows one toast.
        if(cutPath.equals("")){
            showToast("请设置封面");
        }else{
            if (TextUtils.isEmpty(goodname)) {
                showToast("请填写商品名称");
            }else if(TextUtils.isEmpty(salePrice)){
                showToast("请填写出售价格");
            }else {
                // Sale prices below 0.01 are refused. For example, "0.005" parses to 0.005 and is
                // rejected, while "0.01" passes.
                Double temp = Double.parseDouble(salePrice);
                if(temp<0.01){
                    showToast("售卖价格不能为0");
                }else{

                    if(TextUtils.isEmpty(description)){
                        showToast("请填写宝贝描述");
                    }else if(TextUtils.isEmpty(mAppendix.getText().toString().trim())){
                        showToast("请选择主石材质");
                    }else if(TextUtils.isEmpty(mMaterial.getText().toString().trim())){
                        showToast("请选择金属材质");
                    }else if(!mCheckBox.isChecked()){
                        showToast("请勾选服务协议");
                    } else if(mOtherRelative.getVisibility()==View.VISIBLE){
                        if(TextUtils.isEmpty(mOther.getText().toString().trim())){
                            showToast("请选择"+mOtherName.getText().toString());
                        }else{
                            MobclickAgent.onEvent(getContext(),"CofirmSubmitProduct");//友盟统计
                            // Submission continues in HaveCardAPI.onResponse. A bound card leads
                            // to the confirmation dialog handled by onClickRightBtn; otherwise the
                            // user is sent to BindBankActivity.
                            APIHelper.getInstance().putAPI((new HaveCardAPI(WriteGoodActivity.this)));
                        }
                    }else{
                        MobclickAgent.onEvent(getContext(),"CofirmSubmitProduct");//友盟统计
                        APIHelper.getInstance().putAPI((new HaveCardAPI(WriteGoodActivity.this)));
                    }
                }
            }
        }
    }

    @OnClick({R.id.show_images_btn,R.id.choose_photo_main})
    public void showPopwindow(){
        // The cover picker lists mList, so it is opened only when at least one photo exists.
        if(mList.size()==0){
            showToast("请添加照片");
        }else{
            new SelectMainWindow(WriteGoodActivity.this,contentView);
        }
    }

    /**
     * Builds the upload list with one non-cover entry per mList path, in order, and appends the
     * cropped cover last. For example, three photos give four entries with the cover at index 3.
     * UploadImageAPI relies on the last index to decide when to publish.
     */
    private List<ImageInfo> formatList(){
        List<ImageInfo> infos=new ArrayList<>();
        if(mList.size()!=0){
            for(int i=0;i<mList.size();i++){
                ImageInfo info=new ImageInfo(mList.get(i).imagePath,false);
                infos.add(info);
            }
        }
        ImageInfo cover=new ImageInfo(cutPath,true);
        infos.add(cover);
        return infos;
    }



	@Override
	protected int getLayoutID() {
		return R.layout.new_activity_selecting;
	}

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Kept so the popups created later have an anchor view for showAtLocation.
        this.contentView=contentView;
        Res.init(this);
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.choose_photo_add);
        // Init builds the popup and the photo grid, then getDate fills the category label and code
        // from the intent. Both must run before the listeners below touch the bound fields.
        Init(contentView);
        getDate();

        // An emoji filter plus length caps of 20 and 140 characters. The counters set below show
        // the current length against the same caps.
        mGoodname.setFilters(new InputFilter[]{NickNameActivity.emojiFilter,new InputFilter.LengthFilter(20)});
        mDescription.setFilters(new InputFilter[]{NickNameActivity.emojiFilter,new InputFilter.LengthFilter(140)});
        //判断出售价格:
        mSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact text "0" is cleared. Values such as "10", or "0.5" entered as a
                // whole, pass through unchanged.
                if(editable.toString().equals("0")){
                    showToast("价格首位不能为0");
                    mSalePrice.setText("");
                }
            }
        });
        //购买价格:
        mBuyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().equals("0")){
                    showToast("价格首位不能为0");
                    mBuyPrice.setText("");
                }
            }
        });

        mGoodname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the counter after each edit. For example, 7 characters show "7/20", and
                // the length filter stops input at "20/20".
                mTvGoodsName.setText(editable.length()+"/20");
            }
        });
        mDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTvDescription.setText(editable.length()+"/140");
            }
        });


        // While a finger is down on the description field, the parent is asked not to intercept
        // touches. This lets the field handle drag gestures itself.
        mDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()){
                    case R.id.sale_publish_et_description:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction()){
                            case MotionEvent.ACTION_UP:
                                // Releases the hold on ACTION_UP so later touches outside the
                                // field reach the parent normally.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                // Returning false lets the EditText still process the event for cursor placement
                // and scrolling.
                return false;
            }
        });
    }

    /**
     * Reads the category name stored under HomeSaleActivity.CATEGORY and its code under "Code".
     * The code becomes the scope of the first main-stone pick.
     */
    private void getDate() {
        Intent intent=getIntent();
        String str=intent.getStringExtra(HomeSaleActivity.CATEGORY);
        mCategoryCode=intent.getStringExtra("Code");
        mCategory.setText(str);
    }

    /**
     * Builds the reusable add-photo popup (camera, album, cancel) and sets up the photo grid. The
     * popup is created once here and only shown later from the grid's add cell.
     */
    public void Init(View contentView) {

        pop = new PopupWindow(this);
        
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with the outside-touchable flag, a touch
        // outside the window or the back key dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the outer layout of the popup closes it. clearAnimation stops the slide-in
        // animation started when the popup was shown.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without storage permission, a tap only requests it with code 1 and leaves the
                // popup open. The user has to tap the album button again after granting.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WriteGoodActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    Intent intent = new Intent(WriteGoodActivity.this, AlbumActivity.class);
                    List<String> IDList = new ArrayList<String>();
                    // Passes the imageIds already in mList to AlbumActivity. The chosen items
                    // return under CHOOSE_PICTURE.
                    IDList = getIdList(mList);
                    intent.putStringArrayListExtra("ImageListID", (ArrayList<String>) IDList);
                    startActivityForResult(intent, CHOOSE_PICTURE);
                    overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                    pop.dismiss();
                    ll_popup.clearAnimation();

                }

            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        noScrollgridview = (GridView) contentView.findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // update starts GridAdapter.loading, whose background thread posts refresh messages until
        // Bimp.max matches mList.size().
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index mList.size() is the trailing add tile, so it opens the
                // add-photo popup. Any lower index opens the pageable preview at that photo.
                if (position == mList.size()) {
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(WriteGoodActivity.this, R.anim.activity_translate_in));
                    pop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                } else {
                    mPopuWindow = new PopupWindows(WriteGoodActivity.this, contentView, position);
                }
            }
        });
	}

    /**
     *  Get Id to List
     */
    private List<String> getIdList(List<ImageItem> mList ) {
        // Collects the imageId of each item in list order. A list with no items gives an empty id
        // list.
        int i = 0;
        List<String> idList = new ArrayList<String>();
        for (i = 0; i < mList.size(); i++) {
            idList.add(mList.get(i).imageId);
        }
        return idList;
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // Shows the upload window. Every outcome of the upload and publish chain later closes it
        // through closeUpdateWindow.
        showUpdateWindow();
        list=new ArrayList<>();
        //将图片放入ImageInfo--boolean为true的是封面
        list=formatList();

        // Queues one upload per entry and passes its index, so each response writes its resId into
        // the matching slot of list. All requests are queued at once and their answers can arrive
        // in any order.
        for(int i=0 ;i<list.size();i++){
            Log.e("listSize"," "+FileSizeUtil.getFileOrFilesSize(list.get(i).imagePath));
            APIHelper.getInstance().putAPI(new UploadImageAPI(WriteGoodActivity.this,i));
        }
        defaultDialog.dismiss();
    }

    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    /**
     * Opens the camera with a file target. Without camera permission it only requests camera and
     * storage permission with code 1, and the user must tap again after granting.
     */
    public void photo() {

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(WriteGoodActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                // The file is named by the current time in milliseconds under the public DCIM
                // folder. path keeps the location, because the capture result intent does not
                // provide it.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
                path = file.getPath();
                Uri imageUri = Uri.fromFile(file);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            } else {
                Toast.makeText(this, "没有内存卡不能拍照", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Grid of chosen photos followed by an add tile. It reads mList from the enclosing activity
     * rather than keeping its own data.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        @Override
        public int getCount() {
            // Nine photos fill the grid with no add tile. Fewer photos add one extra cell; for
            // example, 3 photos give 4 cells with the add tile at index 3.
            if (mList.size() == 9) {
                return 9;
            }

            return (mList.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell at mList.size() shows the add icon. Lower positions show the stored bitmap
            // of the photo at that index.
            if (position == mList.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.choose_photo_add));
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(mList.get(position).getBitmap());
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created when the adapter is constructed in init, so messages are handled on the UI
         * thread. Message 1 refreshes the grid there, which the worker thread in loading cannot do
         * itself.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * A worker thread raises the shared Bimp.max one step at a time until it equals
         * mList.size(), posting a refresh after each step and a final one on the match. For
         * example, with max 0 and 2 photos it posts three refreshes.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == mList.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    }
    //设置图片需要进行压缩的模块
    public void setList(List<ImageItem> list) {
        // Files over 800000 bytes are replaced by a compressed copy under MainActivity.PIC_DIR,
        // and imagePath then points to the copy that later uploads read. For example, a 1.2 MB
        // photo is swapped, while a 500 KB one is kept.
        for(int i=0;i<list.size();i++){
            File file=new File(list.get(i).imagePath);
            if(file.length()>800000){
                Log.e("size"," "+FileSizeUtil.getFileOrFilesSize(list.get(i).imagePath));
                String newPath= ImageUtil.getCompressedImgPath(MainActivity.PIC_DIR,list.get(i).imagePath);
                list.get(i).setImagePath(newPath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // -1 is Activity.RESULT_OK. A capture is added only when it succeeded and fewer
                // than 9 photos are present, matching the grid's nine-cell limit.
                if (mList.size() < 9 && resultCode == -1) {
                    if (path == null) {
                        showToast("照片保存失败");
                    } else {
                        ImageItem takePhoto = new ImageItem();
                        L.e(path + "路径");
                        takePhoto.setImagePath(path);
                        // The bitmap is rotated by the photo's stored orientation so the thumbnail
                        // appears upright. If reading the image throws IOException, the item is
                        // still added with a null bitmap.
                        int degree=Bimp.readPictureDegree(path);
                        Bitmap bitmap = null;
                        try {
                            bitmap = Bimp.rotateToDegrees(Bimp.revitionImageSize(path),degree);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        takePhoto.setBitmap(bitmap);
                        mList.add(takePhoto);
                        adapter.notifyDataSetChanged();
                        // The publish area is made visible when photos exist but no cover has been
                        // set yet. EDIT_PICTURE shows it as well.
                        if(cutPath.equals("")){
                            ll_publish.setVisibility(View.VISIBLE);
                        }
                        L.e("里面有多少张图片" + mList.size());
                    }
                }
                // Compression runs after every camera result, even a cancelled one, and checks
                // every photo in mList, not only the new one.
                setList(mList);
                break;
            case CHOOSE_PICTURE:
                // A cancelled album pick returns null data and leaves mList unchanged. The
                // returned items are appended without checking the nine-photo count.
                if (data != null) {
                    ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("ImageItemList");//取得传过来的特定数据
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                    if(cutPath.equals("")){
                        ll_publish.setVisibility(View.VISIBLE);
                    }
                    setList(mList);
                }
                break;
            case EDIT_PICTURE:
                if (data != null) {
                    // The edited cover's path becomes cutPath, which commit requires and
                    // formatList appends as the cover entry.
                    cutPath = data.getStringExtra("SavePath");
                    ImageHelper.getInstance().load(mainImageView, cutPath);
                    ll_publish.setVisibility(View.VISIBLE);
                }
                break;
            //编辑属性  返回编辑属性
            case CHOOSE_OTHER:
                if(data!=null){
                    // Shows one or two picked names joined by "/". mCode becomes endCode, the code
                    // sent with the listing.
                    List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mDatas= (List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type>) data.getSerializableExtra("datas");
                    endCode= (String) data.getSerializableExtra("mCode");
                    if(mDatas!=null){
                        if(mDatas.size()==1){
                            mOther.setText(mDatas.get(0).itemName);
                        }else{
                            mOther.setText(mDatas.get(0).itemName+"/"+mDatas.get(1).itemName);
                        }
                    }
                }
                break;
            //选择商品种类
            case CHOOSE_ZHONGLEI:
                if(data!=null){
                    // A new category invalidates everything beneath it: the main stone, metal,
                    // technology and extra attribute are cleared and the extra row is hidden.
                    mData= (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                    String strCategory=mData.itemName;
                    mCategoryCode=mData.itemCode;
                    mCategory.setText(strCategory);
                    mAppendix.setText("");
                    mMaterial.setText("");
                    mOther.setText("");
                    mOtherName.setText("");
                    mTechnology.setText("");
                    mOtherRelative.setVisibility(View.GONE);
                }
                break;
            //选择主石材质
            case CHOOSE_FUSHUPIN:
                if(data!=null){
                    // A new main stone clears the metal and everything below it, but keeps the
                    // category.
                    mData= (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                    String strAppendix=mData.itemName;
                    mAppendixCode=mData.itemCode;
                    mAppendix.setText(strAppendix);
                    mMaterial.setText("");
                    mOther.setText("");
                    mOtherName.setText("");
                    mTechnology.setText("");
                    mOtherRelative.setVisibility(View.GONE);
                }
                break;
            //选择金属材质获取其他
            case CHOOSE_CAIZHI:
                if(data!=null){
                    // Saving the metal clears the technology and extra attribute. SaleChooseApi in
                    // mode 1 then refills them from the metal's code.
                    mData= (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                    String strMaterial=mData.itemName;
                    mMaterialCode=mData.itemCode;
                    mMaterial.setText(strMaterial);
                    mOther.setText("");
                    mOtherName.setText("");
                    mTechnology.setText("");
                    mOtherRelative.setVisibility(View.GONE);
                    APIHelper.getInstance().putAPI(new SaleChooseApi(WriteGoodActivity.this,mMaterialCode,1));
                }
                break;
        }
    }


    /**
     * Popup that lets the user pick which photo becomes the cover. The pick is stored in selected,
     * and the next button sends that photo to EidtPhotoActivity for cropping.
     */
    public class SelectMainWindow extends PopupWindow implements View.OnClickListener{
        private Context context;
        private View parent;
        private SelectAdapter selectAdapter;
        public SelectMainWindow(Context context, View Parent){
            this.context        = context;
            this.parent         = Parent;
            // When no photo carries ismain, the first one is marked. This way the grid shows a
            // checked item and matches the default of selected (0).
            if(isHaveSelected())
                mList.get(0).ismain = true;
            View view           = View.inflate(context, R.layout.selectmain_image_grid_layout, null);
            setWidth(WindowManager.LayoutParams.FILL_PARENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            TextView btnCancle  =   (TextView)view.findViewById(R.id.selected_image_cancle);
            TextView btn        =   (TextView)view.findViewById(R.id.selected_image_next);
            GridView mGridView  = (GridView)view.findViewById(R.id.selected_image_gv);
            selectAdapter       = new SelectAdapter();
            mGridView.setAdapter(selectAdapter);

            selectAdapter.notifyDataSetChanged();

            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            btn.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
        }

        /**
         * Returns true only when no item in mList has ismain set. An empty list also returns true.
         */
        private boolean isHaveSelected(){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).ismain)
                    return false;
            }
            return true;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.selected_image_cancle :
                    this.dismiss();
                    break;
                case R.id.selected_image_next :
                    //点击下一步 编辑封面图片 并返回在WriteGoodActivity 中显示
                    ImageItem tempinfo=mList.get(selected);
                    Intent date=new Intent(WriteGoodActivity.this,EidtPhotoActivity.class);
                    date.putExtra("Photo",tempinfo.getImagePath());
                    startActivityForResult(date,EDIT_PICTURE);
                    this.dismiss();
                    break;
            }
        }
    }


    /**
     * Adapter for the cover picker. Each tap moves the single ismain flag, and both upPosition and
     * selected record the tapped index.
     */
    public class SelectAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(WriteGoodActivity.this).inflate(R.layout.plugin_camera_select_imageview_popwindow,parent,false);
                viewHolder.imageView = (ImageView)convertView.findViewById(R.id.image_view);
                viewHolder.selelcted = (CheckBox)convertView.findViewById(R.id.image_selelcted);
                convertView.setTag(viewHolder);
            }else{
                viewHolder  = (ViewHolder) convertView.getTag();
            }
            viewHolder.imageView.setImageBitmap(mList.get(position).getBitmap());
            // Marks the first photo selected on every bind, whatever position is being drawn.
            mList.get(0).setSelected(true);
            if(mList.get(position).ismain){
                viewHolder.selelcted.setChecked(true);
            }else{
                viewHolder.selelcted.setChecked(false);
            }
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the flag on the previous pick before setting the new one, so one
                    // ismain mark moves between photos. notifyDataSetChanged then redraws the
                    // checkboxes.
                    mList.get(upPosition).setIsmain(false);
                    mList.get(position).setIsmain(true);
                    upPosition = position;
                    selected=position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder{
            public ImageView imageView;
            public CheckBox selelcted;
        }
    }

	
	/**
	 * Pager adapter over prebuilt page views. The page count is cached in size and must be
	 * refreshed through setListViews whenever the list changes.
	 */
	class MyPageAdapter extends PagerAdapter {

		private int size;
		private ArrayList<View> listViews;

		public MyPageAdapter(ArrayList<View> listViews) {
			super();
			this.listViews = listViews;
			// A null list counts as zero pages.
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public int getItemPosition(Object object) {  
		    // Reporting POSITION_NONE makes the pager discard and re-create every page on
		    // notifyDataSetChanged. The delete path relies on this to drop removed pages.
		    return POSITION_NONE;  
		}
		
		/**
		 * Pages are addressed as position % size. size is at least 1 whenever a page is requested,
		 * because PopupWindows opens only on an existing photo and dismisses itself instead of
		 * removing the last page.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView(listViews.get(position % size));

		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
		    //防止添加子view时，子view有父节点崩溃问题
            try{
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            }catch (Exception e){
            }

			// The view itself serves as the page key, which matches the identity check in
			// isViewFromObject.
			return listViews.get(position % size);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
    /**
     * Full-screen pager preview of the photos with back and delete buttons. It builds its pages
     * into the activity's shared listViews field.
     */
    public class PopupWindows extends PopupWindow implements View.OnClickListener{

    	ViewPagerFixed viewPagerFixed;    	    	
        View parent;
    	/**
    	 * Index of the page last reported by MyPagerChange.onPageSelected. Delete removes this
    	 * index from both mList and listViews.
    	 */
    	int location;
    	MyPageAdapter pageadapter;
    	
        public PopupWindows(Context mContext, View parent, int position) {

        	this.parent = parent;
            View view = View
                    .inflate(mContext, R.layout.plugin_camera_gallery, null);
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ImageView btBack    = (ImageView) view.findViewById(R.id.gallery_back);
            TextView btDel      = (TextView) view.findViewById(R.id.gallery_del);
            viewPagerFixed      = (ViewPagerFixed) view.findViewById(R.id.gallery01);

            // Clears pages left from an earlier preview, then builds one page per photo in mList
            // order, so page i shows mList item i.
            if (listViews != null) {
                listViews.clear();
            }
            for(int i=0;i<mList.size();i++){
                initListViews(mList.get(i).getBitmap());
            }


            pageadapter=new MyPageAdapter(listViews);
            viewPagerFixed.setAdapter(pageadapter);   

            viewPagerFixed.setOnPageChangeListener(new MyPagerChange());
            // Jumps to the tapped photo. That index is below mList.size() because the grid only
            // opens this window for existing photos.
            viewPagerFixed.setCurrentItem(position);

            this.update();
            btBack.setOnClickListener(this);
            btDel.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gallery_back:
                    dismiss();
                    break;
                case R.id.gallery_del:
                    // Deleting the only page removes the photo and closes the preview. The publish
                    // area then stays visible only if a cover already exists.
                    if (listViews.size() == 1) {
                        mList.remove(location);
                        adapter.notifyDataSetChanged();
                        dismiss();
                        if(cutPath.equals("")){
                            ll_publish.setVisibility(View.GONE);
                        }else{
                            ll_publish.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Removes the same index from mList and listViews, then refreshes the
                        // cached count and both adapters. This keeps the grid and the pager
                        // aligned.
                        viewPagerFixed.removeAllViews();
                        mList.remove(location);
                        listViews.remove(location);
                        pageadapter.setListViews(listViews);
                        adapter.notifyDataSetChanged();
                        pageadapter.notifyDataSetChanged();
                    }

                    break;
                case R.id.gallery01:
                    dismiss();
                    break;

            }

        }
        /**
         * Each page is a zoomable PhotoView on black, limited to 5x scale, showing the photo's
         * stored bitmap.
         */
        private void initListViews(Bitmap bm) {
            if (listViews == null)
                listViews = new ArrayList<View>();
            View view= View.inflate(WriteGoodActivity.this,R.layout.page_img_item_layout,null);
            PhotoView img = (PhotoView) view.findViewById(R.id.page_item_image);
            img.setBackgroundColor(0xff000000);
            img.enable();
            img.setMaxScale(5);
            img.setImageBitmap(bm);
            listViews.add(view);
        }
        
        
        public class MyPagerChange implements ViewPager.OnPageChangeListener{

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				location = position;
				
			}
        	
		}
    }

    /**
     * Returns false as soon as any entry still has resId 0, meaning its upload has not yet been
     * answered.
     */
    protected boolean isUploadFinish() {
        for(int i=0;i<list.size();i++){
            if(list.get(i).resId==0)
                return false;
        }
        return true;
    }

    /**
     * Uploads one file from the activity's list. Its response writes the server id back, and the
     * response for the last index decides whether PublishAPI is sent.
     */
    public static class UploadImageAPI extends BaseUploadAPI<WriteGoodActivity,UploadImageResponseData> {

        private String path;
        private int position;
        protected UploadImageAPI(WriteGoodActivity activity,int position) {
            super(activity);
            this.position = position;
            // The path is read when the request is constructed. Later changes to list do not
            // change the file that getFile returns.
            this.path = activity.list.get(position).imagePath;
        }

        @Override
        protected Class<UploadImageResponseData> getResponseDataClazz() {
            return UploadImageResponseData.class;
        }

        @Override
        protected File getFile() {
            return new File(path);
        }

        @Override
        protected void onResponse(WriteGoodActivity activity, UploadImageResponseData serviceUploadResponseData) {
            // A response with no body is ignored silently. Its slot keeps resId 0, which fails the
            // later completeness check.
            if(serviceUploadResponseData != null&&serviceUploadResponseData.body!=null){
                activity.list.get(position).resId=serviceUploadResponseData.body.resID;
                // Completeness is checked only when the last index answers. If any earlier slot is
                // still 0 at that moment, the else branch abandons the publish.
                if(position==activity.list.size()-1){
                    if(activity.isUploadFinish()){
                        //先构造goodspictureList
                        List<GoodsPic> upList=new ArrayList<GoodsPic>();
                        for(int i=0;i<activity.list.size();i++){
                            GoodsPic goodsPic=new GoodsPic(activity.list.get(i));
                            upList.add(goodsPic);
                        }
                        // The buy price is optional; an empty value is sent as 0. The sale price
                        // has already been checked by commit, so it parses here.
                        if(activity.buyPrice.equals("")||activity.buyPrice==null){
                            activity.buyPrice="0";
                        }
                        // The weight is sent as an empty string, and endCode is sent in the
                        // categoryCode position.
                        APIHelper.getInstance().putAPI(new PublishAPI(activity,upList,activity.goodname,Double.valueOf(activity.buyPrice),Double.valueOf(activity.salePrice),"",activity.description,activity.endCode));
                    }else{
                        // Shows the same failure handling as onErrorResponse: a toast, a jump to
                        // MainActivity and closing the upload window.
                        activity.showToast("服务器异常,上传失败");
                        MainActivity.start(activity);
                        activity.closeUpdateWindow();
                    }
                }
            }
        }

        @Override
        protected void onErrorResponse(WriteGoodActivity activity, int errorCode, String msg) {
            activity.showToast("服务器异常,上传失败");
            MainActivity.start(activity);
            activity.closeUpdateWindow();
        }
    }

    /**
     * resID is copied into ImageInfo.resId and later into GoodsPic.picID.
     */
    public static class UploadImageResponseData extends ResponseData<UploadImageResponseData.UploadImageResponseBody> {
        public static class UploadImageResponseBody extends ResponseBody{
            public long resID;
        }
    }

    public static class PublishResponseData extends ResponseData<PublishResponseData.PublishResponseBody>{
        public static class PublishResponseBody extends ResponseBody{
            long goodsID;
            String goodsNO;
        }
    }
    /**
     * Publish payload. Its field names form the request the "putSaleGoods" call carries.
     */
    public static class PublishResquestBody extends RequestBody{
        private List<GoodsPic> goodsPicList;
        private String goodsName;
        private double goodsBuyPrice;
        private double goodsPrice;
        private String weight;
        private String goodsDec;
        private String categoryCode;

        public PublishResquestBody(List<GoodsPic> goodsPicList , String goodsName,double goodsBuyPrice,double goodsPrice,String weight,String goodsDec,String categroyCode){
            this.goodsPicList=goodsPicList;
            this.goodsName=goodsName;
            this.goodsBuyPrice=goodsBuyPrice;
            this.goodsPrice=goodsPrice;
            this.weight=weight;
            this.goodsDec=goodsDec;
            this.categoryCode=categroyCode;
        }
    }
    public static class PublishAPI extends BaseAPI<WriteGoodActivity,PublishResquestBody,PublishResponseData>{
        PublishResquestBody resquestBody;
        /**
         * Builds the request body once, at construction. The values are captured from the activity
         * at that moment.
         */
        protected PublishAPI(WriteGoodActivity activity,List<GoodsPic> goodsPicList , String goodsName,double goodsBuyPrice,double goodsPrice,String weight,String goodsDec,String categroyCode) {
            super(activity);
            resquestBody = new PublishResquestBody(goodsPicList,goodsName,goodsBuyPrice,goodsPrice,weight,goodsDec,categroyCode);
        }

        @Override
        protected PublishResquestBody getRequestBody() {
            return resquestBody;
        }

        @Override
        protected String getRequestType() {
            return "putSaleGoods";
        }

        @Override
        protected Class<PublishResponseData> getResponseDataClazz() {
            return PublishResponseData.class;
        }

        @Override
        protected void onResponse(final WriteGoodActivity activity, final PublishResponseData publishResponseData) {
            // A null response finishes the activity after a toast. A non-null one offers to keep
            // browsing or to open MyReleaseActivity, and both choices finish this activity.
            if(publishResponseData == null){
                activity.showToast("服务器异常,上传失败");
                activity.finish();
            }else{
                activity.showDialog(new DefaultDialog("发布成功", "继续逛逛", "查看发布", new DefaultDialog.IDefaultDialogClickListener() {
                    @Override
                    public void onClickLeftBtn(DefaultDialog defaultDialog) {
                        activity.finish();
                        defaultDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(DefaultDialog defaultDialog) {
                        MyReleaseActivity.start(activity);
                        activity.finish();
                        defaultDialog.dismiss();
                    }
                }),"show");
            }
            // Runs on both branches, so the upload window closes whether or not the response was
            // null.
            activity.closeUpdateWindow();
        }

        @Override
        protected void onErrorResponse(WriteGoodActivity activity, int errorCode, String msg) {
            activity.showToast("服务器异常,上传失败");
            activity.closeUpdateWindow();
            activity.finish();
        }
    }


    /**
     * One picture reference in the publish payload. picID is the uploaded resId, and isMain is
     * true only for the cover entry appended by formatList.
     */
    public static class GoodsPic {
        private long picID;
        private boolean isMain;

        public GoodsPic(ImageInfo info){
            this.picID=info.resId;
            this.isMain=info.isCover;
        }
    }

//获取商品信息
    public static class SaleChooseApi extends BaseAPI<WriteGoodActivity,ChooseFragment.ChooseRequestBody,ChooseFragment.ChooseResponseData>{

        private ChooseFragment.ChooseRequestBody mBody;
        private int mType;
        /**
         * mType selects the handling in onResponse. In mode 1 the first returned type names the
         * technology; in mode 2 the types fill the extra attribute row.
         */
        protected SaleChooseApi(WriteGoodActivity activity,String mCode,int mType) {
            super(activity);
            this.mType=mType;
            mBody = new ChooseFragment.ChooseRequestBody(mCode,0);
        }

        @Override
        protected ChooseFragment.ChooseRequestBody getRequestBody() {
            return mBody;
        }

        @Override
        protected String getRequestType() {
            return "goodsType";
        }

        @Override
        protected Class<ChooseFragment.ChooseResponseData> getResponseDataClazz() {
            return ChooseFragment.ChooseResponseData.class;
        }

        @Override
        protected void onResponse(WriteGoodActivity activity, ChooseFragment.ChooseResponseData chooseResponseData) {
            switch (mType){
                case 1:
                    activity.mTechnology.setText(chooseResponseData.body.types.get(0).itemName);
                    // A leaf type ("1") ends the chain and its code becomes endCode. Otherwise a
                    // second request in mode 2 fetches that type's children.
                    if(chooseResponseData.body.types.get(0).isLeaf.equals("1")){
                        activity.endCode=chooseResponseData.body.types.get(0).itemCode;
                    }else{
                        APIHelper.getInstance().putAPI(new SaleChooseApi(activity,chooseResponseData.body.types.get(0).itemCode,2));
                    }
                    break;
                case 2:
                    // Stores the children for other(), shows the extra row, and labels it with the
                    // first one or two type names plus a colon. For example, two types A and B
                    // give "A/B:".
                    activity.mTypeList=chooseResponseData.body.types;
                    activity.mOtherRelative.setVisibility(View.VISIBLE);
                    if(chooseResponseData.body.types.size()==1){
                        activity.mOtherName.setText(chooseResponseData.body.types.get(0).itemName+":");
                    }else {
                        activity.mOtherName.setText(chooseResponseData.body.types.get(0).itemName
                                +"/"+chooseResponseData.body.types.get(1).itemName+":");
                    }
                    break;
            }
        }

        /**
         * Errors are ignored here, so the technology and extra rows simply stay empty.
         */
        @Override
        protected void onErrorResponse(WriteGoodActivity activity, int errorCode, String msg) {
        }
    }
    /**
     * The bank-card check sends an empty request body.
     */
    public static class HaveCardBody extends RequestBody {

    }

    public static class HaveCardResponseData extends ResponseData<HaveCardResponseData.HaveCardResponseBody>{
        public static class HaveCardResponseBody extends ResponseBody{
            public boolean bankInfo;
        }
    }

    public static class HaveCardAPI extends BaseAPI<WriteGoodActivity,HaveCardBody,HaveCardResponseData>{
        private HaveCardBody body = new HaveCardBody();
        protected HaveCardAPI(WriteGoodActivity activity) {
            super(activity);
        }

        @Override
        protected HaveCardBody getRequestBody() {
            return body;
        }

        @Override
        protected String getRequestType() {
            return "verifyBankInfo";
        }

        @Override
        protected Class<HaveCardResponseData> getResponseDataClazz() {
            return HaveCardResponseData.class;
        }

        /**
         * bankInfo true opens the confirmation dialog with the activity itself as listener
         * (onClickRightBtn starts the uploads). false sends the user to BindBankActivity.
         */
        @Override
        protected void onResponse(WriteGoodActivity activity, HaveCardResponseData haveCardResponseData) {
            if(haveCardResponseData.body.bankInfo)
                activity.showDialog(new DefaultDialog("您是否确认发布", "取消", "确认", activity),"commit");
            else{
                BindBankActivity.start(activity);
            }
        }

        @Override
        protected void onErrorResponse(WriteGoodActivity activity, int errorCode, String msg) {
            // Only error code 900010 gets a response, which opens LoginActivity. Every other error
            // does nothing.
            if(errorCode==900010){
                LoginActivity.start(activity,"");
            }
        }
    }
    /**
     * Page and session tracking for the analytics library. Start and end calls pair with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WriteGoodActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WriteGoodActivity");
        MobclickAgent.onPause(this);
    }
}
