// Stand-in for the colour picker library, which no registry here serves: told of each colour tapped.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
