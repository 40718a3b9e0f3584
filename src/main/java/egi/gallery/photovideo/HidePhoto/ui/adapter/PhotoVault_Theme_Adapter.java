/*
 * Shows one thumbnail per BackgroundDetail item in a grid, loading each image with Picasso and
 * switching two badge icons per row. Every getView call rereads two ints from the default
 * SharedPreferences. The "set" badge appears only when the item is downloaded and its finger id
 * equals the stored FINGER_ID. Rows are recycled through a RecordHolder kept in each view's tag.
 */
package egi.gallery.photovideo.HidePhoto.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import egi.gallery.photovideo.HidePhoto.data.BackgroundDetail;
import egi.gallery.photovideo.HidePhoto.data.DBHelper;
import egi.gallery.photovideo.R;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PhotoVault_Theme_Adapter extends BaseAdapter {
    Context context;
    SharedPreferences mShared;
    BackgroundDetail BackgroundDetail;
    private ArrayList<BackgroundDetail> data_count = new ArrayList<BackgroundDetail>();
    DBHelper dbHelper;
    /**
     * Overwritten on every getView call, so these hold values for the most recently bound row
     * only.
     */
    int custom_id = 0,finger_id=0,custom_finger_id=0,down=0;
    public PhotoVault_Theme_Adapter(Context context,
                                    ArrayList<BackgroundDetail> data_count) {
        this.context = context;
        this.data_count = data_count;
        dbHelper = new DBHelper(context);
        mShared = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getCount() {
        return data_count.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers that need an item must index the list passed to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder;
        final BackgroundDetail StoreItem = data_count.get(position);
        custom_id = mShared.getInt("CONNECT_BACKGROUND_CUSTOM", 0);
        custom_finger_id = mShared.getInt("FINGER_ID", 0);
        if (row == null) {
            // The constructor's context must be an Activity, or this cast throws when the first
            // row is inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.theme_adapter, parent, false);

            holder = new RecordHolder();

            holder.imageItem = row.findViewById(R.id.img_grid_theme);
            holder.img_download = row.findViewById(R.id.img_download);
            holder.img_set =  row.findViewById(R.id.img_set);
            row.setTag(holder);

        } else {
            // A recycled row keeps the holder set on it at inflation, so findViewById runs once
            // per row.
            holder = (RecordHolder) row.getTag();
        }

        down = StoreItem.getDownload_flag();
        finger_id = StoreItem.getFinger_id();
        // Example: flag 1, FINGER_ID pref 3, item id 3 gives download hidden and set shown. Flag 0
        // gives download shown and set hidden whatever the ids are.
        if (down == 1) {
            holder.img_download.setVisibility(View.GONE);
            if (custom_finger_id == finger_id){
                holder.img_set.setVisibility(View.VISIBLE);
            } else {
                holder.img_set.setVisibility(View.GONE);
            }
        } else {
            holder.img_download.setVisibility(View.VISIBLE);
            holder.img_set.setVisibility(View.GONE);
        }
        // Runs on fresh and recycled rows alike. Picasso drops an earlier pending load aimed at
        // the same ImageView.
        Picasso.with(context).load(StoreItem.getFinger_display()).into(holder.imageItem);
        return row;

    }

    static class RecordHolder {
        ImageView imageItem,img_download,img_set;
    }

}
