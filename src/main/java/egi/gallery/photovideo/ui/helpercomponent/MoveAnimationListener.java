/*
 * Callback taking an X and Y position from a move.
 */
package egi.gallery.photovideo.ui.helpercomponent;

public interface MoveAnimationListener {
    public void onMove(float x, float y);
}
