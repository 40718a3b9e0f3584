/*
 * Builds a 3x3 grid of buttons inside the given layout and records the labels of tapped cells in
 * order. Disabling each tapped cell means a label appears at most once, so a pattern has at most
 * nine characters. Callers read the result with getPattern, then clear to take the next entry.
 */
package egi.gallery.photovideo.Pattern;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The pattern pad of PattrenActivity and UnlockActivity: nine cells "1".."9" in three rows, tapped in
 * order; a tapped cell is disabled until clear().
 */
class PatternPad {
	private final StringBuilder entered = new StringBuilder();
	private final Button[] cells = new Button[9];

	PatternPad(LinearLayout pad) {
		for (int r = 0; r < 3; r++) {
			LinearLayout row = new LinearLayout(pad.getContext());
			pad.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			for (int c = 0; c < 3; c++) {
				final Button cell = new Button(pad.getContext());
				// The cell at row r, column c is labelled r*3+c+1, so the top row reads 1 2 3 and
				// the bottom row 7 8 9.
				cell.setText(String.valueOf(r * 3 + c + 1));
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						entered.append(cell.getText());
						cell.setEnabled(false);
					}
				});
				cells[r * 3 + c] = cell;
				row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
	}

	String getPattern() {
		return entered.toString();
	}

	void clear() {
		entered.setLength(0);
		// Re-enables every cell as well, since taps disabled them.
		for (Button cell : cells) cell.setEnabled(true);
	}
}
