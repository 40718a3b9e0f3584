package egi.gallery.photovideo.HidePhoto.widget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	
	/** 
	 * 返回当前值. 
	 * @param index - 0,1,2,,maxLength-1 
	 * @return the item text
	 */
	//获取当前值
	String getItem(int index);
    
    /**
     * 可以有一共多少值.
     * @return count of wheel items
     */
	//可以有一共多少值
    int getItemsCount();
    
    /**
     * 返回选项的最大长度，最大长度是最长选项的字符数.
     * @return maximum length of wheel item
     */
	//返回选项的最大长度
    int getMaximumLength();
}
