/*
 * Maps inputs onto evenly spaced sample values, clamping outside 0..1 and blending the two samples
 * that bracket the input.
 */
package app.animation.interpolator;

import app.util.FieldAppender;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0F / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1.0F;
        } else if (input <= 0) {
            return 0.0F;
        }
        // With five values, input 0.6 gives position 2, quantized 0.5 and weight 0.4; the min
        // keeps position + 1 a valid index.
        final int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        final float quantized = position * step;
        final float diff = input - quantized;
        final float weight = (diff / step);
        return FieldAppender.interpolate(values[position + 1], values[position], weight, values[position]);
    }
}
