/*
 * Empty abstract base for list adapters; it adds nothing to BaseAdapter.
 */
package egi.gallery.photovideo.adapter;

import android.widget.BaseAdapter;

public abstract class BaseFragmentAdapter extends BaseAdapter {
}
