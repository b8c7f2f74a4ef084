/*
 * Binds StartActivity's two image fields to their views by id, and clears them again on unbind.
 */
package com.landavio.jewelrymarket.start;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the description string
        // names the field in that failure; castView then casts the view to the field's ImageView
        // type.
        view = finder.findRequiredView(source, R.id.top, "field 'mTopImage'");
        target.mTopImage = finder.castView(view, R.id.top, "field 'mTopImage'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'mBottomImage'");
        target.mBottomImage = finder.castView(view, R.id.bottom, "field 'mBottomImage'");
    }

    @Override public void unbind(T target) {
        // Clearing both fields stops the activity from holding its views once they are unbound.
        target.mTopImage = null;
        target.mBottomImage = null;
    }
}
