package egi.gallery.photovideo.ui.helpercomponent;

/**
 * This interface is used to listen for changes in the state of the GestureImageView. The callbacks
 * here are notified of the position, scale and touches of the view.
 */
public interface GestureImageViewListener {
    public void onPosition(float x, float y);
    public void onScale(float scale);
    public void onTouch(float x, float y);
}
