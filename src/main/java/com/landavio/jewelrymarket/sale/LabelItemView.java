/*
 * Renders one Label as a RelativeLayout. The layout for the label's side is inflated into this
 * view, and the label's text is set on that layout's TextView.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;

public class LabelItemView extends RelativeLayout {

    public LabelItemView(Context context, Label label) {
        super(context);
        initView(context,label);
    }

    private void initView(Context context, Label label) {
        // The direction match is exact and case-sensitive. Calling equals on the literal also
        // copes with a null direction, which, like any other value, inflates nothing and leaves
        // this view empty.
        if("right".equals(label.getDirection())){
            LayoutInflater.from(context).inflate(R.layout.base_view_label_right,this,true);
            TextView textView=(TextView) findViewById(R.id.base_labelitem_tv_righttext);
            textView.setText(label.getLableContent());
        }else if("left".equals(label.getDirection())){
            LayoutInflater.from(context).inflate(R.layout.base_view_label_left,this,true);
            TextView textView=(TextView) findViewById(R.id.base_labelitem_tv_lefttext);
            textView.setText(label.getLableContent());
        }
    }

}
