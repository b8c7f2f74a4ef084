/*
 * Connects SearchActivity's layout to its fields and handlers. bind looks up five required views
 * and casts them into the activity's fields. It attaches listeners so that typing in the search
 * box calls onTextChange, and taps on the clear, search and back views call clear, search and
 * back. The back view gets only a listener and no field. unbind undoes just the field assignments,
 * so the fields are usable only between bind and unbind.
 */
package com.landavio.jewelrymarket.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time when the id is absent from the source view, and puts
        // this description in its message, so the layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.home_activity_search_edittext_edit, "field 'home_activity_search_edittext_edit' and method 'onTextChange'");
        target.home_activity_search_edittext_edit = finder.castView(view, R.id.home_activity_search_edittext_edit, "field 'home_activity_search_edittext_edit'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        });
        view = finder.findRequiredView(source, R.id.home_activity_search_button_clear, "field 'home_activity_search_button_clear' and method 'clear'");
        target.home_activity_search_button_clear = finder.castView(view, R.id.home_activity_search_button_clear, "field 'home_activity_search_button_clear'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so clear and search do not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_activity_search_iv_seacchicon, "field 'home_activity_search_iv_seacchicon' and method 'search'");
        target.home_activity_search_iv_seacchicon = finder.castView(view, R.id.home_activity_search_iv_seacchicon, "field 'home_activity_search_iv_seacchicon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search(p0);
            }
        });
        target.home_activity_search_nosearch = finder.castView(finder.findRequiredView(source, R.id.home_activity_search_nosearch, "field 'home_activity_search_nosearch'"), R.id.home_activity_search_nosearch, "field 'home_activity_search_nosearch'");
        target.home_activity_search_hotwords = finder.castView(finder.findRequiredView(source, R.id.home_activity_search_hotwords, "field 'home_activity_search_hotwords'"), R.id.home_activity_search_hotwords, "field 'home_activity_search_hotwords'");
        view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners attached in bind remain on the
        // views.
        target.home_activity_search_edittext_edit = null;
        target.home_activity_search_button_clear = null;
        target.home_activity_search_iv_seacchicon = null;
        target.home_activity_search_nosearch = null;
        target.home_activity_search_hotwords = null;
    }
}
