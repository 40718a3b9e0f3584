/*
 * Holds the index arguments given at construction and returns that same array.
 */
package egi.gallery.photovideo.HidePhoto.ui.widget.actionview;

public class LineSegment {
    private final int[] startIdx;

    public LineSegment(int... startIdx) {
        this.startIdx = startIdx;
    }

    public int[] getStartIdx() {
        return startIdx;
    }
}
