/*
 * Shows the gallery's main screen: a segmented tab bar over a three-page pager (album, camera and
 * video pages) and a settings panel that slides in from the right. onCreateView inflates the
 * layout, and Rightmenu looks up the panel and attaches its listeners. onCreateView then picks the
 * list or grid page set from the stored view setting, links tabs and pager in setupTabs, and
 * paints the selected options with the stored theme color through changethem. Every settings
 * listener stores the new choice through Constant, for sort options also writes the static order
 * fields of PhoneMediaControl, and then relaunches the hosting activity with its own intent. The
 * new instance then reads everything again.
 */
package egi.gallery.photovideo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.component.PhoneMediaControl;

import java.util.ArrayList;

/**
 * A fragment with no arguments: all of its state comes from the values Constant stores for the
 * activity and from the static fields it writes in other classes.
 */
public class TabsFragmentmain extends Fragment {

    /**
     * Both of these are set to getActivity() in onCreateView, but the listeners below call
     * getActivity() themselves each time.
     */
    Context context;
    Activity activity;
    private SegmentTabLayout mTabLayout;
    /**
     * Filled by appending in onCreateView. The adapter reads entries by position, so index i here
     * must be the page that mTitles[i] labels.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Labels for the segment bar, in page order: index 0 is the album page, 1 the camera page, 2
     * the video page.
     */
    private String[] mTitles = {"Album", "Camera", "Video"};
    private View mDecorView;
    View view;
    /**
     * The settings icon; tapping it shows or hides menu_right.
     */
    private ImageView setting;
    private LinearLayout menu_right;

    /**
     * Each group's listener stores one setting and restarts the activity: view mode, sort field,
     * sort direction and grid column count.
     */
    private RadioGroup grpchangeview, grpname, grpascending, grpgridsize;
    private RadioButton radiodate, radioname, radioascending, radiodecending, radiogrid, radiogrid2, radiogrid3, radiogrid4,
            radiogrid5, radiolist;
    private LinearLayout llchangetheme;
    private TextView tvgridsize, shortby, tvchangeview;
    private ImageView imgcamera, imgcancle, imgchangetheme;
    /**
     * Holds the view mode read at the moment a grid-size button is checked, so that list mode can
     * refuse the change.
     */
    private String view_type;
    /**
     * The theme color that changethem last applied; 0 stands for the resource-based look in
     * changethem.
     */
    private int color_value;
    /**
     * Used as the picker's starting color. This file only reads it and never assigns it.
     */
    public static int currentBackgroundColor = Color.WHITE;

    public TabsFragmentmain() {
        // Required empty public constructor
    }

    /**
     * Builds the whole screen each time the fragment's view is created. The panel lookups in
     * Rightmenu must come before changethem, which writes to those fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout has to be inflated first, because Rightmenu and setupTabs look up their views
        // inside it.
        view = inflater.inflate(R.layout.f_tabslayout_main, container, false);
        super.onCreate(savedInstanceState);
        context = getActivity();
        activity = getActivity();
        setting = (ImageView) view.findViewById(R.id.setting);
        menu_right = (LinearLayout) view.findViewById(R.id.menu_right);
        // Looks up every panel widget and attaches the listeners; changethem below uses the fields
        // set here and would throw NullPointerException if it ran first.
        Rightmenu(view);
        // The panel starts hidden on every creation, so after any settings restart the user sees
        // the pages, not the panel.
        menu_right.setVisibility(View.GONE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel: visible becomes GONE, anything else (GONE or INVISIBLE)
                // becomes VISIBLE.
                if (menu_right.getVisibility() == View.VISIBLE) {
                    menu_right.setVisibility(View.GONE);
                } else {
                    menu_right.setVisibility(View.VISIBLE);
                }
            }
        });
        // The list or grid page set is chosen only here, at view creation. A changed view setting
        // takes effect only because the listeners restart the activity. Camera stays at index 1 in
        // both sets, and the set always has three entries to match mTitles.
        if (Constant.getlist(getActivity()).equalsIgnoreCase("list")) {
            mFragments.add(new ListFragment());
            mFragments.add(new CameraFragment());
            mFragments.add(new VideoAllbumListFragment());
        } else {
            mFragments.add(new GalleryFragment());
            mFragments.add(new CameraFragment());
            mFragments.add(new VideoAllbumGridViewFragment());
        }

        Log.d("FRAGMENT_SIZE", "" + mFragments.size());
        mDecorView = getActivity().getWindow().getDecorView();
        // mTabLayout must be assigned before setupTabs, which calls setTabData and attaches
        // listeners on it.
        mTabLayout = (SegmentTabLayout) view.findViewById(R.id.tl_3);
        setupTabs();
        // When no color is stored, main_blue is used for display only and is not saved, so the
        // next start again finds 0 and falls back to it. Both branches end in changethem with
        // color_value.
        color_value = Constant.getthemecolor(getActivity());
        if (color_value == 0) {
            color_value = getResources().getColor(R.color.main_blue);
            changethem(color_value);
        } else {
            changethem(color_value);
        }

        return view;
    }

    /**
     * Marks the stored settings in the panel. For each group it reads the current value through
     * Constant and colors the matching radio button, then colors the three section headings and
     * the camera and theme icons. With 0 it uses the ab drawable and the toolbar_color resource;
     * with any other value it uses that color. Example: stored "list", 4 columns, "name", "DESC"
     * and 0xFF2196F3 gives radiolist, radiogrid4, radioname and radiodecending that background.
     */
    private void changethem(int selectedColor) {
        // Only a caller passing 0 reaches this branch; onCreateView replaces a stored 0 with
        // main_blue before calling.
        if (selectedColor == 0) {
            color_value = selectedColor;
            //grid
            if (Constant.getcoloumnno(getActivity()) == 2) {
                radiogrid2.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(getActivity()) == 3) {
                radiogrid3.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(getActivity()) == 4) {
                radiogrid4.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(getActivity()) == 5) {
                radiogrid5.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(getActivity()) == 0) {
                radiogrid3.setBackground(getResources().getDrawable(R.drawable.ab));
            }
            // An empty view setting is treated like "grid", which matches onCreateView, where
            // anything but "list" selects the grid pages.
            if (Constant.getlist(getActivity()).equalsIgnoreCase("list")) {
                radiolist.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getlist(getActivity()).equalsIgnoreCase("grid")) {
                radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getlist(getActivity()).equalsIgnoreCase("")) {
                radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
            }
            // Only "name" or "date" get a highlight; any other stored value leaves both buttons
            // plain.
            if (Constant.getordername(getActivity()).equalsIgnoreCase("name")) {
                radioname.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getordername(getActivity()).equalsIgnoreCase("date")) {
                radiodate.setBackground(getResources().getDrawable(R.drawable.ab));
            }

            // Compared without regard to case, against the "ASC" and "DESC" strings that
            // grpascending stores.
            if (Constant.getordervalue(getActivity()).equalsIgnoreCase("ASC")) {

                radioascending.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getordervalue(getActivity()).equalsIgnoreCase("DESC")) {
                radiodecending.setBackground(getResources().getDrawable(R.drawable.ab));
            }
            tvgridsize.setTextColor(getResources().getColor(R.color.toolbar_color));
            shortby.setTextColor(getResources().getColor(R.color.toolbar_color));
            tvchangeview.setTextColor(getResources().getColor(R.color.toolbar_color));
            // Both icons are tinted through their background drawables, so whatever drawable the
            // layout gives them takes the toolbar color.
            imgchangetheme.getBackground().setTint(getResources().getColor(R.color.toolbar_color));
            imgcamera.getBackground().setTint(getResources().getColor(R.color.toolbar_color));
        } else {
            color_value = selectedColor;
            // setBackgroundColor leaves a ColorDrawable as the background, so the setTint calls at
            // the end of this branch act on those color drawables.
            imgchangetheme.setBackgroundColor(selectedColor);
            imgcamera.setBackgroundColor(selectedColor);
            // Same rule as the resource branch: "list" marks the list button, while "grid" or an
            // empty value marks the grid button.
            if (Constant.getlist(getActivity()).equalsIgnoreCase("list")) {
                radiolist.setBackgroundColor(selectedColor);
            } else if (Constant.getlist(getActivity()).equalsIgnoreCase("grid")) {
                radiogrid.setBackgroundColor(selectedColor);
            } else if (Constant.getlist(getActivity()).equalsIgnoreCase("")) {
                radiogrid.setBackgroundColor(selectedColor);
            }
            // grid
            if (Constant.getcoloumnno(getActivity()) == 2) {
                radiogrid2.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(getActivity()) == 3) {
                radiogrid3.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(getActivity()) == 4) {
                radiogrid4.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(getActivity()) == 5) {
                radiogrid5.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(getActivity()) == 0) {
                radiogrid2.setBackgroundColor(selectedColor);
            }
            //order
            if (Constant.getordername(getActivity()).equalsIgnoreCase("name")) {
                radioname.setBackgroundColor(selectedColor);
            } else if (Constant.getordername(getActivity()).equalsIgnoreCase("date")) {
                radiodate.setBackgroundColor(selectedColor);
            }
            if (Constant.getordervalue(getActivity()).equalsIgnoreCase("ASC")) {
                radioascending.setBackgroundColor(selectedColor);

            } else if (Constant.getordervalue(getActivity()).equalsIgnoreCase("DESC")) {
                radiodecending.setBackgroundColor(selectedColor);
            }
            //Text
            tvgridsize.setTextColor(selectedColor);
            shortby.setTextColor(selectedColor);
            tvchangeview.setTextColor(selectedColor);
            // Tints the color drawables set at the start of this branch with the same color.
            imgcamera.getBackground().setTint(selectedColor);
            imgchangetheme.getBackground().setTint(selectedColor);
        }
    }

    /**
     * Looks up the panel's widgets in v (the inflated fragment layout) and attaches one listener
     * per control. It only wires things up; the stored values are painted later by changethem.
     */
    private void Rightmenu(View v) {

        radiogrid2 = (RadioButton) v.findViewById(R.id.radiogrid2);
        radiogrid3 = (RadioButton) v.findViewById(R.id.radiogrid3);
        radiogrid4 = (RadioButton) v.findViewById(R.id.radiogrid4);
        radiogrid5 = (RadioButton) v.findViewById(R.id.radiogrid5);
        radiolist = (RadioButton) v.findViewById(R.id.radiolist);
        radiogrid = (RadioButton) v.findViewById(R.id.radiogrid);
        radioascending = (RadioButton) v.findViewById(R.id.radioascending);
        radiodecending = (RadioButton) v.findViewById(R.id.radiodecending);
        radiodate = (RadioButton) v.findViewById(R.id.radiodate);
        radioname = (RadioButton) v.findViewById(R.id.radioname);
        imgcamera = (ImageView) v.findViewById(R.id.imgcamera);
        imgchangetheme = (ImageView) v.findViewById(R.id.imgchangetheme);
        // Launches the system image-capture intent with startActivity, so no result comes back to
        // this fragment and nothing here refreshes when the photo is taken.
        imgcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });
        imgchangetheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = getActivity();
                // Opens a flower-wheel color picker, density 12, starting at
                // currentBackgroundColor. Only the OK button saves anything; cancel and dismiss
                // leave the stored theme as it was.
                ColorPickerDialogBuilder
                        .with(context)
                        .setTitle("Choose Colour")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            // Fires on every move of the picker and only logs the value; nothing
                            // is applied until OK.
                            @Override
                            public void onColorChanged(int selectedColor) {
                                // Handle on color change
                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                // Shows the color as hex; for example 0xFF2196F3 shows as
                                // "onColorSelected: 0xff2196f3", because toHexString prints an
                                // opaque (negative) int as eight lowercase digits.
                                toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                // The color is stored before the restart below, so the new
                                // instance's onCreateView reads it back through getthemecolor and
                                // applies it.
                                changeBackgroundColor(selectedColor);
                                // Builds a text list of the picker's non-null colors, each on its
                                // own line as uppercase hex; for example 0xFF2196F3 becomes
                                // "#FF2196F3".
                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color != null) {
                                            if (sb == null) {
                                                sb = new StringBuilder("Color List:");
                                            }
                                            sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                }
                                // Reuses the activity's own launch intent, so the relaunch opens
                                // the same activity with the same extras; addFlags changes that
                                // intent object in place.
                                Intent intent = getActivity().getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                // The transition override is called both before and after finish()
                                // to keep the close and the reopen free of animation.
                                getActivity().overridePendingTransition(0, 0);
                                // finish() only schedules the teardown, so the fragment is still
                                // attached when startActivity runs on the next line.
                                getActivity().finish();
                                getActivity().overridePendingTransition(0, 0);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(false)
                        .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });
        // These groups get their listeners below. Because every change restarts the activity, each
        // listener handles one choice at a time.
        grpname = (RadioGroup) v.findViewById(R.id.grpname);
        grpgridsize = (RadioGroup) v.findViewById(R.id.grpgridsize);
        grpchangeview = (RadioGroup) v.findViewById(R.id.grpchangeview);
        grpascending = (RadioGroup) v.findViewById(R.id.grpascending);
        imgcancle = (ImageView) v.findViewById(R.id.imgcancle);
        tvgridsize = (TextView) v.findViewById(R.id.tvgridsize);
        tvchangeview = (TextView) v.findViewById(R.id.tvchangeview);
        shortby = (TextView) v.findViewById(R.id.shortby);

        // Closes the panel without changing any setting.
        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_right.setVisibility(View.GONE);
            }
        });
        // Stores "list" or "grid" and restarts; the new onCreateView reads the value to pick the
        // page set. Any other checked id does nothing.
        grpchangeview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiolist) {
                    Constant.setlist(getActivity(), "list");
                    Intent intent = getActivity().getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    getActivity().overridePendingTransition(0, 0);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    startActivity(intent);
                } else if (checkedId == R.id.radiogrid) {

                    Constant.setlist(getActivity(), "grid");
                    Intent intent = getActivity().getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    getActivity().overridePendingTransition(0, 0);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    startActivity(intent);

                }
            }
        });
        // Stores the sort field and, if the stored direction is "ASC" or "DESC", sets the static
        // PhoneMediaControl order: the MediaStore column in orderby and the direction with a
        // leading space in orderby_name. With any other stored direction, the field is saved but
        // neither the statics nor the screen change until another setting restarts it.
        grpname.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioname) {
                    Constant.setordername(getActivity(), "name");
                    if (Constant.getordervalue(getActivity()).equalsIgnoreCase("ASC")) {
                        // Example: "name" with a stored "ASC" gives orderby = DISPLAY_NAME and
                        // orderby_name = " ASC" before the restart.
                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    } else if (Constant.getordervalue(getActivity()).equalsIgnoreCase("DESC")) {

                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }

                } else if (checkedId == R.id.radiodate) {
                    // Date sorting uses DATE_MODIFIED; for example, "date" with a stored "DESC"
                    // gives orderby = DATE_MODIFIED and orderby_name = " DESC".
                    Constant.setordername(getActivity(), "date");
                    if (Constant.getordervalue(getActivity()).equalsIgnoreCase("ASC")) {

                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    } else if (Constant.getordervalue(getActivity()).equalsIgnoreCase("DESC")) {

                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);

                    }
                }
            }
        });
        // The direction counterpart of grpname: it stores "ASC" or "DESC", then rebuilds the same
        // static pair from the stored field. If the field is neither "name" nor "date", only the
        // direction is saved and no restart happens.
        grpascending.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioascending) {
                    Constant.setordervalue(getActivity(), "ASC");
                    if (Constant.getordername(getActivity()).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    } else if (Constant.getordername(getActivity()).equalsIgnoreCase("date")) {
                        // Example: stored field "date" and a tap on ascending give orderby =
                        // DATE_MODIFIED and orderby_name = " ASC".
                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }

                } else if (checkedId == R.id.radiodecending) {
                    // Same as the ascending branch, with " DESC" written to orderby_name.
                    Constant.setordervalue(getActivity(), "DESC");
                    if (Constant.getordername(getActivity()).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    } else if (Constant.getordername(getActivity()).equalsIgnoreCase("date")) {
                        PhoneMediaControl.orderby = MediaStore.Images.ImageColumns.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                }
            }
        });

        // Grid size applies only in grid mode. In list mode the static COLUMN_NO is still set, but
        // nothing is stored and an alert asks the user to switch to grid view first. In grid mode
        // the count is stored and the activity restarts, after which changethem highlights that
        // count's button. Example: grid mode and radiogrid4 give COLUMN_NO = 4, a stored 4 and a
        // restart.
        grpgridsize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiogrid2) {
                    view_type = Constant.getlist(getActivity());
                    if (view_type.equalsIgnoreCase("list")) {
                        Ever_Green_3D_gallery_Main.COLUMN_NO = 2;
                        // The alert can't be cancelled by back or an outside tap; only its Done
                        // button closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // BUTTON1 and BUTTON2 are the older names for the positive and negative
                        // buttons. getButton is called after show() because the dialog creates its
                        // buttons when it is shown.
                        Button btn = alertDialog.getButton(DialogInterface.BUTTON1);
                        btn.setTextColor(getResources().getColor(R.color.black));
                        Button btn1 = alertDialog.getButton(DialogInterface.BUTTON2);
                        btn1.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        // Sets both the static count and the stored count before the restart, so
                        // the new instance sees 2 either way.
                        Ever_Green_3D_gallery_Main.COLUMN_NO = 2;
                        Constant.setcoloumnno(getActivity(), 2);
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                } else if (checkedId == R.id.radiogrid3) {
                    // Same as the two-column branch, with 3 columns.
                    view_type = Constant.getlist(getActivity());
                    if (view_type.equalsIgnoreCase("list")) {
                        Ever_Green_3D_gallery_Main.COLUMN_NO = 3;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button btn = alertDialog.getButton(DialogInterface.BUTTON1);
                        btn.setTextColor(getResources().getColor(R.color.black));
                        Button btn1 = alertDialog.getButton(DialogInterface.BUTTON2);
                        btn1.setTextColor(getResources().getColor(R.color.black));
                    } else {

                        Ever_Green_3D_gallery_Main.COLUMN_NO = 3;

                        Constant.setcoloumnno(getActivity(), 3);
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }

                } else if (checkedId == R.id.radiogrid4) {
                    // Same as the two-column branch, with 4 columns.
                    view_type = Constant.getlist(getActivity());
                    if (view_type.equalsIgnoreCase("list")) {
                        Ever_Green_3D_gallery_Main.COLUMN_NO = 4;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button btn = alertDialog.getButton(DialogInterface.BUTTON1);
                        btn.setTextColor(getResources().getColor(R.color.black));
                        Button btn1 = alertDialog.getButton(DialogInterface.BUTTON2);
                        btn1.setTextColor(getResources().getColor(R.color.black));
                    } else {

                        Ever_Green_3D_gallery_Main.COLUMN_NO = 4;
                        Constant.setcoloumnno(getActivity(), 4);
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                } else if (checkedId == R.id.radiogrid5) {
                    // Same as the two-column branch, with 5 columns.
                    view_type = Constant.getlist(getActivity());
                    if (view_type.equalsIgnoreCase("list")) {
                        Ever_Green_3D_gallery_Main.COLUMN_NO = 5;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button btn = alertDialog.getButton(DialogInterface.BUTTON1);
                        btn.setTextColor(getResources().getColor(R.color.black));
                        Button btn1 = alertDialog.getButton(DialogInterface.BUTTON2);
                        btn1.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        Ever_Green_3D_gallery_Main.COLUMN_NO = 5;

                        Constant.setcoloumnno(getActivity(), 5);
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * The theme color is kept through Constant.setthemecolor and read back with getthemecolor in
     * onCreateView. There, a value of 0 means nothing has been saved.
     */
    private void changeBackgroundColor(int selectedColor) {
        Constant.setthemecolor(getActivity(), selectedColor);
    }

    /**
     * Attaches the adapter to the pager, sets the tab labels from mTitles and keeps tabs and pages
     * in step in both directions. The adapter uses the activity's support FragmentManager.
     */
    private void setupTabs() {
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_2);
        viewPager.setAdapter(new MyPagerAdapter(getActivity().getSupportFragmentManager()));
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager to the same index; tabs and pages share indexes 0 to
                // 2.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the highlighted tab to the page that was selected.
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the album page (index 0) after every creation, including each settings restart.
        viewPager.setCurrentItem(0);
    }

    /**
     * The count comes from mFragments and the titles from mTitles, so a page added to only one
     * of them breaks paging or titles. getItem returns the instances built in onCreateView instead
     * of creating new ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid for positions 0 to 2 only, matching mTitles; a fourth fragment without a
            // fourth title would throw here.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time; a position beyond mFragments throws
            // IndexOutOfBoundsException.
            return mFragments.get(position);
        }
    }

    /**
     * A short toast on the hosting activity, used here to show the picked color.
     */
    private void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }


}
