/*
 * Shows one goods item: its owner, pictures, labels, counts, prices, tags, appraisal fields and a
 * short message list, plus buttons to view all images, leave a message, buy and follow.
 * initContent reads goodsID and from from the hosting activity's intent and queues two requests,
 * goods info and message list. Each result is stored in its own field, and updateView runs only
 * once both fields are non-null, so the two responses may arrive in either order. A failure on
 * either request shows a toast and moves the page to status 3. Following sends a request only for
 * a logged-in user; otherwise a dialog offers the login screen.
 */
package com.landavio.jewelrymarket.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.components.circle.CircleImageView;
import com.landavio.dmbase.components.flowlayout.TextFlowLayout;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.imageview.SquareImage;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.sale.Label;
import com.landavio.jewelrymarket.sale.LabelShowViewGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页---商品详情---
 */
public class NewGoodsDetailFragment extends BasePolyFragment implements TextFlowLayout.IOnItemClickListener,DefaultDialog.IDefaultDialogClickListener {

    @Bind(R.id.NewGoodsDetailFragment_linear_buyermessage)
    LinearLayout mLinearLayout_buyerMessage;                    //留言列表容器
    @Bind(R.id.NewGoodsDetailFragment_view_label)
    LabelShowViewGroup mLabelShowViewGroup;                     //标签
    @Bind(R.id.NewGoodsDetailFragment_iv_sale)
    ImageView mImageView_sale;                                  //下架标识
    @Bind(R.id.NewGoodsDetailFragment_civ_headportrait)
    CircleImageView mCircleImageView_headportrait;              //商家头像
    @Bind(R.id.NewGoodsDetailFragment_tv_username)
    TextView mTextView_username;                                //商家姓名
    @Bind(R.id.NewGoodsDetailFragment_iv_pic)
    SquareImage mSquareImage;                                   //商品图片
    @Bind(R.id.NewGoodsDetailFragment_iv_atlas)
    ImageView mImageView_atlas;                                 //多图展示
    @Bind(R.id.NewGoodsDetailFragment_tv_browse_number)
    TextView mTextView_browseNumber;                            //浏览数量
    @Bind(R.id.NewGoodsDetailFragment_tv_collection_number)
    TextView mTextView_collectionNumber;                        //收藏数量
    @Bind(R.id.NewGoodsDetailFragment_tv_message_number)
    TextView mTextView_messageNumber;                           //留言数量
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_name)
    TextView mTextView_goodsName;                               //商品名称
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_newprice)
    TextView mTextView_goodsNewPrice;                           //商品现价
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_oldprice)
    TextView mTextView_goodsOldPrice;                           //商品原价
    @Bind(R.id.NewGoodsDetailFragment_tfl_goods_tag)
    TextFlowLayout mTextFlowLayout_goodsTag;                    //商品标签
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_no)
    TextView mTextView_goodsNo;                                 //商品编号
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_material)
    TextView mTextView_goodsMaterial;                           //材料
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_brand)
    TextView mTextView_goodsBrand;                              //品牌
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_style)
    TextView mTextView_goodsStyle;                              //风格
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_fitpeople)
    TextView mTextView_goodsFitPeople;                          //适合人群
    @Bind(R.id.NewGoodsDetailFragment_tv_goods_describe)
    TextView mTextView_goodsDescribe;                           //商品相关描述
    @Bind(R.id.NewGoodsDetailFragment_linear_follow)
    LinearLayout mLinearLayout_follow;                          //关注容器
    @Bind(R.id.NewGoodsDetailFragment_iv_follow)
    ImageView mImageView_follow;                                //关注图标
    @Bind(R.id.NewGoodsDetailFragment_tv_follow)
    TextView mTextView_follow;                                  //关注textview


    /**
     * Taken from the intent in initContent, 0 when the extra is missing. The same value is sent in
     * every request and passed to every screen started from here.
     */
    private Long mGoodsID;
    /**
     * Stays null until the message response arrives. A response with no body becomes an empty
     * list, so null always means "not received yet" and never "no messages".
     */
    private List<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList> mMsgLists;
    private GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody mGoodsDetailMessageResponseBody;
    /**
     * Set only by getGoodsDetailInformationSuccess; read by updateView and by the atlas click
     * case.
     */
    private GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody mGoodsDetailInformationResponseBody;

    public NewGoodsDetailFragment() {
    }

    /**
     * The layout returned here must hold every id the generated binder requires, or binding fails.
     */
    @Override
    protected int getContentLayoutID() {
        return R.layout.home_fragment_newgoodsdetail;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        //接受传递过来的参数
        mGoodsID = getActivity().getIntent().getLongExtra("goodsID", 0);
        // from selects the off-shelf badge: 0 hides it and 1 shows it. Any other value leaves the
        // visibility set in the layout.
        int from = getActivity().getIntent().getIntExtra("from",0);
        //判断是否显示已下架图标----0：不显示，1：显示
        if(from == 0){
            mImageView_sale.setVisibility(View.GONE);
        }else if(from == 1){
            mImageView_sale.setVisibility(View.VISIBLE);
        }
        //显示原价格并给它加上删除线
        mTextView_goodsOldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        mTextView_goodsOldPrice.getPaint().setAntiAlias(true);
        //TextFlowLayout的点击事件
        mTextFlowLayout_goodsTag.setOnclickListener(this);
        //设置fragment的初始显示状态
        setCurrentViewStatus(0);
        //进行网络访问（商品详情和商品留言）
        APIHelper.getInstance().putAPI(new GoodsDetailInformationAPI(this, mGoodsID));
        // Both requests go out back to back with the same goods ID. The message request asks for
        // the "topTen" list type, and neither request waits for the other.
        APIHelper.getInstance().putAPI(new GoodsDetailMessageAPI(this, mGoodsID, "topTen"));
    }

    /**
     * 'please login first的弹窗点击时间'---点击取消按钮,做的事件
     * @param defaultDialog      DefaultDialog
     */
    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog){
        //DefaultDialog消失
        defaultDialog.dismiss();
    }

    /**
     * 'please login first的弹窗点击时间'---点击登录按钮,做的事件
     * @param defaultDialog       DefaultDialog
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog){
        //跳转到登录页面
        LoginActivity.start((BaseActivity) getActivity(), null);
        //DefaultDialog消失
        defaultDialog.dismiss();
    }

    /**
     * Called by TextFlowLayout when a tag is tapped; the tapped tag's text becomes the search term
     * in SearchActivity.
     */
    @Override
    public void onClick(String tagName) {
        SearchActivity.start((BaseActivity) getActivity(),tagName);
    }

    /**
     * These four ids match the four listeners the binder attaches, and every one of them lands in
     * this method.
     */
    @OnClick({R.id.NewGoodsDetailFragment_iv_atlas,R.id.NewGoodsDetailFragment_linear_leavemessage,R.id.NewGoodsDetailFragment_tv_buynow,R.id.NewGoodsDetailFragment_linear_follow})
    public void onViewClick (View v){
        // The case is picked by the view's id, because the same handler serves all four views.
        switch (v.getId()){
            //多图展示------------
            case R.id.NewGoodsDetailFragment_iv_atlas:
                // Builds the picture URL list in the order the server sent goodsMainPicList, then
                // opens the image screen with it.
                ArrayList<String> goodsImageList = new ArrayList<>();
                // Reads the goods info response, so this case assumes that response has already
                // been stored in mGoodsDetailInformationResponseBody.
                for(int i = 0; i< mGoodsDetailInformationResponseBody.goods.goodsMainPicList.size();i++){
                    goodsImageList.add(mGoodsDetailInformationResponseBody.goods.goodsMainPicList.get(i).picUrl);
                }
                GoodsImageActivity.start((BaseActivity) getActivity(),goodsImageList,0,0);
                break;
            //点击'我要留言'
            case R.id.NewGoodsDetailFragment_linear_leavemessage:
                //跳转到留言页面
                HomeMessageActivity.start((BaseActivity)getActivity(), mGoodsID, 0L, 2, 0L);
                break;
            //点击'立即购买'---
            case R.id.NewGoodsDetailFragment_tv_buynow:
                //跳转到提交订单页面
                CommitOrderActivity.start((BaseActivity)getActivity(), mGoodsID);
                break;
            // The click arrives only while the container is clickable; updateView and
            // followSuccess turn that off once the goods is collected.
            case R.id.NewGoodsDetailFragment_linear_follow:
                // A logged-in user gets a progress window and a follow request. followSuccess or
                // followFail closes that window when the request completes.
                if(UserHelper.getInstance().checkLoginState()){
                    ((BaseActivity)getActivity()).showUpdateWindow();
                    APIHelper.getInstance().putAPI(new FollowGoodsAPI(this, mGoodsID));
                }else{
                    // The fragment itself listens to the dialog: the right button opens
                    // LoginActivity and the left one just dismisses the dialog.
                    DefaultDialog dialog = new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint),getResources().getString(R.string.cancel),getResources().getString(R.string.activity_login_login),this);
                    showDialog(dialog,"follow");
                }
                break;
        }
    }

    /**
     * 判断是否拿到所有的数据
     * @return boolean
     */
    public boolean getAllInformationResult(){
        // Both callbacks call this, and only the second one to arrive finds both fields set.
        // Example: info arrives first and returns false; messages arrive next and it returns true.
        if(mGoodsDetailInformationResponseBody == null || mMsgLists == null){
            return false;
        }
        return true;
    }

    //-------------------------------------------商品留言列表----------------------------------------------------------

    //--------网络访问-----------------

    /**
     * 接收商品留言信息的Api
     */
    public static class GoodsDetailMessageAPI extends BaseAPI<NewGoodsDetailFragment,GoodsDetailMessageResquestBody,GoodsDetailMessageResponseData>{

        private GoodsDetailMessageResquestBody goodsDetailMessageResquestBody;

        /**
         * The request body is built once here from the goods ID and list type, and getRequestBody
         * hands back that same object every time.
         */
        protected GoodsDetailMessageAPI(NewGoodsDetailFragment fragment, Long GoodsId, String listType){
            super(fragment);
            goodsDetailMessageResquestBody = new GoodsDetailMessageResquestBody(GoodsId,listType);
        }

        @Override
        protected GoodsDetailMessageResquestBody getRequestBody() {
            return goodsDetailMessageResquestBody;
        }

        @Override
        protected String getRequestType() {
            // The operation name sent to the server for the message list.
            return "goodsMsgList";
        }

        @Override
        protected Class<GoodsDetailMessageResponseData> getResponseDataClazz() {
            return GoodsDetailMessageResponseData.class;
        }

        /**
         * A missing body is not treated as an error here. getMessageSuccess(null) stores an empty
         * list, so the page can still render with the empty-message placeholder.
         */
        @Override
        protected void onResponse(NewGoodsDetailFragment newGoodsDetailFragment, GoodsDetailMessageResponseData goodsDetailMessageResponseData) {
            if(goodsDetailMessageResponseData.body == null){
                newGoodsDetailFragment.getMessageSuccess(null);
            }else{
                newGoodsDetailFragment.getMessageSuccess(goodsDetailMessageResponseData.body.msgList);
            }
        }

        /**
         * Any failure of the message request moves the whole page to the error status, even if
         * goods info has already arrived.
         */
        @Override
        protected void onErrorResponse(NewGoodsDetailFragment newGoodsDetailFragment, int i, String s) {
            newGoodsDetailFragment.errorView(s);
        }
    }

    //--------bean------

    /**
     * 获取商品留言列表的bean
     */
    public static class GoodsDetailMessageResponseData extends ResponseData<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody>{
        public static class GoodsDetailMessageResponseBody extends ResponseBody{
            public long goodsID;
            public long goodsUserID;
            public List<MsgList> msgList;

            /**
             * One message row; an empty or null msgToUserName marks a plain message, and a filled
             * one marks a reply to that user.
             */
            public static class MsgList {
                public String icon;
                public boolean isMine;
                public String msgContent;
                public long msgFormUserID;
                public String msgFromUserName;
                public String msgTime;
                public long msgToUserID;
                public String msgToUserName;
            }
        }
    }

    public static class GoodsDetailMessageResquestBody extends RequestBody{
        private Long GoodsID;
        private String listType;

        public GoodsDetailMessageResquestBody(Long goodsID, String listType){
            this.GoodsID = goodsID;
            this.listType = listType;
        }
    }

    //-----------------------------------------获取商品详情----------------------------------------

    //--------网络访问---

    /**
     * 接收商品详情信息的Api
     */
    public static class GoodsDetailInformationAPI extends BaseAPI<NewGoodsDetailFragment,GoodsDetailInformationRequestBody, GoodsDetailInformationResponseData>{
        @Override
        protected GoodsDetailInformationRequestBody getRequestBody() {
            return goodsDetailInformationRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "goodsIndex";
        }

        @Override
        protected Class<GoodsDetailInformationResponseData> getResponseDataClazz() {
            return GoodsDetailInformationResponseData.class;
        }

        /**
         * Unlike the message API, a missing body here is reported as an error, because updateView
         * reads goods and appraisal from this body.
         */
        @Override
        protected void onResponse(NewGoodsDetailFragment newGoodsDetailFragment, GoodsDetailInformationResponseData goodsDetailInformationResponseData) {
            if(goodsDetailInformationResponseData.body == null){
                newGoodsDetailFragment.errorView(newGoodsDetailFragment.getResources().getString(R.string.error));
            }else{
                newGoodsDetailFragment.getGoodsDetailInformationSuccess(goodsDetailInformationResponseData.body);
            }
        }

        @Override
        protected void onErrorResponse(NewGoodsDetailFragment newGoodsDetailFragment, int i, String s) {
            newGoodsDetailFragment.errorView(s);
        }

        /**
         * Filled in the constructor below and never replaced, so each API instance sends exactly
         * one goods ID.
         */
        private GoodsDetailInformationRequestBody goodsDetailInformationRequestBody;

        protected GoodsDetailInformationAPI(NewGoodsDetailFragment fragment, Long GoodsId){
            super(fragment);
            goodsDetailInformationRequestBody = new GoodsDetailInformationRequestBody(GoodsId);
        }

    }

    //---------bean

    /**
     * 获取商品详情信息的bean
     */
    public static class GoodsDetailInformationRequestBody extends RequestBody{
        Long goodsID;

        public GoodsDetailInformationRequestBody(Long goodsID){
            this.goodsID = goodsID;
        }
    }

    public static class GoodsDetailInformationResponseData extends ResponseData<GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody>{

        public static class GoodsDetailInformationResponseBody extends ResponseBody{
            public AppraisalEntity appraisal;
            public GoodsEntity goods;
            /**
             * The counts are Strings and are shown as received, while the two prices are doubles
             * formatted through JMUtils.priceConversion.
             */
            public static class GoodsEntity {
                public String collectionTimes;
                public double goodsBuyPrice;
                public String goodsDesc;
                public int goodsID;
                public String goodsName;
                public double goodsPrice;
                public String goodsNO;
                public List<GoodsMainPicListEntity> goodsMainPicList;
                public String goodsMsgTimes;
                public boolean isCollection;
                public List<LabelListEntity> labelList;
                public List<TagListEntity> tagList;
                public UserEntity user;
                public String visitTimes;

                public static class GoodsMainPicListEntity {
                    public String picUrl;
                }

                /**
                 * labelX and labelY become the position of a Label on mLabelShowViewGroup, one
                 * Label per entry.
                 */
                public static class LabelListEntity {
                    public String labelContent;
                    public int labelX;
                    public int labelY;
                }

                public static class TagListEntity {
                    public String tagName;
                }

                public static class UserEntity {
                    public String icon;
                    public String mobile;
                    public String nickName;
                    public int userID;
                }
            }

            public static class AppraisalEntity {
                public String brand;
                public String crowd;
                public String material;
                public String style;
                public String weight;
            }
        }
    }

    //-------ViewHolder---------------------------------------------------

    public static class MessageListItem extends DefaultListFragment.BaseListItem<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList>{

        /**
         * These widgets are looked up once in init and reused by every bindData call on this item.
         */
        private TextView home_fragment_message_item_tv_username,home_fragment_message_item_tv_content,home_fragment_message_item_tv_time;
        private ImageView home_fragment_message_item_iv_usericon;

        @Override
        public int getItemLayout() {
            return R.layout.home_fragment_message_list_item;
        }

        @Override
        public void init(View convertView) {
            home_fragment_message_item_tv_username = (TextView) convertView.findViewById(R.id.home_fragment_message_item_tv_username);
            home_fragment_message_item_tv_content = (TextView) convertView.findViewById(R.id.home_fragment_message_item_tv_content);
            home_fragment_message_item_tv_time = (TextView) convertView.findViewById(R.id.home_fragment_message_item_tv_time);
            home_fragment_message_item_iv_usericon = (ImageView) convertView.findViewById(R.id.home_fragment_message_item_iv_usericon);
        }

        /**
         * Fills a row with the same rules updateView uses for its own inline rows: sender name,
         * time, an avatar with a default image, and reply-style text when there is a recipient.
         */
        @Override
        public void bindData(GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList msgList) {
            home_fragment_message_item_tv_username.setText(msgList.msgFromUserName);
            home_fragment_message_item_tv_time.setText(msgList.msgTime);
            //判断网络上取得的头像是否为空。不为空直接加载网络上的，为空，加载默认的。
            ImageHelper.getInstance().get(msgList.icon,home_fragment_message_item_iv_usericon,R.mipmap.head_no_login);
            //区分有，没有回复人的情况
            if(msgList.msgToUserName == null || msgList.msgToUserName.isEmpty()){
                home_fragment_message_item_tv_content.setText(msgList.msgContent);
            }else{
                // Example: recipient "userA" and content "hi" give the text "回复userA: hi".
                home_fragment_message_item_tv_content.setText(String.valueOf("回复" + msgList.msgToUserName + ": "+ msgList.msgContent));
            }
        }
    }

    /**
     * Called by the message API on success; a null list is turned into an empty one so the "both
     * received" test can pass.
     */
    public void getMessageSuccess(List<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList> msgList){
        if(msgList == null){
            mMsgLists = new ArrayList<>();
        }else{
            mMsgLists =  msgList;
        }
        //判断是否拿到所有的数据
        if(getAllInformationResult()){
            // Only one of the two success callbacks reaches this call, whichever completes the
            // pair.
            updateView();
        }
    }

    /**
     * 访问失败的调用
     * @param msg           messagm
     */
    public void errorView(String msg){
        // Shared by both request failures, by the missing goods-body case and by updateView when
        // the views are already unbound.
        showToast(msg);
        setCurrentViewStatus(3);
    }

    //----------------------------------------------------商品详情--------------------------------------------------------

    public void getGoodsDetailInformationSuccess(GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody goodsDetailInformationResponseBody){
        // Stores the info body first, so the check below counts it as received.
        mGoodsDetailInformationResponseBody = goodsDetailInformationResponseBody;
        //判断是否拿到所有的数据
        if(getAllInformationResult()){
            updateView();
        }
    }

    /**
     * 请求数据后更新商品信息
     */
    public void updateView(){

        //解决网络请求后，访问空间的问题。如果已经执行ondestrory，就不再执行此方法
        if(mCircleImageView_headportrait == null){
            // A null head-portrait field means unbind has already run and every bound field is
            // null, so only the status is set and no view is touched.
            setCurrentViewStatus(3);
        }else{
            // goods and appraisal are both read without a null check below, so the body must carry
            // both of them.
            GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody.GoodsEntity goods = mGoodsDetailInformationResponseBody.goods;
            GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody.AppraisalEntity appraisal = mGoodsDetailInformationResponseBody.appraisal;
            //商家头像
            ImageHelper.getInstance().get(goods.user.icon,mCircleImageView_headportrait);
            //商家姓名
            mTextView_username.setText(goods.user.nickName);
            //商品图片
            ImageHelper.getInstance().get(goods.goodsMainPicList.get(0).picUrl,mSquareImage);
            //标签
            List<Label> mlabels = new ArrayList<Label>();
            for(int i = 0;i<goods.labelList.size();i++){
                // Each label is placed at its server X and Y, with "right" as the fourth argument
                // for every one.
                Label mLabel = new Label(goods.labelList.get(i).labelX,goods.labelList.get(i).labelY,goods.labelList.get(i).labelContent,"right");
                mlabels.add(mLabel);
            }
            // Replaces the label set in one call from the list built above, in server order.
            mLabelShowViewGroup.setLabelList(mlabels);
            //浏览数量
            mTextView_browseNumber.setText(goods.visitTimes);
            //收藏数量
            mTextView_collectionNumber.setText(goods.collectionTimes);
            //留言数量
            mTextView_messageNumber.setText(goods.goodsMsgTimes);
            //商品名称
            mTextView_goodsName.setText(goods.goodsName);
            //商品现价
            mTextView_goodsNewPrice.setText(JMUtils.priceConversion(goods.goodsPrice));
            //商品原价   隐藏规则：当原价为零时，隐藏掉原价TextView
            if(goods.goodsBuyPrice==0){
                // An exact zero hides the original price. Example: 0.0 is hidden; 120.5 shows the
                // home_goods_buy_price text followed by priceConversion(120.5).
                mTextView_goodsOldPrice.setVisibility(View.GONE);
            }else{
                mTextView_goodsOldPrice.setText(getString(R.string.home_goods_buy_price)+JMUtils.priceConversion(goods.goodsBuyPrice));
                // Made visible again explicitly, so a view hidden on an earlier pass shows up when
                // a nonzero price arrives.
                mTextView_goodsOldPrice.setVisibility(View.VISIBLE);
            }
            //商品标签
            List<String> mGoodsTagList = new ArrayList<String>();
            for(int i = 0;i<goods.tagList.size();i++){
                mGoodsTagList.add(goods.tagList.get(i).tagName);
            }
            // Hands only the tag names to the flow layout; a tap on one later comes back through
            // onClick(String).
            mTextFlowLayout_goodsTag.setDate(R.layout.home__fragment_goods_tag_item, mGoodsTagList);
            //商品编号
            mTextView_goodsNo.setText(goods.goodsNO);
            //材料
            mTextView_goodsMaterial.setText(appraisal.material);
            //品牌
            mTextView_goodsBrand.setText(appraisal.brand);
            //风格
            mTextView_goodsStyle.setText(appraisal.style);
            //适合人群
            mTextView_goodsFitPeople.setText(appraisal.crowd);
            //商品描述
            mTextView_goodsDescribe.setText(goods.goodsDesc);

            //是否收藏
            if(goods.isCollection){
                // An already-collected goods gets a disabled icon, the success text and a
                // container that no longer takes clicks, so no second follow request is sent.
                mImageView_follow.setEnabled(false);
                mTextView_follow.setText(R.string.home_goods_follow_textsuc);
                mLinearLayout_follow.setClickable(false);
            }else{
                mImageView_follow.setEnabled(true);
                mTextView_follow.setText(R.string.home_goods_follow);
                // Re-enables all three, because the views may carry a disabled state from before.
                mLinearLayout_follow.setClickable(true);
            }

            //商品留言 判断 逻辑：有留言，显示留言列表；没有留言，显示为我们提供的模版
            //商品留言
            if(mMsgLists == null || mMsgLists.size() == 0){
                // Inflated with a null root, so it gets no layout params from the container until
                // it is added.
                View msgView = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment_goodsdetail_message_empty, null, false);
                // Views are added to whatever the container already holds; nothing here removes
                // earlier rows.
                mLinearLayout_buyerMessage.addView(msgView);
                setCurrentViewStatus(1);
            }else{
                // Each message gets its own row, inflated from the same item layout
                // MessageListItem uses and filled the same way.
                for(int i = 0;i<mMsgLists.size();i++){
                    final View msgView = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment_message_list_item, null, false);
                    TextView username = (TextView)msgView.findViewById(R.id.home_fragment_message_item_tv_username);
                    TextView content = (TextView)msgView.findViewById(R.id.home_fragment_message_item_tv_content);
                    TextView time = (TextView)msgView.findViewById(R.id.home_fragment_message_item_tv_time);
                    ImageView usericon = (ImageView)msgView.findViewById(R.id.home_fragment_message_item_iv_usericon);

                    username.setText(mMsgLists.get(i).msgFromUserName);
                    time.setText(mMsgLists.get(i).msgTime);
                    //判断网络上取得的头像是否为空。不为空直接加载网络上的，为空，加载默认的。
                    ImageHelper.getInstance().get(mMsgLists.get(i).icon,usericon,R.mipmap.head_no_login);
                    //区分有，没有回复人的情况
                    if(mMsgLists.get(i).msgToUserName == null || mMsgLists.get(i).msgToUserName.isEmpty()){
                        content.setText(mMsgLists.get(i).msgContent);
                    }else{
                        content.setText(String.valueOf("回复" + mMsgLists.get(i).msgToUserName + ": "+ mMsgLists.get(i).msgContent));
                    }

                    // Every row opens the message screen with the same arguments, whichever row is
                    // tapped.
                    msgView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //跳转到留言页面
                            HomeMessageActivity.start((BaseActivity)getActivity(), mGoodsID, 1L, 0, 0L);
                        }
                    });
                    mLinearLayout_buyerMessage.addView(msgView);
                }
                // Status 1 is set on both branches, after the message area has been filled.
                setCurrentViewStatus(1);
            }
        }
    }


    //----------收藏夹-----------------------------

    //----网络访问------

    /**
     * 接收收藏后访问的api
     */
    public static class FollowGoodsAPI extends BaseAPI<NewGoodsDetailFragment,FollowGoodsRequestBody,FollowGoodsResponseData>{


        /**
         * Built once per request, holding only the goods ID.
         */
        private FollowGoodsRequestBody followGoodsRequestBody;

        protected FollowGoodsAPI(NewGoodsDetailFragment fragment,Long GoodsId){
            super(fragment);
            followGoodsRequestBody = new FollowGoodsRequestBody(GoodsId);
        }

        @Override
        protected FollowGoodsRequestBody getRequestBody() {
            return followGoodsRequestBody;
        }

        @Override
        protected String getRequestType() {
            // The operation name sent to the server for collecting a goods.
            return "doCollectionGood";
        }

        @Override
        protected Class<FollowGoodsResponseData> getResponseDataClazz() {
            return FollowGoodsResponseData.class;
        }

        /**
         * The response body is not read; any response that reaches onResponse counts as a
         * successful follow.
         */
        @Override
        protected void onResponse(NewGoodsDetailFragment newGoodsDetailFragment, FollowGoodsResponseData o) {
            newGoodsDetailFragment.followSuccess();
        }

        @Override
        protected void onErrorResponse(NewGoodsDetailFragment newGoodsDetailFragment, int i, String s) {
            // The server's error text goes straight into the toast shown by followFail.
            newGoodsDetailFragment.followFail(s);
        }
    }

    //-------bean-------------

    /**
     * 收藏后上传的数据
     */
    public static class FollowGoodsRequestBody extends RequestBody{

       Long goodsID;

        public FollowGoodsRequestBody(Long goodsID){
            this.goodsID = goodsID;
        }
    }

    /**
     * 收藏后接收的数据
     */
    public static class FollowGoodsResponseData extends ResponseData<FollowGoodsResponseData.FollowGoodsResponseBody>{
        /**
         * Empty because the follow result carries no data this code reads.
         */
        public static class FollowGoodsResponseBody extends ResponseBody{

        }
    }

    //--------访问结果-----

    public void followSuccess(){
        // Closes the progress window opened in onViewClick and disables the follow icon and
        // container. The label text is left as it was.
        showToast(getResources().getString(R.string.home_goods_follow_success));
        ((BaseActivity)getActivity()).closeUpdateWindow();
        //关注成功后，关注按钮不可再点击
        mImageView_follow.setEnabled(false);
        mLinearLayout_follow.setClickable(false);
    }

    public void followFail(String result){
        // The follow container stays clickable after a failure, so the user can tap it again to
        // retry.
        showToast(result);
        ((BaseActivity)getActivity()).closeUpdateWindow();
    }

    //----------------------------
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that the analytics
        // start and end events pair up.
        MobclickAgent.onPageStart("NewGoodsDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, which closes the page interval that onResume opened.
        MobclickAgent.onPageEnd("NewGoodsDetailFragment");
    }
}
