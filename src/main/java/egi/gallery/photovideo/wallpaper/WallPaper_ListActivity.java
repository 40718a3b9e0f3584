/*
 * Activity that shows a two-column grid of wallpaper thumbnails from an image search. onCreate
 * reads the search term and filters from intent extras, turns labels into query values, builds the
 * query URL and calls GetData. GetData shows a progress dialog and fetches JSON with AQuery. Its
 * callback parses the reply with Gson into a User, stores the hit list in datalist and only then
 * attaches the CustomGrid adapter. Tapping a cell opens WallPaperViewActivity with that hit's two
 * image URLs.
 */
package egi.gallery.photovideo.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;
import egi.gallery.photovideo.wallpaper.DataModel.User;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class WallPaper_ListActivity extends AppCompatActivity {
	String url = "";
	GridView grid;
	CustomGrid adapter;
	private ProgressDialog dialog;
	private String new_url,oreder,orientation,min_width,min_height,URL_NAME;
	private ImageView img_back, ivsearch, img_menu;
	private Toolbar toolbar;
	private TextView tvname;
	/**
	 * Replaced in onCreate by the value from Constant.getthemecolor before the toolbar is painted.
	 */
	private int color_value_change = -1526726656;
	private int total_count;
	private int columnsCount;
	/**
	 * Hit list from the last successful response; null until the callback fills it, and read by
	 * position by both the adapter and the grid click handler.
	 */
	private ArrayList<User> datalist;
	private AdView adView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The banner is created and loaded only when ads are switched on; otherwise
		// banner_container9 stays empty.
		if (Ever_Green_3D_gallery_const.isActive_ad){
			adView1 = new AdView(this, Ever_Green_3D_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container9);
			adContainer.addView(adView1);
			adView1.loadAd();
		}
		Bundle extras = getIntent().getExtras();
		// Without extras every query value is an empty string; with extras, an absent key makes
		// getString return null, which string concatenation later writes into the URL as the text
		// null.
		if (extras == null) {
			URL_NAME = "";
			oreder = "";
			orientation = "";
			min_width = "";
			min_height = "";
		} else {
			URL_NAME= extras.getString("TYPE");
			oreder = extras.getString("color");
			orientation = extras.getString("orientation");
			min_width = extras.getString("min_width");
			min_height = extras.getString("min_height");
		}

		// Labels become query values: color All becomes all, and Editor's Choice with its trailing
		// space becomes ec; any other value is sent unchanged. The null checks keep
		// equalsIgnoreCase from running on a missing extra.
		if (oreder != null&&oreder.equalsIgnoreCase("All")){
			oreder="all";
		}
		if (oreder != null&&oreder.equalsIgnoreCase("Editor's Choice ")){
			oreder="ec";
		}
		if (orientation != null&&orientation.equalsIgnoreCase("All")){
			orientation="all";
		}

		toolbar = (Toolbar) findViewById(R.id.toolbar1);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_menu = (ImageView) findViewById(R.id.img_menu);
		ivsearch = (ImageView) findViewById(R.id.ivsearch);
		tvname = (TextView) findViewById(R.id.tvname);
		tvname.setText(URL_NAME);
		color_value_change = Constant.getthemecolor(this);
		changeBackgroundColor(color_value_change);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		setSupportActionBar(toolbar);
		img_menu.setVisibility(View.GONE);
		ivsearch.setVisibility(View.GONE);
		grid=(GridView)findViewById(R.id.grid);
		adapter=new CustomGrid(WallPaper_ListActivity.this);
		// The color value fills both order and colors. For TYPE cats with color and orientation
		// All, the URL carries q=cats, order=all, colors=all and orientation=all, asking for up to
		// 200 results.
		new_url=Ever_Green_3D_gallery_const.IMAGE_SERVER + "?key=YOUR_PIXABAY_API_KEY&image_type=photo&q="+URL_NAME+"&order="+oreder+"&pretty=true&per_page=200&min_width="+min_width+"&min_height="+min_height+"&colors="+oreder+"&orientation="+orientation;
		GetData(new_url);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent=new Intent(WallPaper_ListActivity.this,WallPaperViewActivity.class);
				// The position indexes datalist directly, matching getItem; the high extra carries
				// webformatURL and the low extra previewURL.
				intent.putExtra("img_url_high",datalist.get(position).getWebformatURL() );
				intent.putExtra("img_url_low",datalist.get(position).getPreviewURL() );
				startActivity(intent);
			}
		});



		
	}
	/**
	 * Zero means no custom theme color, so the toolbar falls back to the toolbar_color resource;
	 * any other value is painted as is and kept in color_value_change.
	 */
	private void changeBackgroundColor(int selectedColor) {

		if (selectedColor == 0) {
			color_value_change = selectedColor;
			toolbar.setBackgroundColor(getResources().getColor(
					R.color.toolbar_color));
		} else {
			color_value_change = selectedColor;
			toolbar.setBackgroundColor(selectedColor);
		}
	}

	/**
	 * Each call creates a new dialog that cannot be cancelled, so the grid stays blocked until the
	 * callback dismisses it.
	 */
	public void GetData(String URL) {
		dialog = new ProgressDialog(WallPaper_ListActivity.this);
		// BadTokenException is caught and logged, so a show attempted when the activity window
		// cannot host the dialog does not end the activity.
		try{
			dialog.show();
		}
		catch (WindowManager.BadTokenException e) {
			Log.d("BadTokenException 1 : ",e.toString());
		}

		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.progress_dialog);
		// Shown again once the transparent background and the progress_dialog layout are in place.
		try{
			dialog.show();
		}
		catch (WindowManager.BadTokenException e) {
			Log.d("BadTokenException 2 : ",e.toString());
		}
		AQuery aq = new AQuery(WallPaper_ListActivity.this);

		// The callback touches the dialog and grid directly, relying on AQuery delivering it on
		// the main thread.
		aq.ajax(URL, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {


				// A null json means the request or its parsing failed; both branches dismiss the
				// dialog first.
				if (json != null) {
					dialog.dismiss();
					// The org.json reply is turned into text and parsed again with Gson to map it
					// onto User; totalHits goes to total_count and the hits list to datalist.
					JsonParser jsonParse = new JsonParser();
					JsonElement gsonformate = jsonParse
							.parse(json.toString());
					Type type = new TypeToken<User>() {
					}.getType();

					User jsonFormate = new Gson().fromJson(
							gsonformate, type);

					total_count = jsonFormate.getTotalHits();
					datalist = jsonFormate.getHits();
					// The adapter is attached only after datalist is set, since getCount and
					// getView read it.
					grid.setAdapter(adapter);
					grid.setNumColumns(2);
				} else {
					dialog.dismiss();
					Toast.makeText(WallPaper_ListActivity.this,
							"Please Try Again Latter..", Toast.LENGTH_LONG)
							.show();
					
				}
			}
		});
	}
	/**
	 * Adapter exposing datalist to the grid; item ids are simply positions.
	 */
	public class CustomGrid extends BaseAdapter{
		private Context mContext;
		private ImageLoader imageLoader = ImageLoader.getInstance();private DisplayImageOptions options;

		public CustomGrid(Context c){
			mContext = c;
			// Each cell shows the nophotos drawable while loading, for an empty URI or on failure,
			// and images are cached in memory and on disc.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.nophotos)
					.showImageForEmptyUri(R.drawable.nophotos)
					.showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.build();
			// Configures the shared ImageLoader singleton with defaults, which must happen before
			// displayImage is used.
			imageLoader.init(ImageLoaderConfiguration.createDefault(c));

		}
		@Override
		public int getCount() {
			return datalist.size();
		}

		@Override
		public Object getItem(int position) {
			return datalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int postion, View convertView, ViewGroup parent) {
			ViewHolder holder;
			LayoutInflater inflater = (LayoutInflater) WallPaper_ListActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A cell is inflated only when no recycled view is passed in; recycled views keep
			// their ViewHolder in the tag.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.wallpaper_view, parent, false);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.grid_image = (ImageView) convertView.findViewById(R.id.album_image);
			holder.tvfavorite=(TextView)convertView.findViewById(R.id.tvfavorite);
			holder.tvlike=(TextView)convertView.findViewById(R.id.tvlike);


			// The thumbnail uses previewURL, the same URL later passed to the viewer as
			// img_url_low.
			imageLoader.displayImage(datalist.get(postion).previewURL, holder.grid_image, options);
			holder.tvfavorite.setText(datalist.get(postion).favorites);
			holder.tvlike.setText(datalist.get(postion).likes);
			return convertView;
		}


		}
	/**
	 * Holds one cell's views and is stored as that cell's tag.
	 */
	public class ViewHolder {
		private TextView tvfavorite;
		private ImageView grid_image;
		private TextView tvlike;
		   }
	/**
	 * Only delegates to the default back handling; the toolbar back icon routes here too.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


}
