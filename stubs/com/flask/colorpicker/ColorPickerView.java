// Stand-in for the colour picker library, which no registry here serves: swatches round the hue circle, the picked one marked.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { FLOWER }

    private final Integer[] colors;
    private int selected;

    public ColorPickerView(Context context, int density, int initialColor,
                           final OnColorChangedListener changed, final OnColorSelectedListener picked) {
        super(context);
        setOrientation(VERTICAL);
        colors = new Integer[density];
        selected = initialColor;
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < density; i++) {
            // Offers only density hues at full saturation and brightness, so the paler and darker
            // colours of the library's wheel cannot be picked here.
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            colors[i] = color;
            if (i % 6 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            View swatch = new View(context);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = color;
                    mark();
                    if (changed != null) changed.onColorChanged(color);
                    if (picked != null) picked.onColorSelected(color);
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(swatch, lp);
        }
        mark();
    }

    private void mark() {
        for (int i = 0; i < colors.length; i++) {
            View swatch = ((LinearLayout) getChildAt(i / 6)).getChildAt(i % 6);
            GradientDrawable d = new GradientDrawable();
            d.setColor(colors[i]);
            if (colors[i] == selected) d.setStroke(6, Color.BLACK);
            swatch.setBackground(d);
            swatch.setSelected(colors[i] == selected);
        }
    }

    public int getSelectedColor() {
        return selected;
    }

    public Integer[] getAllColors() {
        return colors;
    }
}
