/*
 * Lays out every item view of its adapter in one column and shifts that column so the current item
 * fills the middle row, with two lines framing that row. A drag moves the column by the finger's
 * travel; on release it snaps to the nearest item and tells the change listeners. A touch that
 * never passes the system touch slop counts as a click on the row under the finger. The first
 * child's height is taken as every row's height, so items are expected to be equally tall.
 */
package egi.gallery.photovideo.HidePhoto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import egi.gallery.photovideo.HidePhoto.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: the adapter's item views stacked, the current one in the middle of three visible rows.
 */
public class WheelView extends ViewGroup {
    private static final int VISIBLE_ITEMS = 3;
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * offset is the drag distance in pixels since the last snap; downY is where the touch began;
     * lastY is the previous move position.
     */
    private int offset, downY, lastY;
    private boolean scrolling;
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xff888888);
        linePaint.setStrokeWidth(2);
    }

    /**
     * Creates every item view at once, with no recycling, since the adapter is called with a null
     * convert view.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            addView(adapter.getItem(i, null, this));
        }
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The offset is cleared and a layout requested before the range check, so an out-of-range or
     * unchanged index still snaps the wheel back; listeners hear only a real change.
     */
    public void setCurrentItem(int index) {
        offset = 0;
        requestLayout();
        if (index < 0 || index >= getChildCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemHeight() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with unlimited height so each reports its natural size.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = Math.max(width, child.getMeasuredWidth());
        }
        // The wheel asks for exactly three rows: with 100-pixel rows it wants 300 pixels.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(VISIBLE_ITEMS * itemHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = itemHeight();
        // Centers the current item, then shifts by the drag. With a 300-pixel wheel, 100-pixel
        // rows, current item 2 and no drag, top is 100 - 200 = -100, so item 2 spans 100 to 200,
        // the middle row.
        int top = (getHeight() - h) / 2 - currentItem * h + offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, top + i * h, getWidth(), top + (i + 1) * h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Same center-row position as in onLayout without the drag offset, so the lines stay fixed
        // while items slide.
        int h = itemHeight(), top = (getHeight() - h) / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY(), h = itemHeight();
        // With no children there are no rows to hit, so touches are declined.
        if (h == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement inside the touch slop is not added to the offset, because lastY keeps
                // updating while the drag has not yet begun.
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                }
                if (scrolling) {
                    offset += y - lastY;
                    requestLayout();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    // A drag up gives a negative offset, moving to later items. With 100-pixel
                    // rows, current item 2 and offset -160, round(-1.6) is -2, so the target is 4,
                    // clamped to the last index.
                    int target = Math.max(0, Math.min(getChildCount() - 1, currentItem - Math.round(offset / (float) h)));
                    setCurrentItem(target);
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Counts rows from the center. On a 300-pixel wheel with 100-pixel rows, a tap
                    // at y=260 gives round(1.1) = 1, the item after the current one.
                    int index = currentItem + Math.round((y - getHeight() / 2f) / h);
                    if (index >= 0 && index < getChildCount()) {
                        for (OnWheelClickedListener l : clickingListeners) l.onItemClicked(this, index);
                    }
                }
                break;
        }
        return true;
    }
}
