/*
 * Three short horizontal dashes at heights 0.25, 0.5 and 0.75, with isPlus overridden to true.
 */
package egi.gallery.photovideo.HidePhoto.ui.widget.actionview;

public class MoreAction extends Action {

    @Override
    public boolean isPlus() {
        return true;
    }

    public MoreAction() {
        lineData = new float[]{0.435F, 0.25F, 0.565F, 0.25F, 0.435F, 0.5F, 0.565F, 0.5F, 0.435F, 0.75F, 0.565F, 0.75F};
    }

}
