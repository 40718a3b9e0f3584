package egi.gallery.photovideo.ui.helpercomponent;

/**
 * This class represents a fling animation. This animation is responsible for moving the view by a certain amount over a duration.
 * The amount moved is calculated based on the initial velocity given to the animation.
 */
public class FlingAnimation implements Animation {

    private float factor = 0.95f;
    private float threshold = 10f;

    private float velocityX;
    private float velocityY;

    private FlingAnimationListener listener;

    public FlingAnimation() {
    }

    @Override
    public boolean update(GestureImageView view, long duration) {
        float positionX = 0;
        float positionY = 0;

        // Each call moves by velocity times elapsed seconds, e.g. 1000 px/s over 16 ms gives a 16
        // px step.
        float durationSec = (float)duration / 1000f;
        positionX = velocityX * durationSec;
        positionY = velocityY * durationSec;

        // Velocity decays by the factor on every call, e.g. 1000 becomes 950 after one step at
        // 0.95.
        velocityX *= factor;
        velocityY *= factor;

        // Ends once both axes have dropped to the threshold, so a fling along one axis keeps
        // decelerating on that axis.
        boolean completed = Math.abs(velocityX) <= threshold && Math.abs(velocityY) <= threshold;

        if (listener != null) {
            listener.onMove(positionX, positionY);
            if (completed) {
                listener.onComplete();
            }
        }

        return !completed;
    }

    /**
     * Set the initial X velocity for the fling.
     * @param velocity the velocity
     */
    public void setVelocityX(float velocity) {
        this.velocityX = velocity;
    }

    /**
     * Set the initial Y velocity for the fling.
     * @param velocity the velocity
     */
    public void setVelocityY(float velocity) {
        this.velocityY = velocity;
    }

    /**
     * Set the deceleration factor for this animation.
     * @param deceleration the deceleration factor
     */
    public void setFactor(float deceleration) {
        this.factor = deceleration;
    }

    /**
     * Set the listener for this animation.
     * @param listener the listener
     */
    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
