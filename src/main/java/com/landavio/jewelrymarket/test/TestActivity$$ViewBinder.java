/*
 * Connects TestActivity's title view and footer view to its click methods, and keeps a reference
 * to the title in the title field.
 */
package com.landavio.jewelrymarket.test;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the title field and the setTitle click handler, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.test_title, "field 'title' and method 'setTitle'");
        target.title = finder.castView(view, R.id.test_title, "field 'title'");
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls setTitle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // castParam casts the clicked view to TextView before it is passed to setTitle.
                target.setTitle(finder.<TextView>castParam(p0, "doClick", 0, "setTitle", 0));
            }
        });
        // The footer has no field, only a click handler that forwards the view to setFooter.
        view = finder.findRequiredView(source, R.id.test_footer, "method 'setFooter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setFooter(finder.<TextView>castParam(p0, "doClick", 0, "setFooter", 0));
            }
        });
    }

    @Override public void unbind(T target) {
        // Only title is cleared here, because the footer has no field to release.
        target.title = null;
    }
}
