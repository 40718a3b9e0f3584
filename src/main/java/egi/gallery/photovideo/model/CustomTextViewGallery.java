/*
 * Text view that, in each of its three constructors, loads the typeface asset named by
 * Constant.FONT_NAME1 and applies it in normal style, so every instance made from layouts or code
 * shows that font.
 */
package egi.gallery.photovideo.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import egi.gallery.photovideo.activity.Constant;

public class CustomTextViewGallery extends TextView {


	public CustomTextViewGallery(Context context, AttributeSet attrs,
                                 int defStyle) {
		super(context, attrs, defStyle);
		setType(context);
	}

	public CustomTextViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType(context);
	}

	public CustomTextViewGallery(Context context) {
		super(context);
		setType(context);
	}

	private void setType(Context context) {
		final Typeface face = Typeface.createFromAsset(context.getAssets(),
				Constant.FONT_NAME1);
		setTypeface(face, Typeface.NORMAL);
	}


}
