/*
 * Draws a gradient band that sweeps across the drawable's bounds. updateShader builds a linear or
 * radial gradient sized from the shimmer settings, and draw moves it by rotating and translating
 * the shader's local matrix for the current fraction, taken from progress or the animator.
 * onBoundsChange copies the new bounds, rebuilds the shader, then tries to start the animator.
 * Nothing is drawn until shimmer is set and a shader exists.
 */
package common.marker;

import support.FieldAppender;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.commonui.shimmer.Shimmer;

public final class ShimmerDrawable extends Drawable {

    @Nullable
    public Shimmer shimmer;

    @Nullable
    public ValueAnimator animator;

    /**
     * Invalidates on each tick so draw reruns with the new animated value.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            invalidateSelf();
        }
    };

    public final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {}

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {}

        @Override
        public final void onAnimationRepeat(@NonNull Animator animation) {}

        @Override
        public final void onAnimationStart(@NonNull Animator animation) {}
    };

    public final Paint paint;
    public final Rect bounds;
    public final Matrix matrix;

    /**
     * Negative means the fraction comes from the animator; zero or more pins it.
     */
    public float progress;

    public final void updateShader() {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Empty bounds leave any earlier shader in place.
        if (width == 0 || height == 0) {
            return;
        }
        Shimmer shimmer = this.shimmer;
        if (shimmer == null) {
            return;
        }
        // A positive fixed size wins, otherwise a ratio of the bounds: widthRatio 0.5 on 300 px
        // gives 150.
        int shaderWidth = shimmer.fixedWidth;
        if (shaderWidth <= 0) {
            shaderWidth = Math.round(shimmer.widthRatio * width);
        }
        int shaderHeight = shimmer.fixedHeight;
        if (shaderHeight <= 0) {
            shaderHeight = Math.round(shimmer.heightRatio * height);
        }
        Shader shader = null;
        if (shimmer.shape != 1) {
            int i = shimmer.direction;
            // When horizontal is true (direction 1 or 3) the gradient runs along y over
            // shaderHeight, otherwise along x over shaderWidth.
            boolean horizontal = true;
            if (i != 1) {
                if (i != 3) {
                    horizontal = false;
                }
            }
            float dx = horizontal ? 0 : shaderWidth;
            float dy = horizontal ? shaderHeight : 0;
            shader = new LinearGradient(0.0f, 0.0f, dx, dy, shimmer.startColor, shimmer.endColor, Shader.TileMode.CLAMP);
        } else {
            // Centered in the shader box with radius equal to the longer side over root two: 100
            // by 60 gives about 70.7.
            shader = new RadialGradient(shaderWidth / 2.0f, shaderHeight / 2.0f, (float) (Math.max(shaderWidth, shaderHeight) / Math.sqrt(2.0d)), shimmer.startColor, shimmer.endColor, Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        float offsetY;
        Shimmer shimmer = this.shimmer;
        if (shimmer != null && paint.getShader() != null) {
            float tiltTan = (float) Math.tan(Math.toRadians(shimmer.tilt));
            Rect bounds = this.bounds;
            // Sweep distances widened by the tilt: tilt 20 (tan about 0.364) on 200 by 100 gives
            // edgeCorrection about 172.8 and intensityCorrection about 236.4.
            float edgeCorrection = (tiltTan * bounds.width()) + bounds.height();
            float intensityCorrection = (tiltTan * bounds.height()) + bounds.width();
            // A non-negative progress wins; otherwise the animator's float value, or 0 with no
            // animator.
            float fraction = progress < 0.0f ? animator != null ? ((Float) animator.getAnimatedValue()).floatValue() : 0.0f : progress;
            // Translate the gradient along the shimmer direction for the current fraction
            float offsetX = 0;
            // Directions 1 and 3 move along y by edgeCorrection, 2 and the default along x by
            // intensityCorrection, each pair with start and end signs swapped; unknown values fall
            // to the default.
            switch (shimmer.direction) {
                case 1:
                    offsetY = FieldAppender.interpolate(edgeCorrection, -edgeCorrection, fraction, -edgeCorrection);
                    offsetX = 0;
                    break;
                case 2:
                    offsetX = FieldAppender.interpolate(-intensityCorrection, intensityCorrection, fraction, intensityCorrection);
                    offsetY = 0;
                    break;
                case 3:
                    offsetY = FieldAppender.interpolate(-edgeCorrection, edgeCorrection, fraction, edgeCorrection);
                    offsetX = 0;
                    break;
                case 0:
                default:
                    offsetX = FieldAppender.interpolate(intensityCorrection, -intensityCorrection, fraction, -intensityCorrection);
                    offsetY = 0;
                    break;
            }
            Matrix matrix = this.matrix;
            matrix.reset();
            matrix.setRotate(shimmer.tilt, bounds.width() / 2.0f, bounds.height() / 2.0f);
            // preTranslate applies the offset before the rotation about the center, so the band
            // travels along the tilted axis.
            matrix.preTranslate(offsetX, offsetY);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public final int getOpacity() {
        // Returns -3 when clipping to children or shimmering alpha, otherwise -1.
        Shimmer shimmer = this.shimmer;
        if (shimmer != null) {
            if (shimmer.clipToChildren) {
                return -3;
            }
            if (shimmer.alphaShimmer) {
                return -3;
            }
        }
        return -1;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // draw reads this copy rather than getBounds().
        this.bounds.set(bounds);
        updateShader();
        // Runs after updateShader, so the animation begins with the new shader in place.
        startAnimation();
    }

    /**
     * Alpha and color filter requests are ignored.
     */
    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {}

    public final void startAnimation() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            // Starts only once, with autoStart set and a callback attached, so a drawable with no
            // callback stays idle.
            if (!valueAnimator.isStarted()) {
                Shimmer shimmer = this.shimmer;
                if (shimmer != null) {
                    if (shimmer.autoStart && getCallback() != null) {
                        animator.start();
                    }
                }
            }
        }
    }

    {
        this.paint = new Paint();
        this.bounds = new Rect();
        this.matrix = new Matrix();
        this.progress = -1.0f;
        paint.setAntiAlias(true);
    }

}
