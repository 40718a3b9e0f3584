/*
 * Receives each fling step's X and Y offset, then completion.
 */
package egi.gallery.photovideo.ui.helpercomponent;

public interface FlingAnimationListener {
    public void onMove(float x, float y);
    public void onComplete();
}
