/*
 * Connects the goods-detail fragment's layout to its fields and click handler. bind looks up each
 * view by resource id in the given source, casts it to the field's declared type and stores it on
 * the target. Clickable views also get a debouncing listener that forwards to the target's one
 * onViewClick method. unbind sets the same fields back to null, so the target stops holding views
 * after teardown. bind needs the inflated layout, because every lookup is required: an absent id
 * makes binding throw, and the description passed with each id names the field or method in that
 * message.
 */
package com.landavio.jewelrymarket.home.GoodsDetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.dmbase.components.circle.CircleImageView;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableScrollView;
import com.landavio.jewelrymarket.R;

/**
 * Generic over T so one binder serves GoodsDetailFragment and any subclass. It assigns the
 * target's fields directly, so those fields cannot be private.
 */
public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // One local is reused for every lookup. Each found view is cast only after its
            // required lookup succeeds, and the same id is passed again so a failed cast can
            // report which view it was.
            View view;
            // This view is both a field and a click target, so after the cast the same local gets
            // a listener before it is reused.
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_linear_messagemore, "field 'mLinearLayout_more' and " +
                    "method 'onViewClick'");
            target.mLinearLayout_more = (LinearLayout) finder.castView(view, R.id.GoodsDetailSecondFragment_linear_messagemore, "field " +
                    "'mLinearLayout_more'");
            // The debouncing listener ignores clicks that come again before it re-enables, so a
            // fast double tap reaches onViewClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every click target goes to the same onViewClick, which tells them apart by
                    // the id of the view passed in.
                    target.onViewClick(p0);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_linear_buyermessage, "field " +
                    "'mLinearLayout_buyerMessage'");
            target.mLinearLayout_buyerMessage = (LinearLayout) finder.castView(view, R.id.GoodsDetailSecondFragment_linear_buyermessage, "field " +
                    "'mLinearLayout_buyerMessage'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_civ_headportrait, "field " +
                    "'mCircleImageView_headportrait'");
            target.mCircleImageView_headportrait = (CircleImageView) finder.castView(view, R.id.GoodsDetailSecondFragment_civ_headportrait, "field " +
                    "'mCircleImageView_headportrait'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_username, "field 'mTextView_username'");
            target.mTextView_username = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_username, "field 'mTextView_username'");
            // The image pager is stored as a field and also gets a click listener that goes to
            // onViewClick.
            view = (View) finder.findRequiredView(source, R.id.GoodDetailFragment_viewPager, "field 'mViewPager' and method 'onViewClick'");
            target.mViewPager = (ViewPager) finder.castView(view, R.id.GoodDetailFragment_viewPager, "field 'mViewPager'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_iv_sale, "field 'mImageView_sale'");
            target.mImageView_sale = (ImageView) finder.castView(view, R.id.GoodsDetailSecondFragment_iv_sale, "field 'mImageView_sale'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_browse_number, "field " +
                    "'mTextView_browseNumber'");
            target.mTextView_browseNumber = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_browse_number, "field " +
                    "'mTextView_browseNumber'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_collection_number, "field " +
                    "'mTextView_collectionNumber'");
            target.mTextView_collectionNumber = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_collection_number, "field " +
                    "'mTextView_collectionNumber'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_message_number, "field 'mTextView_messageNumber'");
            target.mTextView_messageNumber = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_message_number, "field " +
                    "'mTextView_messageNumber'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_goods_name, "field 'mTextView_goodsName'");
            target.mTextView_goodsName = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_goods_name, "field 'mTextView_goodsName'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_goods_newprice, "field 'mTextView_goodsNewPrice'");
            target.mTextView_goodsNewPrice = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_goods_newprice, "field " +
                    "'mTextView_goodsNewPrice'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_goods_oldprice, "field 'mTextView_goodsOldPrice'");
            target.mTextView_goodsOldPrice = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_goods_oldprice, "field " +
                    "'mTextView_goodsOldPrice'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_goods_describe, "field " +
                    "'mTextView_goodsDescribe'");
            target.mTextView_goodsDescribe = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_goods_describe, "field " +
                    "'mTextView_goodsDescribe'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_linear_follow, "field 'mLinearLayout_follow' and " +
                    "method 'onViewClick'");
            // The field named mLinearLayout_follow is cast to RelativeLayout. The cast must match
            // the view class in the layout, or binding fails here.
            target.mLinearLayout_follow = (RelativeLayout) finder.castView(view, R.id.GoodsDetailSecondFragment_linear_follow, "field " +
                    "'mLinearLayout_follow'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_iv_follow, "field 'mImageView_follow'");
            target.mImageView_follow = (ImageView) finder.castView(view, R.id.GoodsDetailSecondFragment_iv_follow, "field 'mImageView_follow'");
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_follow, "field 'mTextView_follow'");
            target.mTextView_follow = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_follow, "field 'mTextView_follow'");
            // The buy text view is both a field and a click target.
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_tv_buynow, "field 'mTextView_buy' and method 'onViewClick'");
            target.mTextView_buy = (TextView) finder.castView(view, R.id.GoodsDetailSecondFragment_tv_buynow, "field 'mTextView_buy'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.textView_begin, "field 'textView_begin'");
            target.textView_begin = (TextView) finder.castView(view, R.id.textView_begin, "field 'textView_begin'");
            view = (View) finder.findRequiredView(source, R.id.textView_end, "field 'textView_end'");
            target.textView_end = (TextView) finder.castView(view, R.id.textView_end, "field 'textView_end'");
            // mView_1 and mView_2 are typed as plain View, so the found view is stored without a
            // cast.
            view = (View) finder.findRequiredView(source, R.id.view_1, "field 'mView_1'");
            target.mView_1 = view;
            view = (View) finder.findRequiredView(source, R.id.view_2, "field 'mView_2'");
            target.mView_2 = view;
            // The back and share icons are fields and click targets. onViewClick turns them into a
            // result-returning finish and a share sheet.
            view = (View) finder.findRequiredView(source, R.id.goodsdetails_return, "field 'goodsdetails_return' and method 'onViewClick'");
            target.goodsdetails_return = (ImageView) finder.castView(view, R.id.goodsdetails_return, "field 'goodsdetails_return'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.goodsdetails_share, "field 'goodsdetails_share' and method 'onViewClick'");
            target.goodsdetails_share = (ImageView) finder.castView(view, R.id.goodsdetails_share, "field 'goodsdetails_share'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            // The scroll view is stored in a field named mSwipeToLoadLayout. Its declared type is
            // ObservableScrollView, and the cast enforces that type.
            view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'mSwipeToLoadLayout'");
            target.mSwipeToLoadLayout = (ObservableScrollView) finder.castView(view, R.id.scrollView, "field 'mSwipeToLoadLayout'");
            view = (View) finder.findRequiredView(source, R.id.lin_0, "field 'mRelativeLayout'");
            target.mRelativeLayout = (RelativeLayout) finder.castView(view, R.id.lin_0, "field 'mRelativeLayout'");
            view = (View) finder.findRequiredView(source, R.id.lin22, "field 'mLinearLayout'");
            target.mLinearLayout = (RelativeLayout) finder.castView(view, R.id.lin22, "field 'mLinearLayout'");
            // A plain View field named v, stored without a cast. The fragment toggles it from its
            // scroll callback.
            view = (View) finder.findRequiredView(source, R.id.view, "field 'v'");
            target.v = view;
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_linear_leavemessage, "field 'mLayout_leavemessage' and " +
                    "method 'onViewClick'");
            target.mLayout_leavemessage = (RelativeLayout) finder.castView(view, R.id.GoodsDetailSecondFragment_linear_leavemessage, "field " +
                    "'mLayout_leavemessage'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.GoodsDetailSecondFragment_ll_buynow, "field 'mLayout_buynow'");
            target.mLayout_buynow = (LinearLayout) finder.castView(view, R.id.GoodsDetailSecondFragment_ll_buynow, "field 'mLayout_buynow'");
            view = (View) finder.findRequiredView(source, R.id.tv_yixiajia, "field 'mTextView_tv_yixiajia'");
            target.mTextView_tv_yixiajia = (TextView) finder.castView(view, R.id.tv_yixiajia, "field 'mTextView_tv_yixiajia'");
            // The saling row is a field and a click target, like the leave-message row above.
            view = (View) finder.findRequiredView(source, R.id.saling, "field 'mLayout_saling' and method 'onViewClick'");
            target.mLayout_saling = (RelativeLayout) finder.castView(view, R.id.saling, "field 'mLayout_saling'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            // The reload view has no field. It is looked up only to attach the click handler, so
            // the description names just the method.
            view = (View) finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onViewClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        }

    /**
     * Clears every field that bind set, in the same order. The listeners stay on the views
     * themselves. The reload view has no field, so nothing is cleared for it, and a new bind call
     * sets everything again.
     */
    @Override
    public void unbind(T target) {
        target.mLinearLayout_more = null;
        target.mLinearLayout_buyerMessage = null;
        target.mCircleImageView_headportrait = null;
        target.mTextView_username = null;
        target.mViewPager = null;
        target.mImageView_sale = null;
        target.mTextView_browseNumber = null;
        target.mTextView_collectionNumber = null;
        target.mTextView_messageNumber = null;
        target.mTextView_goodsName = null;
        target.mTextView_goodsNewPrice = null;
        target.mTextView_goodsOldPrice = null;
        target.mTextView_goodsDescribe = null;
        target.mLinearLayout_follow = null;
        target.mImageView_follow = null;
        target.mTextView_follow = null;
        target.mTextView_buy = null;
        target.textView_begin = null;
        target.textView_end = null;
        target.mView_1 = null;
        target.mView_2 = null;
        target.goodsdetails_return = null;
        target.goodsdetails_share = null;
        target.mSwipeToLoadLayout = null;
        target.mRelativeLayout = null;
        target.mLinearLayout = null;
        target.v = null;
        target.mLayout_leavemessage = null;
        target.mLayout_buynow = null;
        target.mTextView_tv_yixiajia = null;
        target.mLayout_saling = null;
    }
}
