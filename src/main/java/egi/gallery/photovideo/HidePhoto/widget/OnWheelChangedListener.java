package egi.gallery.photovideo.HidePhoto.widget;

/**
 * Reports both the previous and the new current item index of the wheel.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 
     * @param wheel
     *            the wheel view whose state has changed
     * @param oldValue
     *            the old value of current item
     * @param newValue
     *            the new value of current item
     */
	//当选项变化时的监听事件
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
