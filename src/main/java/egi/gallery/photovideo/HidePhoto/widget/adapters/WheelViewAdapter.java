package egi.gallery.photovideo.HidePhoto.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 * 转轮视图接口适配器
 */
public interface WheelViewAdapter {
    /**
     * 返回当前项.
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached
     * @return the wheel item View
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a View that displays the data for empty wheel item.
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached
     * @return the wheel item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an DataSetObserver to receive change events.
     * @param observer the object that gets notified when the  data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregisters an DataSetObserver
     * @param observer the object to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
