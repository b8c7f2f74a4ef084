/*
 * Wires the user-info layout into a UserInfoFragment. bind looks up five required views by
 * resource id and casts them into the target's fields, then attaches a click listener to six more
 * views, each forwarding to the target's one onClick method. unbind clears the five view fields
 * but leaves the listeners on the views. bind must run before the target reads those fields, and
 * unbind after it stops using them.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.dmbase.components.circle.CircleImageView;
import com.landavio.jewelrymarket.R;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted string names the field or method in the error ButterKnife raises when the id is
   * absent from source. The layout bound here must therefore contain every one of these views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activityuserinfo_textview_nickname, "field 'mTextView_nickname'");
    target.mTextView_nickname = finder.castView(view, R.id.activityuserinfo_textview_nickname, "field 'mTextView_nickname'");
    view = finder.findRequiredView(source, R.id.activityuserinfo_textview_gender, "field 'mTextView_gender'");
    target.mTextView_gender = finder.castView(view, R.id.activityuserinfo_textview_gender, "field 'mTextView_gender'");
    view = finder.findRequiredView(source, R.id.activityuserinfo_textview_accountnum, "field 'mTextView_accountnum'");
    target.mTextView_accountnum = finder.castView(view, R.id.activityuserinfo_textview_accountnum, "field 'mTextView_accountnum'");
    view = finder.findRequiredView(source, R.id.activityuserinfo_textview_bindphone, "field 'mTextView_bindphone'");
    target.mTextView_bindphone = finder.castView(view, R.id.activityuserinfo_textview_bindphone, "field 'mTextView_bindphone'");
    view = finder.findRequiredView(source, R.id.fragmentminemain_imageview_userportrait, "field 'mCircleImageView'");
    target.mCircleImageView = finder.castView(view, R.id.fragmentminemain_imageview_userportrait, "field 'mCircleImageView'");
    // All six listeners call the same target.onClick, which tells the views apart by getId(), so a
    // new clickable row needs both an id here and a case there.
    view = finder.findRequiredView(source, R.id.activityuserinfo_layout_nickname, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled, so a fast double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activityuserinfo_layout_gender, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activityuserinfo_layout_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activityuserinfo_layout_bindphone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The retry button has to be present in source when bind runs, or binding fails like any other
    // missing required view.
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activityuserinfo_layout_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. After this the fields are null, which is what
   * updateView tests before touching the views.
   */
  @Override public void unbind(T target) {
    target.mTextView_nickname = null;
    target.mTextView_gender = null;
    target.mTextView_accountnum = null;
    target.mTextView_bindphone = null;
    target.mCircleImageView = null;
  }
}
