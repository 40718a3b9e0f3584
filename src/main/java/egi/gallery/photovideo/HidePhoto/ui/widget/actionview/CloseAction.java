package egi.gallery.photovideo.HidePhoto.ui.widget.actionview;

public class CloseAction extends Action {

    public CloseAction() {
        // Two diagonals crossing at the centre. The third group repeats the first diagonal.
        lineData = new float[]{0.239375F, 0.239375F, 0.760625F, 0.760625F, 0.239375F, 0.760625F, 0.760625F, 0.239375F, 0.239375F, 0.239375F, 0.760625F, 0.760625F};
    }
}
