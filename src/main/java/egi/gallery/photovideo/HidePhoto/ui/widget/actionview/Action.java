package egi.gallery.photovideo.HidePhoto.ui.widget.actionview;

import java.util.ArrayList;
import java.util.List;

public abstract class Action {
    // Four floats a line (x1, y1, x2, y2) in a unit box.
    protected float[] lineData;
    protected List<LineSegment> lineSegments = new ArrayList<>();

    public boolean isPlus() {
        return false;
    }

    public float[] getLineData() {
        return lineData;
    }

    public List<LineSegment> getLineSegments() {
        return lineSegments;
    }
}
