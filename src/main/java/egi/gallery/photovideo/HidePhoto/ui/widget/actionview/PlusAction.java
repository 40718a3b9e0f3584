package egi.gallery.photovideo.HidePhoto.ui.widget.actionview;

public class PlusAction extends Action {
    public PlusAction() {
        // A vertical and a horizontal line crossing at the centre. The third group repeats the
        // vertical.
        lineData = new float[]{0.5F, 0.20833331F, 0.5F, 0.7916667F, 0.20833333F, 0.5F, 0.7916667F, 0.5F, 0.5F, 0.20833331F, 0.5F, 0.7916667F};
    }
}
