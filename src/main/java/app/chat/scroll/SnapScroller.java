/*
 * Smooth scroller whose speed comes from speedPerInch and which, once the target view is found,
 * scrolls only vertically, decelerating, to the position that the vertical snap preference gives.
 */
package app.chat.scroll;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapScroller extends LinearSmoothScroller {

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
        // Returns milliseconds per pixel: speedPerInch 100 on a 400 dpi screen gives 0.25.
        return speedPerInch / metrics.densityDpi;
    }

    @Override
    protected final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int dx = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        int time = calculateTimeForDeceleration(dx);
        if (time > 0) {
            // The vertical distance is negated and x stays 0; a zero duration skips the update
            // entirely.
            action.update(0, -dx, time, mDecelerateInterpolator);
        }
    }

    public float speedPerInch;

    public SnapScroller(Context context) {
        super(context);
    }

}
