/*
 * Puts the address form's five input views into AddAddressActivity's fields and installs click
 * handlers on three views. The area field calls choose, the confirm button calls addAddress and
 * the back image calls onClick. Each handler is a DebouncingOnClickListener, so a rapid second tap
 * is dropped. findRequiredView reports an error for any missing id, so the source must contain all
 * seven ids.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_addaddressactivity_et_shouhuoren, "field 'home_addaddressactivity_et_shouhuoren'");
    target.home_addaddressactivity_et_shouhuoren = finder.castView(view, R.id.home_addaddressactivity_et_shouhuoren, "field 'home_addaddressactivity_et_shouhuoren'");
    view = finder.findRequiredView(source, R.id.home_addaddressactivity_et_Mobile, "field 'home_addaddressactivity_et_Mobile'");
    target.home_addaddressactivity_et_Mobile = finder.castView(view, R.id.home_addaddressactivity_et_Mobile, "field 'home_addaddressactivity_et_Mobile'");
    // The area view is both stored in a field and made clickable; the description names both uses
    // for any error message.
    view = finder.findRequiredView(source, R.id.home_addaddressactivity_et_area, "field 'home_addaddressactivity_et_area' and method 'choose'");
    target.home_addaddressactivity_et_area = finder.castView(view, R.id.home_addaddressactivity_et_area, "field 'home_addaddressactivity_et_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.choose(view);
      }
    });
    view = finder.findRequiredView(source, R.id.home_addaddressactivity_et_xiangxidizhi, "field 'home_addaddressactivity_et_xiangxidizhi'");
    target.home_addaddressactivity_et_xiangxidizhi = finder.castView(view, R.id.home_addaddressactivity_et_xiangxidizhi, "field 'home_addaddressactivity_et_xiangxidizhi'");
    view = finder.findRequiredView(source, R.id.home_addaddressactivity_sh_istrue, "field 'home_addaddressactivity_sh_istrue'");
    target.home_addaddressactivity_sh_istrue = finder.castView(view, R.id.home_addaddressactivity_sh_istrue, "field 'home_addaddressactivity_sh_istrue'");
    // The confirm button gets no field, only the click handler that submits the form.
    view = finder.findRequiredView(source, R.id.home_addaddressactivity_btn_ok, "method 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addAddress(view);
      }
    });
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // onClick takes no argument, so the clicked view passed to doClick is dropped.
        target.onClick();
      }
    });
  }

  /**
   * Only the five field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.home_addaddressactivity_et_shouhuoren = null;
    target.home_addaddressactivity_et_Mobile = null;
    target.home_addaddressactivity_et_area = null;
    target.home_addaddressactivity_et_xiangxidizhi = null;
    target.home_addaddressactivity_sh_istrue = null;
  }
}
