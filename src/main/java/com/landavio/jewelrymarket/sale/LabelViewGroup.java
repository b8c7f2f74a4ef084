/*
 * Shows movable text labels on a square area and keeps two lists in step: the Label data objects
 * and the LabelItemView views that show them, where each view carries its Label as its tag. On a
 * touch down, the code picks the label under the finger. On move it drags that label, and on up it
 * either saves the new position or flips the label to the other side. A tap on empty space opens
 * the label editor while there are fewer than five labels. A long press on a label opens a popup,
 * and its edit and delete buttons are handled by popClick. addLabelItemView places a label at the
 * last down point, and reviseLabel replaces mLongClickView, so both rely on state left by earlier
 * touches.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.utils.WindowParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是标签图片框的容器类
 */

public class LabelViewGroup extends RelativeLayout implements View.OnLongClickListener {
    /**
     * Request codes passed to EditLabelTextActivity: the add code is used for a tap on empty
     * space, the edit code for the popup's edit button.
     */
    public static final int ADD_LABEL_REQUEST_CODE = 0x234;
    public static final int EDIT_LABEL_REQUEST_CODE = 0x235;
    private Context mContext;

    //起始点的坐标
    private int startX;
    /**
     * Down coordinates in this view's space. moveView measures the drag from them, and
     * addLabelItemView uses them as the point where a new label goes.
     */
    private int startY;

    //布局的宽度
    private int mWindowWidth;

    //管理label布局的集合
    private List<LabelItemView> mLabelItemViewList;

    //管理Label的集合
    private List<Label> mLabelList;

    //手指触摸的标签的位置
    int startTouchViewLeft = 0;
    /**
     * Left and top of the touched label at the down event; moveView adds the finger's travel to
     * them.
     */
    int startTouchViewTop = 0;

    //是否启用移动label的flag
    private boolean isMove;

    //长按点击的标签
    private LabelItemView mLongClickView;

    //触摸的view
    private LabelItemView mTouchLabelView;
    //触摸的view所在的索引
    private int position;

    /**
     * Null until the first long press. While it is showing, drags and direction flips are blocked.
     */
    PopupWindow mPopupWindow;

    protected View.OnClickListener popClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.base_label_tv_delete:
                    removeLabelView();

                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }

                    break;
                case R.id.base_label_tv_edit:
                    // mLongClickView is left set here so reviseLabel can replace that same label
                    // when the edited text comes back.
                    Label label = (Label) mLongClickView.getTag();
                    EditLabelTextActivity.startActivityForResult((BaseActivity) mContext, label.getLableContent(),
                            EDIT_LABEL_REQUEST_CODE);
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    break;
            }

        }
    };


    public LabelViewGroup(Context context) {
        this(context, null);
    }

    public LabelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LabelViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mWindowWidth = WindowParameter.getWindowWidth(mContext);
        mLabelList = new ArrayList<>();
        mLabelItemViewList = new ArrayList<>();
        // super.onTouchEvent in onTouchEvent is what detects the long press, so onLongClick runs
        // while mTouchLabelView still holds the label pressed in the same gesture.
        this.setOnLongClickListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                // hasView also sets position and mTouchLabelView, which the move and up branches
                // use.
                if (hasView(startX, startY)) {
                    startTouchViewLeft = mTouchLabelView.getLeft();
                    startTouchViewTop = mTouchLabelView.getTop();
                } else {
                    // Labels are capped at five, so a tap on empty space with five labels does
                    // nothing.
                    if (mLabelList.size() < 5) {
                        EditLabelTextActivity.startActivityForResult((BaseActivity) mContext, null,
                                ADD_LABEL_REQUEST_CODE);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Both axes must move more than 3 px; for example, a drag of 10 px sideways and 2
                // px down counts as no move and leaves isMove false.
                if (Math.abs(event.getX() - startX) > 3 && Math.abs(event.getY() - startY) > 3) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        isMove = false;

                    } else {
                        isMove = true;
                        moveView((int) event.getX(), (int) event.getY());
                    }
                } else {
                    //在下移动误差范围内，不开启移动标签
                    isMove = false;
                }

                break;
            case MotionEvent.ACTION_UP:
                //根据移动后的坐标点更新label的坐标点
                if (mTouchLabelView != null) {
                    Label oldLabel = (Label) mTouchLabelView.getTag();

                    // After a drag, the Label is rebuilt from the view's current x and y. The view
                    // is taken out by index and the label by object, then both are added back at
                    // the end of their lists.
                    if (isMove) {
                        Label label = new Label(((int) mTouchLabelView.getX()),
                                ((int) mTouchLabelView.getY()), oldLabel.getLableContent(), oldLabel.getDirection());

                        mLabelItemViewList.remove(position);
                        mLabelList.remove(oldLabel);
                        mTouchLabelView.setTag(label);
                        mLabelList.add(label);
                        mLabelItemViewList.add(mTouchLabelView);
                    } else {
                        //未移动时点击标签切换方向
                        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
                            // A tap without a drag flips the label's side, unless the popup is
                            // open.
                            changeDirection(mTouchLabelView, oldLabel);
                        }

                    }

                }
                // Clears the per-gesture state so the next down starts fresh.
                startTouchViewLeft = 0;
                startTouchViewTop = 0;
                position = 0;
                isMove = false;
                mTouchLabelView = null;

                L.i("LabelItemViewList.size()=" + mLabelItemViewList.size() + "  LabelList.size()=" + mLabelList.size());
                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断标签是否需要变换方向
     *
     * @param labelItemView 需要移动的label直接贡献
     * @param direction     移动之后的label的坐标系方向
     * @return 是否进行移动的标志
     */
    protected boolean isChangeDirection(LabelItemView labelItemView, String direction) {
        // Returns false for a null view or an empty direction. For "right" it refuses when the
        // width does not fit left of the current left edge; for example, left 100 and width 150
        // give -50 ≤ 0, so false. Otherwise it refuses when left plus width reaches mWindowWidth.
        boolean isMove = true;
        if (labelItemView == null || TextUtils.isEmpty(direction)) {
            return false;
        }

        L.i("left=" + labelItemView.getLeft() + "  top=" + labelItemView.getTop() + "  width=" + labelItemView.getWidth
                () + "  height=" + labelItemView.getHeight() + "  direction=" + direction);

        int left = labelItemView.getLeft();
        int top = labelItemView.getTop();
        int width = labelItemView.getWidth();
        int height = labelItemView.getHeight();
        if ("right".equals(direction)) {
            if (left - width <= 0) {
                //不进行变换方向移动
                isMove = false;
            }
        } else {
            if (left + width >= mWindowWidth) {
                isMove = false;
            }
        }
        return isMove;
    }

    /**
     * 切换标签的方向
     * <p/>
     * 先去除之前的Label，然后创建一个新的Label，替代之前的Label
     */
    private void changeDirection(LabelItemView oldLabelItemView, Label oldLabel) {
        if (oldLabelItemView == null || TextUtils.isEmpty(oldLabel.getDirection())) {
            return;
        }

        int left = (int) oldLabelItemView.getX();
        int top = (int) oldLabelItemView.getY();
        int width = oldLabelItemView.getWidth();
        int height = oldLabelItemView.getHeight();

        String content = oldLabel.getLableContent();
        String direction = oldLabel.getDirection();

        // Right to left moves the view left by its width less the dot size; for example, left 300,
        // width 200 and dot 20 give a new left of 120. Left to right moves it right by the same
        // amount, and only if a second width still fits. For example, left 100, width 200, dot 20
        // and a window of 1080 give 480 ≤ 1080, so the new left is 280.
        if ("right".equals(direction)) {

            if (left - width + getResources().getDimension(R.dimen.home_dots_size) >= 0) {
                //左移动
                left = left - width + (int) getResources().getDimension(R.dimen.home_dots_size);
                direction = "left";
            } else {
                return;
            }
        } else {
            if (left + width * 2 - getResources().getDimension(R.dimen.home_dots_size) <= mWindowWidth) {
                //右移动
                left = left + width - (int) getResources().getDimension(R.dimen.home_dots_size);
                direction = "right";
            } else {
                return;
            }
        }
        Label label = new Label(left, top, content, direction);
        LabelItemView labelItemView = new LabelItemView(getContext(), label);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, 0, 0);
        labelItemView.setLayoutParams(params);

        // Uses position and mTouchLabelView from hasView, so this only works while called from
        // ACTION_UP, before that state is reset.
        mLabelItemViewList.remove(position);
        mLabelList.remove(oldLabel);

        removeView(mTouchLabelView);
        labelItemView.setTag(label);
        mLabelList.add(label);
        mLabelItemViewList.add(labelItemView);
        addView(labelItemView);
    }


    /**
     * 判断当前坐标位置是否有标签
     */
    private boolean hasView(int startX, int startY) {
        boolean isExist = false;
        if (mLabelItemViewList == null || mLabelItemViewList.size() == 0) {
            return false;
        }

        // The first label in list order that contains the point wins. bringToFront makes it draw
        // above the labels it overlaps.
        for (int i = 0; i < mLabelItemViewList.size(); i++) {
            LabelItemView labelItemView = mLabelItemViewList.get(i);

            int left = (int) labelItemView.getX();
            int top = (int) labelItemView.getY();
            int right = labelItemView.getRight();
            int bottom = labelItemView.getBottom();

            Rect rect = new Rect(left, top, right, bottom);
            boolean contains = rect.contains(startX, startY);
            if (contains) {
                position = i;
                mTouchLabelView = labelItemView;
                mTouchLabelView.bringToFront();
                return true;
            }
        }

        // A miss clears the touched label, so the move and up branches do nothing to any label.
        mTouchLabelView = null;

        return isExist;
    }

    /**
     * 移动标签view到指定的xy坐标
     */
    private void moveView(int x, int y) {
        if (mTouchLabelView != null) {

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // New margin is the label's start position plus the finger's travel; for example,
            // startTouchViewLeft 200, startX 250 and x 300 give 250.
            params.leftMargin = x - startX + startTouchViewLeft;
            params.topMargin = y - startY + startTouchViewTop;

            //判断是否会移出显示区域外
            if (params.leftMargin < 0 || params.leftMargin + mTouchLabelView.getWidth() > this.getWidth()) {
                params.leftMargin = mTouchLabelView.getLeft();
            }

            if (params.topMargin < 0 || params.topMargin + mTouchLabelView.getHeight() > this.getHeight()) {
                params.topMargin = mTouchLabelView.getTop();
            }

            mTouchLabelView.setLayoutParams(params);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged, and the height spec is replaced by an exact
        // window width, so the area is as tall as the screen is wide.
        int measureSpecWidth = MeasureSpec.makeMeasureSpec(WindowParameter.getWindowWidth(mContext), MeasureSpec
                .EXACTLY);

        super.onMeasure(widthMeasureSpec, measureSpecWidth);
    }

    public void setLabelList(List<Label> labelList) {
        // Keeps the caller's list object itself, so later adds and removes change that list.
        mLabelList = labelList;
        updateView();
    }

    private void updateView() {
        if (mLabelList == null || mLabelList.size() == 0) {
            return;
        }
        for (int i = 0; i < mLabelList.size(); i++) {
            Label label = mLabelList.get(i);
            L.i(label.toString());
            LabelItemView labelItemView = new LabelItemView(mContext, label);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Stored coordinates are in thousandths of the window width on both axes; for example,
            // x 500 on a 1080 px window gives a left margin of 540.
            params.setMargins(label.getLableX() * mWindowWidth / 1000, label.getLableY() *
                    mWindowWidth / 1000, 0, 0);
            labelItemView.setLayoutParams(params);
            labelItemView.setTag(label);
            mLabelItemViewList.add(labelItemView);
            addView(labelItemView);
        }
    }

    /**
     * 添加标签
     */
    public void addLabelItemView(String text) {

        int textwidth;
        //计算label的宽度
        textwidth = (int) getResources().getDimension(R.dimen.sale_label_bgsize);
        // Estimated width: the base size, plus one text-size step for each character past three; a
        // 5-character text adds two steps.
        if (text.length() > 3) {
            textwidth += (text.length() - 3) * (int) getResources().getDimension(R.dimen.sale_label_textsize);
        }

        int textheight = (int) getResources().getDimension(R.dimen.sale_label_height);

        int left = startX;
        int top = startY;
        String direction = "right";

        // A label that would run past the right edge is placed to the left of the tap and points
        // left instead.
        if (startX + textwidth > mWindowWidth) {
            left = startX - textwidth;
            direction = "left";
        }

        // The label is centred on the tap vertically, with its top at least half a label height
        // and its bottom no lower than mWindowWidth. For example, with height 40, startY 10 gives
        // top 20 and startY 300 gives top 280.
        if (startY < textheight / 2) {
            top = textheight / 2;
        } else {
            if (startY + textheight > mWindowWidth) {
                top = mWindowWidth - textheight;
            } else {
                top = startY - textheight / 2;
            }
        }

        Label label = new Label(left, top, text, direction);

        LabelItemView labelItemView = new LabelItemView(mContext, label);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //设置标签位置
        params.setMargins(left, top, 0, 0);
        labelItemView.setLayoutParams(params);
        labelItemView.setTag(label);
        //存入集合
        mLabelList.add(label);
        mLabelItemViewList.add(labelItemView);
        addView(labelItemView);

    }

    protected void reviseLabel(String text) {
        if (mLongClickView != null) {
            Label oldLabel = (Label) mLongClickView.getTag();
            // Keeps the old position and direction and swaps only the text. The new view goes to
            // the end of both lists and uses the stored coordinates as margins without scaling
            // them.
            mLabelList.remove(oldLabel);
            mLabelItemViewList.remove(mLongClickView);

            removeView(mLongClickView);

            Label label = new Label(oldLabel.getLableX(), oldLabel.getLableY(), text, oldLabel.getDirection());
            //存入集合
            mLabelList.add(label);

            LabelItemView labelItemView = new LabelItemView(mContext, label);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            //设置标签位置
            params.setMargins(label.getLableX(), label.getLableY(), 0, 0);
            labelItemView.setLayoutParams(params);
            labelItemView.setTag(label);

            mLabelItemViewList.add(labelItemView);
            addView(labelItemView);
            mLongClickView = null;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number; for
        // example, 64 dp at density 3 gives 192 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public boolean onLongClick(View v) {
        //长按监听
        if (!isMove) {
            if (mTouchLabelView != null) {
                mLongClickView = mTouchLabelView;
            }
            // 弹出编辑/删除窗口
            if (mLongClickView != null) {
                showPopupWindowView();
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    protected void showPopupWindowView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View contentView = layoutInflater.inflate(R.layout.sale_label_popwindow, null);
        // 加载布局
        TextView tv_edit = (TextView) contentView.findViewById(R.id.base_label_tv_edit);
        TextView tv_delete = (TextView) contentView.findViewById(R.id.base_label_tv_delete);
        // 设置按钮的点击事件
        tv_edit.setOnClickListener(popClick);
        tv_delete.setOnClickListener(popClick);

        // A new popup is built on every long press, and mPopupWindow always points to the latest
        // one.
        mPopupWindow = new PopupWindow(mContext);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.no_color));
        // 设置内容
        mPopupWindow.setContentView(contentView);
        // 设置外部可触摸
        mPopupWindow.setOutsideTouchable(true);
        // 设置宽高
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup's x is the label's centre minus 64 dp and its y is 20 dp above the label, both
        // shifted by this group's own position.
        int x = (int) (mLongClickView.getX() + LabelViewGroup.this.getX()) + mLongClickView.getWidth() / 2
                - LabelViewGroup.dip2px(mContext, 64);
        int y = (int) (mLongClickView.getY() + LabelViewGroup.this.getY()) - LabelViewGroup.dip2px(mContext, 20);

        // 设置显示位置
        mPopupWindow.showAtLocation(mLongClickView, Gravity.NO_GRAVITY, x,
                y);

    }

    protected void removeLabelView() {
        // Removes the long-pressed label from both lists and the layout, then clears it so a later
        // edit result cannot target it.
        Label label = (Label) mLongClickView.getTag();
        mLabelList.remove(label);
        mLabelItemViewList.remove(mLongClickView);

        removeView(mLongClickView);
        mLongClickView = null;
    }


}
