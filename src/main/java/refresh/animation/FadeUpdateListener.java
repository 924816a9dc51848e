/*
 * Drives a ProgressDrawable ring from a ValueAnimator: on each frame the animated value goes first
 * to the static updateRing, then to the drawable's applyRing with false, and the drawable is then
 * invalidated so it redraws.
 */
package refresh.animation;

import android.animation.ValueAnimator;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressDrawable.Ring ring;

    public final ProgressDrawable drawable;

    public FadeUpdateListener(ProgressDrawable drawable, ProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, for example one built with ofFloat; any other
        // value type makes this cast throw ClassCastException.
        float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        ProgressDrawable drawable = this.drawable;
        ProgressDrawable.Ring ring = this.ring;
        ProgressDrawable.updateRing(animatedValue, ring);
        drawable.applyRing(animatedValue, ring, false);
        drawable.invalidateSelf();
    }
}
