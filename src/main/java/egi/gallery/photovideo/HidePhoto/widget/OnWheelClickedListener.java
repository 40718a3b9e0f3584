package egi.gallery.photovideo.HidePhoto.widget;

/**
 * The wheel clicked listener interface
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * 
     * @param wheel
     *            the wheel view
     * @param itemIndex
     *            the index of clicked item
     */
	//当选项点击时的监听事件
    void onItemClicked(WheelView wheel, int itemIndex);
}
