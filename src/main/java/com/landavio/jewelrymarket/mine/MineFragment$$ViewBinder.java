/*
 * Wires MineFragment's layout to its fields and click handler. bind looks up each view by ID and
 * stores four of them in the fragment's header fields. It gives eleven views a listener that
 * forwards clicks to MineFragment.onClick, which then dispatches on the view ID. unbind clears the
 * four stored fields so the fragment no longer holds those views.
 */
package com.landavio.jewelrymarket.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.dmbase.components.circle.CircleImageView;
import com.landavio.jewelrymarket.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches. findRequiredView fails with the quoted description
   * when an ID is missing, so each listed ID must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The nickname view is both stored in a field and made clickable. That is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.fragmentminemain_textview_usernickname, "field 'mTextView_usernicknam' and method 'onClick'");
    target.mTextView_usernicknam = finder.castView(view, R.id.fragmentminemain_textview_usernickname, "field 'mTextView_usernicknam'");
    // DebouncingOnClickListener drops a second click that arrives before the previous one has been
    // handled, so a double tap cannot launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_textview_userphone, "field 'mTextView_userphone'");
    target.mTextView_userphone = finder.castView(view, R.id.fragmentminemain_textview_userphone, "field 'mTextView_userphone'");
    view = finder.findRequiredView(source, R.id.fragmentminemain_imageview_userportrait, "field 'mCircleImageView' and method 'onClick'");
    target.mCircleImageView = finder.castView(view, R.id.fragmentminemain_imageview_userportrait, "field 'mCircleImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_imageview_camera, "field 'cameraIamgeView'");
    target.cameraIamgeView = finder.castView(view, R.id.fragmentminemain_imageview_camera, "field 'cameraIamgeView'");
    // The layout rows from here on are not stored in fields. They only get a click listener, and
    // target.onClick tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_myinfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_mypurchase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_mysale, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_myservice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_mychat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mine_settings is wired like the rest, but MineFragment.onClick has no case for it, so its
    // taps reach the default branch and do nothing.
    view = finder.findRequiredView(source, R.id.mine_settings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_myattention, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_mysettings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_myrelease, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four field references are cleared. The click listeners stay on the views, which still
   * point at target.
   */
  @Override public void unbind(T target) {
    target.mTextView_usernicknam = null;
    target.mTextView_userphone = null;
    target.mCircleImageView = null;
    target.cameraIamgeView = null;
  }
}
