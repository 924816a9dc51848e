/*
 * Fades the alpha of a SwipeRefreshLayout's ProgressDrawable between two fixed values while the
 * Animation runs, writing one alpha straight to the drawable on each frame from the interpolated
 * time the framework passes in.
 */
package refresh.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AlphaFadeAnimation extends Animation {

    public final int endAlpha;

    public final SwipeRefreshLayout refreshLayout;

    public final int startAlpha;

    public AlphaFadeAnimation(SwipeRefreshLayout refreshLayout, int startAlpha, int endAlpha) {
        this.refreshLayout = refreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ProgressDrawable progressDrawable = this.refreshLayout.s55Ss555S5;
        int i = this.startAlpha;
        // Linear interpolation, truncated toward zero by the int cast: start 76 and end 255 at
        // time 0.5 give 179 × 0.5 + 76 = 165.5, stored as 165; an end below the start fades down
        // the same way.
        progressDrawable.setAlpha((int) ((this.endAlpha - i) * interpolatedTime + i));
    }
}
