/*
 * A FrameLayout that draws a ShimmerDrawable over its children. A Shimmer configuration, from XML
 * attributes or defaults at construction or from setShimmer later, sets the drawable's blend mode,
 * rebuilds its ValueAnimator and picks the layer type. The animator starts on attach, is cancelled
 * on detach, and is cancelled and restarted as the view is hidden and shown, with resumeOnVisible
 * remembering that it was running. The drawable reports invalidations to this view, which accepts
 * them through verifyDrawable.
 */
package com.lanlatix.frame.commonui.shimmer;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.commonui.R;

import app.marker3.EmptyMarker;
import app.marker3.ShimmerDrawable;

public class ShimmerFrameLayout extends FrameLayout {

    /**
     * Used only as the paint of the hardware layer chosen when the shimmer clips to children.
     */
    public final Paint paint = new Paint();
    public final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();

    public final boolean shouldDrawShimmer = true;
    /**
     * Set when hiding the view cancelled a running animator so that becoming visible restarts it;
     * cleared on that restart and on detach.
     */
    public boolean resumeOnVisible = false;

    public ShimmerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShimmer(context, attrs);
    }

    public ShimmerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShimmer(context, attrs);
    }

    @TargetApi(21)
    public ShimmerFrameLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initShimmer(context, attrs);
    }

    /**
     * Set the shimmer configuration.
     *
     * @param shimmer the shimmer configuration to be set.
     */
    public final void setShimmer(@Nullable Shimmer shimmer) {
        ShimmerDrawable drawable = shimmerDrawable;
        drawable.shimmer = shimmer;
        if (shimmer != null) {
            // Alpha shimmers use DST_IN, keeping content only where the shimmer is opaque; colored
            // ones use SRC_ATOP, painting the shimmer color over existing content.
            drawable.shimmerPaint.setXfermode(new PorterDuffXfermode(drawable.shimmer.alphaShimmer
                    ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_ATOP));
        }
        drawable.applyShimmer();
        if (drawable.shimmer != null) {
            // Rebuild the animator, restarting it if the old one was running
            boolean wasStarted;
            if (drawable.valueAnimator != null) {
                wasStarted = drawable.valueAnimator.isStarted();
                drawable.valueAnimator.cancel();
                drawable.valueAnimator.removeAllUpdateListeners();
            } else {
                wasStarted = false;
            }
            Shimmer config = drawable.shimmer;
            // Casting repeatDelay first makes this a float division; the value advances 1 per
            // animationDuration, so the part above 1 spans the delay, e.g. duration 1000 and delay
            // 500 animate 0 to 1.5 over 1500 ms.
            drawable.valueAnimator = ValueAnimator.ofFloat(0.0F, (float) config.repeatDelay / config.animationDuration + 1.0F);
            drawable.valueAnimator.setInterpolator(new LinearInterpolator());
            drawable.valueAnimator.setRepeatMode(drawable.shimmer.repeatMode);
            drawable.valueAnimator.setStartDelay(drawable.shimmer.startDelay);
            drawable.valueAnimator.setRepeatCount(drawable.shimmer.repeatCount);
            drawable.valueAnimator.setDuration(drawable.shimmer.animationDuration + drawable.shimmer.repeatDelay);
            drawable.valueAnimator.addUpdateListener(drawable.updateListener);
            drawable.valueAnimator.addListener(drawable.animatorListener);
            if (wasStarted) {
                drawable.valueAnimator.start();
            }
        }
        drawable.invalidateSelf();
        // Clipping to children draws into a hardware layer so the blend mode composites against
        // this view's own pixels; a null shimmer or no clipping removes the layer.
        if (shimmer != null && shimmer.clipToChildren) {
            setLayerType(LAYER_TYPE_HARDWARE, paint);
        } else {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    /**
     * @return the shimmer configuration currently used for the shimmer drawing.
     */
    @Nullable
    public Shimmer getShimmer() {
        return shimmerDrawable.shimmer;
    }

    /**
     * @param progress the static progress of the shimmer animation, capped at 1.
     */
    public void setStaticAnimationProgress(float progress) {
        ShimmerDrawable drawable = shimmerDrawable;
        // Skip unchanged values and a negative value replacing a negative one
        if (Float.compare(progress, drawable.staticAnimationProgress) != 0
                && (!(progress < 0.0F) || !(drawable.staticAnimationProgress < 0.0F))) {
            // Negative values are stored unchanged but anything above 1 is capped, so 1.7 is
            // stored as 1.0.
            drawable.staticAnimationProgress = Math.min(progress, 1.0F);
            drawable.invalidateSelf();
        }
    }

    public void setShimmerListener(@Nullable EmptyMarker shimmerViewListener) {
        // The listener is ignored.
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after super.dispatchDraw so the shimmer lies on top of the children;
        // shouldDrawShimmer is final and true, so this always draws.
        if (shouldDrawShimmer) {
            shimmerDrawable.draw(canvas);
        }
    }

    @Override
    public final boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting the shimmer drawable lets its invalidateSelf calls, routed here by
        // setCallback, redraw this view.
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        shimmerDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        shimmerDrawable.startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so a view detached while hidden does not restart on a later visibility change.
        resumeOnVisible = false;
        if (shimmerDrawable.valueAnimator != null && shimmerDrawable.valueAnimator.isStarted()) {
            shimmerDrawable.valueAnimator.cancel();
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Field initializers run only after the FrameLayout constructor returns, so a call made
        // from within it would find the drawable still null.
        if (shimmerDrawable == null) {
            return;
        }

        if (visibility == View.VISIBLE) {
            if (resumeOnVisible) {
                shimmerDrawable.startAnimation();
                resumeOnVisible = false;
            }
        } else {
            if (shimmerDrawable.valueAnimator != null && shimmerDrawable.valueAnimator.isStarted()) {
                // Only a running animator is remembered, so showing the view again never starts
                // one that was idle.
                resumeOnVisible = true;
                shimmerDrawable.valueAnimator.cancel();
            }
        }
    }

    public final void initShimmer(Context context, @Nullable AttributeSet attrs) {
        setWillNotDraw(false);
        shimmerDrawable.setCallback(this);

        if (attrs == null) {
            // Default values if no XML attributes are provided
            setShimmer(new Shimmer.DefaultBuilder().build());
            return;
        }

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ShimmerFrameLayout, 0, 0);
        Shimmer.Builder builder;

        try {
            // The colored builder is used only when the attribute is present and true; its
            // alphaShimmer is cleared so setShimmer picks SRC_ATOP.
            if (typedArray.hasValue(R.styleable.ShimmerFrameLayout_shimmer_colored)
                    && typedArray.getBoolean(R.styleable.ShimmerFrameLayout_shimmer_colored, false)) {
                builder = new Shimmer.ColoredBuilder();
                builder.shimmer.alphaShimmer = false;
            } else {
                builder = new Shimmer.DefaultBuilder();
            }

            setShimmer(builder.consumeAttributes(typedArray).build());
        } finally {
            // Recycled in finally so the TypedArray is released even if reading attributes or
            // building throws.
            typedArray.recycle();
        }
    }
}
