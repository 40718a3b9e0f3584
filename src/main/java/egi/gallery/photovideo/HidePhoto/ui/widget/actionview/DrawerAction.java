/*
 * Three horizontal bars from 0.1375 to 0.8625, at heights near 0.293, 0.5 and 0.707.
 */
package egi.gallery.photovideo.HidePhoto.ui.widget.actionview;

public class DrawerAction extends Action {
    public DrawerAction() {
        lineData = new float[]{0.1375F, 0.29299998F, 0.8625F, 0.29299998F, 0.1375F, 0.5F, 0.8625F, 0.5F, 0.1375F, 0.707F, 0.8625F, 0.707F};
    }
}
