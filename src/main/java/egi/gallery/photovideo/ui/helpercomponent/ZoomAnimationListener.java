/*
 * Callback receiving a zoom scale with its X and Y, then completion.
 */
package egi.gallery.photovideo.ui.helpercomponent;

public interface ZoomAnimationListener {
    public void onZoom(float scale, float x, float y);
    public void onComplete();
}
