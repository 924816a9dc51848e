/*
 * On each animation frame, sets the layout's animation progress from a scale read off the layout,
 * then passes the same interpolated time on to the layout's Ss55sSsSs.
 */
package refresh.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshProgressAnimation extends Animation {

    public final SwipeRefreshLayout layout;

    public RefreshProgressAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        SwipeRefreshLayout layout = this.layout;
        // Read anew on every frame, so a change to this field mid-run reshapes the rest of the
        // curve; with 1.0 at time 0.25 the progress is 0.75.
        float startScale = layout.sSSSsssS5s;
        // Shrinks from the starting scale down to zero as the animation runs.
        layout.setAnimationProgress(startScale - (startScale * interpolatedTime));
        layout.Ss55sSsSs(interpolatedTime);
    }
}
