/*
 * Left-pointing arrow as three four-value groups sharing start (0.21875, 0.5) and ending high,
 * middle and low.
 */
package egi.gallery.photovideo.HidePhoto.ui.widget.actionview;

public class BackAction extends Action {

    public BackAction() {
        lineData = new float[]{0.21875F, 0.5F, 0.52F, 0.2F, 0.21875F, 0.5F, 0.82F, 0.5F, 0.21875F, 0.5F, 0.52F, 0.8F};
        lineSegments.add(new LineSegment(0, 8));
        lineSegments.add(new LineSegment(4));
    }

}
