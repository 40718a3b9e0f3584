/*
 * Builds the wallpaper search screen: two spinners for colour and orientation, two text fields for
 * minimum width and height, and a category list, all filled from string-array resources. Tapping a
 * category starts WallPaper_ListActivity with the category text and the current filter values as
 * string extras. The toolbar takes the saved theme colour when one is set and hides its search and
 * menu icons.
 */
package egi.gallery.photovideo.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;

/** Wallpaper search: a category list and the filters passed on to WallPaper_ListActivity. */
public class WallPaper_Main_Activity extends AppCompatActivity {
	/**
	 * These are read only when a category is tapped, so the values sent are whatever is selected
	 * at that moment.
	 */
	private Spinner spcolor, sporientation;
	private EditText edtmin_width, edtmin_height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
		setSupportActionBar(toolbar);
		if (Constant.getthemecolor(this) != 0) {
			toolbar.setBackgroundColor(Constant.getthemecolor(this));
		}
		((TextView) findViewById(R.id.tvname)).setText("Wallpapers");
		findViewById(R.id.img_menu).setVisibility(View.GONE);
		findViewById(R.id.ivsearch).setVisibility(View.GONE);
		findViewById(R.id.img_menu_right).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		spcolor = (Spinner) findViewById(R.id.spcolor);
		sporientation = (Spinner) findViewById(R.id.sporientation);
		edtmin_width = (EditText) findViewById(R.id.edtmin_width);
		edtmin_height = (EditText) findViewById(R.id.edtmin_height);
		// No separate drop-down layout is set, so simple_spinner_dropdown_item is used for both
		// the closed spinner and its open list.
		spcolor.setAdapter(ArrayAdapter.createFromResource(this, R.array.wallpaper_color, android.R.layout.simple_spinner_dropdown_item));
		sporientation.setAdapter(ArrayAdapter.createFromResource(this, R.array.wallpaper_orientation, android.R.layout.simple_spinner_dropdown_item));

		final ListView lvcategory = (ListView) findViewById(R.id.lvcategory);
		lvcategory.setAdapter(ArrayAdapter.createFromResource(this, R.array.wallpaper_category, android.R.layout.simple_list_item_1));
		lvcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extra keys are case-sensitive: TYPE is upper case and the others are lower
				// case.
				Intent intent = new Intent(WallPaper_Main_Activity.this, WallPaper_ListActivity.class);
				// The category is sent as its displayed text, not as its position.
				intent.putExtra("TYPE", lvcategory.getItemAtPosition(position).toString());
				intent.putExtra("color", spcolor.getSelectedItem().toString());
				intent.putExtra("orientation", sporientation.getSelectedItem().toString());
				// Width and height are sent as raw text; an empty field sends an empty string, and
				// no number check is made here.
				intent.putExtra("min_width", edtmin_width.getText().toString());
				intent.putExtra("min_height", edtmin_height.getText().toString());
				startActivity(intent);
			}
		});
	}
}
