/*
 * Shows a drawable through an image matrix built from a zoom factor and a pan offset, driven by a
 * scale detector and a gesture detector that onTouchEvent feeds. A pinch keeps scale between 1 and
 * 5. When zoomed, scrolls pan directly and flings start a frame loop that moves the image about
 * every 16 ms through Animation.update until update returns false. updateMatrix clamps the offset
 * and sets the matrix, and it runs on zoom, pan, size change and a new drawable. An optional
 * listener hears touches, scale and position.
 */
package egi.gallery.photovideo.ui.helpercomponent;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// A zoomable image: pinch zooms, and when zoomed a drag or a fling moves the image; when not
// zoomed the parent (the pager) gets the swipes and a tap is a click.
public class GestureImageView extends ImageView {
    /**
     * Zoom relative to fitting the whole image inside the view; onScale keeps it between 1 and 5.
     */
    private float scale = 1f;
    /**
     * Pan offset in view pixels from the centred position; it is forced to 0 at scale 1 and
     * clamped by updateMatrix.
     */
    private float x, y;
    private Animation animation;
    private long lastFrame;
    private GestureImageViewListener listener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private final FlingAnimation flingAnimation = new FlingAnimation();

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (animation == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // The real time since the last frame is passed to update, so the motion follows
            // elapsed time and does not depend on the 16 ms delay being exact.
            long duration = now - lastFrame;
            lastFrame = now;
            if (animation.update(GestureImageView.this, duration)) {
                postDelayed(this, 16);
            } else {
                animation = null;
            }
        }
    };

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for the setImageMatrix call in updateMatrix to take
        // effect.
        setScaleType(ScaleType.MATRIX);
        flingAnimation.setListener(new FlingAnimationListener() {
            @Override
            public void onMove(float dx, float dy) {
                moveBy(dx, dy);
            }

            @Override
            public void onComplete() {
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 4 with factor 1.5 gives 6, which is clamped to 5; scale 1 with
                // factor 0.8 stays 1.
                scale = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor()));
                updateMatrix();
                if (listener != null) {
                    listener.onScale(scale);
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling, so the finger takes over.
                animationStop();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap goes to any OnClickListener set on this view.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 or during a pinch, a drag does not pan. distanceX is the previous
                // position minus the current one, so it is negated to move the image with the
                // finger.
                if (scale <= 1f || scaleDetector.isInProgress()) {
                    return false;
                }
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scale <= 1f) {
                    return false;
                }
                // The FlingAnimation turns these velocities into onMove steps, which reach moveBy
                // through the listener set in the constructor.
                flingAnimation.setVelocityX(velocityX);
                flingAnimation.setVelocityY(velocityY);
                animationStart(flingAnimation);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (listener != null) {
            listener.onTouch(event.getX(), event.getY());
        }
        // Not zoomed and one finger: the pager may take the swipe.
        if (getParent() != null) {
            // When zoomed or with several fingers, the parent is told not to intercept, so pans
            // and pinches stay here; otherwise it may take a swipe. The flag is set again on every
            // event.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void animationStart(Animation animation) {
        this.animation = animation;
        lastFrame = SystemClock.uptimeMillis();
        // Removing any pending frame first keeps only one frame loop running when a fling
        // restarts.
        removeCallbacks(frame);
        postDelayed(frame, 16);
    }

    public void animationStop() {
        animation = null;
        removeCallbacks(frame);
    }

    private void moveBy(float dx, float dy) {
        x += dx;
        y += dy;
        updateMatrix();
        if (listener != null) {
            listener.onPosition(x, y);
        }
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        // At scale 1 the offset is reset even before there is a drawable or a size, so zooming
        // back out always recentres the image.
        if (scale <= 1f) {
            x = 0;
            y = 0;
        }
        // With no drawable size or no laid-out view there is nothing to fit yet; onSizeChanged or
        // setImageDrawable calls this again later.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-inside scale times zoom. Example: a 2000x1000 image in a 1000x1000 view fits at 0.5;
        // at zoom 2 it is drawn at 2000x1000, so x may range over plus or minus 500 and y stays 0.
        float s = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight()) * scale;
        float w = d.getIntrinsicWidth() * s;
        float h = d.getIntrinsicHeight() * s;
        // Keep the image over the view: the offset may reach half the overflow each way.
        float maxX = Math.max(0, (w - getWidth()) / 2);
        float maxY = Math.max(0, (h - getHeight()) / 2);
        x = Math.max(-maxX, Math.min(maxX, x));
        y = Math.max(-maxY, Math.min(maxY, y));
        Matrix matrix = new Matrix();
        matrix.setScale(s, s);
        // Centres the scaled image, then shifts it by the clamped offset.
        matrix.postTranslate((getWidth() - w) / 2 + x, (getHeight() - h) / 2 + y);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed; because scale is now 1, updateMatrix also clears the
        // offset, so the image starts centred.
        scale = 1f;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits once the view has a size, since a drawable set before layout could not be fitted
        // then.
        updateMatrix();
    }

    public float getScale() {
        return scale;
    }

    public float getImageX() {
        return x;
    }

    public float getImageY() {
        return y;
    }

    public void setGestureImageViewListener(GestureImageViewListener listener) {
        this.listener = listener;
    }
}
