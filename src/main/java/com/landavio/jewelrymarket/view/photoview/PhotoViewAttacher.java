/*
 * Lets the user pinch-zoom, drag and double-tap-zoom the picture in an ImageView by driving its
 * image matrix. A fit matrix (mBaseMatrix) places the drawable centred inside the padded view, and
 * a gesture matrix (mSuppMatrix) collects every zoom and pan on top of it. Each gesture edits the
 * gesture matrix and calls applyMatrix, which pulls the picture back into bounds and installs the
 * combined matrix. The pre-draw hook compares the drawable and view size with the last ones fitted
 * and refits, dropping the user's zoom, whenever any of them changed.
 */
package com.landavio.jewelrymarket.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Adds pinch zoom, drag and double-tap zoom to an ImageView. The picture starts fitted and
 * centred; it is fitted again whenever the drawable or the view size changes, so an image that
 * arrives later (from the network) is handled too. The attacher lives as long as the view's
 * listeners, so callers need not keep it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * Upper zoom limit relative to the fitted size, because getScale reads only the gesture
     * matrix.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    /**
     * The fit-to-view transform; it is rebuilt only by fit.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after the fit matrix; reset means "fitted".
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch result of base then gesture, rebuilt on every apply, so it holds no state of its
     * own.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused rectangle for the picture's mapped bounds, so applying a matrix allocates nothing.
     */
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    /**
     * Snapshot of what the last fit used; onPreDraw compares against it to decide whether to
     * refit.
     */
    private Drawable mLastDrawable;
    private int mLastWidth, mLastHeight;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // setImageMatrix has an effect only under the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before adding keeps a single registration when an attach reaches an
                // observer that already holds this listener.
                v.getViewTreeObserver().removeOnPreDrawListener(PhotoViewAttacher.this);
                v.getViewTreeObserver().addOnPreDrawListener(PhotoViewAttacher.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnPreDrawListener(PhotoViewAttacher.this);
            }
        });
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        // Clamps the step so the total zoom stays between 1 and MAX_SCALE: at
                        // scale 2.5 a pinch factor of 1.5 becomes min(1.5, 3 / 2.5) = 1.2, giving
                        // exactly 3; at scale 1 a factor of 0.8 becomes max(1, 0.8) = 1.
                        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                        // Scaling about the focus point keeps the spot between the fingers still
                        // on screen.
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true on down is what lets the detector go on to report scrolls
                        // and double taps.
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        // dx and dy are the distance travelled back from the last event, so the
                        // picture moves by their negation to follow the finger.
                        mSuppMatrix.postTranslate(-dx, -dy);
                        applyMatrix();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // The small margin above 1 absorbs float drift: a zoomed picture snaps
                        // back to fitted, and a fitted one doubles about the tap point and is then
                        // pulled into bounds.
                        if (getScale() > 1.01f) {
                            mSuppMatrix.reset();
                        } else {
                            mSuppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                        }
                        applyMatrix();
                        return true;
                    }
                });
        // Before layout the view size is zero and the fit leaves the base matrix as identity; the
        // first pre-draw then sees a new size and fits again.
        fit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a picture the touch is not consumed, so it reaches the view's other handlers.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector is skipped, so two moving fingers do not also pan.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onPreDraw() {
        // The drawable is compared by reference, so setting any new drawable object refits and
        // drops the zoom.
        if (mImageView.getDrawable() != mLastDrawable || mImageView.getWidth() != mLastWidth
                || mImageView.getHeight() != mLastHeight) {
            fit();
        }
        return true;
    }

    /**
     * The gesture matrix only ever gets equal x and y scales and translations, so its x scale is
     * the whole zoom.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the drawable into the view, centred, and drops any user zoom. */
    private void fit() {
        Drawable drawable = mImageView.getDrawable();
        // The snapshot is taken first, so the next pre-draw sees no change and does not refit
        // again.
        mLastDrawable = drawable;
        mLastWidth = mImageView.getWidth();
        mLastHeight = mImageView.getHeight();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        float viewWidth = mLastWidth - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        float viewHeight = mLastHeight - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        // A missing drawable, a view with no room left after padding, or a picture without an
        // intrinsic size leaves the base matrix as identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio and centres the picture: a 1000x500 drawable in a
            // 400x400 area scales by 0.4 to 400x200 and is offset 100 down.
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the picture centred where it is smaller than the view and edge-bound where larger. */
    private void applyMatrix() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable's bounds through base and gesture to get where it currently sits.
            mDrawMatrix.mapRect(mRect);
            float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            // The correction goes into the gesture matrix, so later gestures start from the
            // bounded position.
            mSuppMatrix.postTranslate(correction(mRect.left, mRect.right, viewWidth),
                    correction(mRect.top, mRect.bottom, viewHeight));
        }
        // The draw matrix is rebuilt because the correction changed the gesture matrix after the
        // first build.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /**
     * Returns the shift for one axis: in a 400-wide area, a 300-wide picture at -50..250 shifts by
     * (400 - 300) / 2 + 50 = 100 to centre at 50..350; a picture at 20..820 shifts by -20 to close
     * the leading gap; one at -500..300 shifts by 100 so its end meets 400.
     */
    private static float correction(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
