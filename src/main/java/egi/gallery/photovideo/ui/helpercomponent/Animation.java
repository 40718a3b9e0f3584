package egi.gallery.photovideo.ui.helpercomponent;

/**
 * Interface describing animation interface that can be run on an update loop. All animations should implement this interface.
 */
public interface Animation {
    /**
     * Duration is in milliseconds; returning false tells the loop this animation is finished.
     */
    public boolean update(GestureImageView view, long duration);
}
