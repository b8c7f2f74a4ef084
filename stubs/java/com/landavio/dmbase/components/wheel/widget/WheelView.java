// Stand-in for the maker's library com.landavio.dmbase (not served): vertical wheel picker that drags, flings and snaps to a centred item.
package com.landavio.dmbase.components.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.landavio.dmbase.components.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int SNAP_DURATION = 200;

    private AbstractWheelTextAdapter mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private int mScrollOffset;
    private int mItemHeight;
    private boolean mScrolling;
    private boolean mSnapping;
    private boolean mMoved;
    private float mDownY;
    private float mLastY;
    private int mLastScrollerY;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final List<View> mItemViews = new ArrayList<>();
    private final FrameLayout mItemsParent;
    private final Scroller mScroller;
    private final Paint mLinePaint = new Paint();
    private final GradientDrawable mTopShade;
    private final GradientDrawable mBottomShade;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getItemsCount();
            if (mCurrentItem >= count) {
                mCurrentItem = Math.max(0, count - 1);
            }
            if (count == 0) {
                mScrollOffset = 0;
            }
            requestLayout();
            invalidate();
        }
    };

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollerY;
            mLastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !mScroller.isFinished()) {
                postOnAnimation(this);
            } else if (mSnapping || mScrollOffset == 0) {
                mScrollOffset = 0;
                mSnapping = false;
                invalidate();
                finishScrolling();
            } else {
                snap();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsParent = new FrameLayout(context);
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mTopShade = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xDDFFFFFF, 0x00FFFFFF});
        mBottomShade = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xDDFFFFFF, 0x00FFFFFF});
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mItemViews.clear();
        mItemHeight = 0;
        mDataObserver.onChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private View getItemView(int slot, int index) {
        View convert = slot < mItemViews.size() ? mItemViews.get(slot) : null;
        View view = mAdapter.getItem(index, convert, mItemsParent);
        if (slot < mItemViews.size()) {
            mItemViews.set(slot, view);
        } else {
            mItemViews.add(view);
        }
        return view;
    }

    private int getItemHeight() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        if (getItemsCount() > 0) {
            View view = getItemView(0, 0);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
            mItemHeight = view.getMeasuredHeight();
            if (mItemHeight > 0) {
                return mItemHeight;
            }
        }
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int half = mVisibleItems / 2 + 1;
        int slot = 0;
        for (int index = mCurrentItem - half; index <= mCurrentItem + half; index++) {
            if (index < 0 || index >= count) {
                continue;
            }
            View view = getItemView(slot++, index);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(getPaddingLeft(), centerY - itemHeight / 2 + (index - mCurrentItem) * itemHeight + mScrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
        int top = centerY - itemHeight / 2;
        int bottom = top + itemHeight;
        mTopShade.setBounds(0, 0, getWidth(), Math.max(0, top));
        mTopShade.draw(canvas);
        mBottomShade.setBounds(0, Math.min(getHeight(), bottom), getWidth(), getHeight());
        mBottomShade.draw(canvas);
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mDownY = y;
                mLastY = y;
                mMoved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.abs(y - mDownY) > mTouchSlop) {
                    mMoved = true;
                    startScrolling();
                }
                if (mMoved) {
                    doScroll((int) (y - mLastY));
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoved) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity && event.getAction() == MotionEvent.ACTION_UP) {
                        mLastScrollerY = 0;
                        mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                        postOnAnimation(mScrollStep);
                    } else {
                        snap();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    tapAt(y);
                } else {
                    snap();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    /** Scrolls the tapped row to the centre. */
    private void tapAt(float y) {
        int itemHeight = getItemHeight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int steps = (int) Math.floor((y - mScrollOffset - centerY + itemHeight / 2f) / itemHeight);
        int target = Math.max(0, Math.min(getItemsCount() - 1, mCurrentItem + steps));
        int distance = -(target - mCurrentItem) * itemHeight - mScrollOffset;
        if (distance == 0) {
            finishScrolling();
            performClick();
            return;
        }
        startScrolling();
        animateBy(distance);
    }

    /** Moves the content by delta pixels (positive: down, towards earlier items). */
    private void doScroll(int delta) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        if (count == 0) {
            mScrollOffset = 0;
            return;
        }
        mScrollOffset += delta;
        int steps = mScrollOffset / itemHeight;
        int position = mCurrentItem - steps;
        if (position <= 0) {
            steps = mCurrentItem;
            position = 0;
        } else if (position >= count - 1) {
            steps = mCurrentItem - count + 1;
            position = count - 1;
        }
        mScrollOffset -= steps * itemHeight;
        if ((position == 0 && mScrollOffset > 0) || (position == count - 1 && mScrollOffset < 0)) {
            mScrollOffset = 0;
            if (!mSnapping) {
                mScroller.forceFinished(true);
            }
        }
        if (position != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = position;
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, position);
            }
        }
        invalidate();
    }

    /** Settles on the nearest item once a drag or fling has ended. */
    private void snap() {
        int itemHeight = getItemHeight();
        int distance = -mScrollOffset;
        if (mScrollOffset > itemHeight / 2) {
            distance = itemHeight - mScrollOffset;
        } else if (mScrollOffset < -itemHeight / 2) {
            distance = -itemHeight - mScrollOffset;
        }
        if (distance == 0) {
            mScrollOffset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        animateBy(distance);
    }

    private void animateBy(int distance) {
        removeCallbacks(mScrollStep);
        mSnapping = true;
        mLastScrollerY = 0;
        mScroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        postOnAnimation(mScrollStep);
    }

    private void stopAnimation() {
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mSnapping = false;
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
