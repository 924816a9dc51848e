/*
 * Declares what a frame-drawing backend offers beyond FrameInfo's counts and durations: drawing
 * one frame onto a canvas, reporting intrinsic size, and taking bounds, alpha from 0 to 255, a
 * color filter and a callback.
 */
package app.animation2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.core.view.ss5ss5s_2;

public interface AnimationBackend extends FrameInfo {
    void clear();

    boolean drawFrame(Drawable frameBitmapHolder, Canvas canvas, int i);

    int getIntrinsicHeight();

    int getIntrinsicWidth();

    void setAlpha(@IntRange(from = 0, to = 255) int i);

    void setBounds(Rect bounds);

    void setCallback(ss5ss5s_2 callback);

    void setColorFilter(ColorFilter colorFilter);
}
