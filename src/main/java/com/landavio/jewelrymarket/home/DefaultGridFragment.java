/*
 * Grid base for fragments whose item type is U; each BaseGridItem gives its layout, finds its
 * views in init and fills them in bindData.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;

public abstract class DefaultGridFragment<U extends DefaultGridFragment.BaseGridItem> extends AbsBaseGridFragment {
    @Override
    protected abstract U getListItem(int type);

    public static abstract class BaseGridItem<G> extends AbsGridItem<G> {

        @Override
        public abstract void bindData(G t);

        @Override
        public abstract int getItemLayout();

        @Override
        public abstract void init(View contentView);

    }
}
