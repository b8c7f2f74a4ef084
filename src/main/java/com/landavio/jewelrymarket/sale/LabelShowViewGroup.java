/*
 * Lays out Label items over a square whose side is the window width, placing each item by its top
 * and left margins. setLabelList replaces the shown labels: it clears the children and adds one
 * LabelItemView per label. Label coordinates are converted from thousandths of the window width
 * into pixels. The width is read once in init, so the measured size and all positions use that
 * same value.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.base.utils.WindowParameter;

import java.util.ArrayList;
import java.util.List;

public class LabelShowViewGroup extends RelativeLayout {
    private Context mContext;
    /**
     * Window width in pixels, read once at construction. It serves as the square's side and as the
     * scale for label coordinates.
     */
    private int mWindowWidth ;
    private List<Label> mLabelList;
    private List<LabelItemView> mLabelItemViewList;

    /**
     * Passes null attrs to the two-argument constructor, which calls init.
     */
    public LabelShowViewGroup(Context context) {
        this(context,null);
    }

    public LabelShowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;
        init();
    }

    public LabelShowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mWindowWidth = WindowParameter.getWindowWidth(mContext);
        mLabelList =new ArrayList<>();
        mLabelItemViewList=new ArrayList<>();
    }

    /**
     * Ignores the parent's measure specs and forces both dimensions to exactly the window width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置正方形
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWindowWidth,MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mWindowWidth, MeasureSpec.EXACTLY));
    }

    public void setLabelList(List<Label> labelList) {
        this.mLabelList = labelList;
        // The new list replaces the labels shown before.
        removeAllViews();
        // Passing null or an empty list leaves the group with no children.
        updateView();
    }

    private void updateView() {
        // A null or empty list adds no labels.
        if(mLabelList==null||mLabelList.size()==0){
            return;
        }
        for(int i=0;i<mLabelList.size();i++){
            Label label = mLabelList.get(i);
            L.i(label.toString());

            LabelItemView labelItemView=new LabelItemView(mContext,label);
            // For example, a label at (500, 250) in a 1080-pixel-wide window gets a left margin of
            // 500*1080/1000 = 540 and a top margin of 250*1080/1000 = 270. The multiplication runs
            // before the integer division, so only the final pixel fraction is dropped.
            LayoutParams layoutParams =new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            //单位，每一边是1000宽，所以要除以这个
            layoutParams.setMargins(label.getLableX()*mWindowWidth/1000,label.getLableY()*mWindowWidth/1000,0,0);
            labelItemView.setLayoutParams(layoutParams);
            // Labels are added in list order, so a later label draws over an earlier one where
            // they overlap.
            addView(labelItemView);
        }
    }
}
