// Stand-in for the maker's library com.landavio.dmbase (not served): button that counts down seconds and stays disabled meanwhile.
package com.landavio.dmbase.components.timebutton;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

public class TimeButton extends Button {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CharSequence mOriginalText;
    private boolean mCounting;
    private boolean mWantEnabled;
    private int mRemaining;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemaining--;
            if (mRemaining <= 0) {
                stopTimer();
            } else {
                showRemaining();
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Disables the button and shows the seconds left; the text and enabled state come back at 0. */
    public void startTimer(int seconds) {
        if (!mCounting) {
            mOriginalText = getText();
            mWantEnabled = isEnabled();
        }
        mHandler.removeCallbacks(mTick);
        mCounting = true;
        mRemaining = seconds;
        super.setEnabled(false);
        showRemaining();
    }

    public void stopTimer() {
        if (!mCounting) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mCounting = false;
        setText(mOriginalText);
        super.setEnabled(mWantEnabled);
    }

    /** While counting the request is kept and applied when the countdown ends. */
    @Override
    public void setEnabled(boolean enabled) {
        mWantEnabled = enabled;
        if (!mCounting) {
            super.setEnabled(enabled);
        }
    }

    private void showRemaining() {
        setText(mRemaining + "s");
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }
}
