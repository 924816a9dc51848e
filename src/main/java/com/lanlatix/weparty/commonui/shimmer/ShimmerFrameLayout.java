/*
 * A FrameLayout that paints a ShimmerDrawable over its children and keeps that drawable's
 * ValueAnimator in step with the view's lifecycle. Constructors read XML attributes into a
 * Shimmer, and setShimmer rebuilds the animator and layer type from it. Attaching starts the
 * animation, detaching cancels it, and visibility changes pause and resume it through
 * animationPending.
 */
package com.lanlatix.weparty.commonui.shimmer;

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

import com.lanlatix.weparty.R;

import common.marker.Marker;
import common.marker.ShimmerDrawable;

/**
 * 用于光效显示的布局容器，支持样式控制微光效果、频率等
 */
public class ShimmerFrameLayout extends FrameLayout {

    /**
     * Set to true by every constructor and never reassigned, so dispatchDraw always paints the
     * shimmer.
     */
    public final boolean drawEnabled; // 绘制是否持续生效
    public final Paint layerPaint = new Paint();
    public final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();

    /**
     * Set when hiding the view cancels a running animation, and cleared once becoming visible
     * restarts it or the view is detached.
     */
    public boolean animationPending; // 是否需要触发微光光效

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.drawEnabled = true;
        this.animationPending = false;
        initAttributes(context, attrs);
    }

    /**
     * 设置微光控制参数
     *
     * @param shimmer 微光控制参数Bean实例
     */
    public final void setShimmer(@Nullable Shimmer shimmer) {
        ShimmerDrawable drawable = this.shimmerDrawable;
        drawable.shimmer = shimmer;
        if (shimmer != null) {
            // With alphaShimmer the paint uses DST_IN, keeping content only where the shimmer is
            // opaque; otherwise SRC_ATOP draws the shimmer color over existing content.
            drawable.shimmerPaint.setXfermode(new PorterDuffXfermode(drawable.shimmer.alphaShimmer
                    ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_ATOP));
        }
        drawable.updateShader();
        if (drawable.shimmer != null) {
            ValueAnimator animator = drawable.valueAnimator;
            boolean started;
            // Records whether the old animator was running so the replacement starts only if it
            // was; the old one is cancelled and stripped of listeners so it stops driving the
            // drawable.
            if (animator != null) {
                started = animator.isStarted();
                drawable.valueAnimator.cancel();
                drawable.valueAnimator.removeAllUpdateListeners();
            } else {
                started = false;
            }
            Shimmer current = drawable.shimmer;
            // The cast applies to repeatDelay, so this is float division: a 1000 ms duration with
            // a 500 ms repeatDelay runs the value from 0 to 1.5 over 1500 ms, 0 to 1 being the
            // sweep and the rest the pause.
            drawable.valueAnimator = ValueAnimator.ofFloat(0.0F, (float) current.repeatDelay / current.animationDuration + 1.0F);
            drawable.valueAnimator.setInterpolator(new LinearInterpolator());
            drawable.valueAnimator.setRepeatMode(drawable.shimmer.repeatMode);
            drawable.valueAnimator.setStartDelay(drawable.shimmer.startDelay);
            drawable.valueAnimator.setRepeatCount(drawable.shimmer.repeatCount);
            ValueAnimator newAnimator = drawable.valueAnimator;
            Shimmer updated = drawable.shimmer;
            newAnimator.setDuration(updated.animationDuration + updated.repeatDelay);
            drawable.valueAnimator.addUpdateListener(drawable.updateListener);
            drawable.valueAnimator.addListener(drawable.animatorListener);
            if (started) {
                drawable.valueAnimator.start();
            }
        }
        drawable.invalidateSelf();

        // A null Shimmer, or one with useHardwareLayer off, drops the view back to no layer.
        if (shimmer != null && shimmer.useHardwareLayer) {
            setLayerType(LAYER_TYPE_HARDWARE, this.layerPaint);
        } else {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    public void setShimmerListener(Marker shimmerListener) {
        // The listener is not passed on to the drawable.
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the drawable covering the whole view, from the origin, after each layout.
        this.shimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        ShimmerDrawable drawable = this.shimmerDrawable;
        // Visibility callbacks can arrive from the superclass constructor, before field
        // initializers run, while this field is still null.
        if (drawable == null) {
            return;
        }
        // For any state other than VISIBLE (0), a running animation is cancelled and marked
        // pending so it resumes on becoming visible.
        if (visibility != 0) {
            ValueAnimator animator = drawable.valueAnimator;
            if (animator != null && animator.isStarted()) {
                this.animationPending = false;
                ValueAnimator current = drawable.valueAnimator;
                if (current != null && current.isStarted()) {
                    drawable.valueAnimator.cancel();
                }
                this.animationPending = true;
            }
        } else if (this.animationPending) {
            drawable.startAnimation();
            this.animationPending = false;
        }
    }

    /**
     * 设置静态动画进度
     *
     * @param progress 进度
     */
    public void setStaticAnimationProgress(float progress) {
        ShimmerDrawable drawable = shimmerDrawable;
        // Ignores a value equal to the current one, or a negative value when the stored one is
        // already negative; values above 1 are clamped, so 1.7 is stored as 1.0.
        if (Float.compare(progress, drawable.staticAnimationProgress) != 0
                && (!(progress < 0.0F) || !(drawable.staticAnimationProgress < 0.0F))) {
            drawable.staticAnimationProgress = Math.min(progress, 1.0F);
            drawable.invalidateSelf();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The drawable is drawn after the children so the shimmer lies on top of them.
        super.dispatchDraw(canvas);
        if (drawEnabled) {
            shimmerDrawable.draw(canvas);
        }
    }

    @Override
    public final boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting the shimmer drawable lets its invalidateSelf calls, routed through the
        // callback set in initAttributes, redraw this view.
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }

    @Nullable
    public Shimmer getShimmer() {
        return shimmerDrawable.shimmer;
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.drawEnabled = true;
        this.animationPending = false;
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.drawEnabled = true;
        this.animationPending = false;
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        setWillNotDraw(false);
        shimmerDrawable.setCallback(this);

        if (attrs == null) {
            setShimmer(new Shimmer.Builder().build());
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShimmerFrameLayout,0, 0);
        try {
            Shimmer.BaseBuilder builder;
            // The colored builder is used only when shimmer_colored is present and true, and it
            // turns off alphaShimmer so setShimmer picks SRC_ATOP.
            if (ta.hasValue(R.styleable.ShimmerFrameLayout_shimmer_colored)
                    && ta.getBoolean(R.styleable.ShimmerFrameLayout_shimmer_colored, false)) {
                builder = new Shimmer.ColoredBuilder();
                builder.shimmer.alphaShimmer = false;
            } else {
                builder = new Shimmer.Builder();
            }
            setShimmer(builder.readAttributes(ta).build());
        } finally {
            // Recycled in finally so the TypedArray is released even if building the Shimmer
            // throws.
            ta.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.shimmerDrawable.startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared because detaching cancels outright; a later attach restarts through
        // onAttachedToWindow instead.
        this.animationPending = false;
        ShimmerDrawable drawable = this.shimmerDrawable;
        ValueAnimator animator = drawable.valueAnimator;
        if (animator != null && animator.isStarted()) {
            drawable.valueAnimator.cancel();
        }
    }

}
