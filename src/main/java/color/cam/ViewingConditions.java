/*
 * Computes one fixed set of color-appearance viewing parameters once, at class load, and keeps
 * them in DEFAULT as final floats. The static block runs the shared white point through a
 * three-by-three matrix into channel responses. It then derives an adaptation degree and a
 * luminance adaptation from the background luminance, compresses the adapted white, and passes
 * everything to the constructor. All inputs come from ColorSpaceUtils, so DEFAULT reflects its
 * values at initialization time.
 */
package color.cam;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float backgroundRatio;
    public final float baseExponent;
    public final float brightnessFactor;
    public final float chromaticInduction;
    public final float[] chromaticAdaptation;
    public final float fourthRootAdaptation;
    public final float luminanceAdaptation;
    public final float nonlinearityFactor;
    public final float surround;

    static {
        float[] whitePoint = ColorSpaceUtils.whitePoint;
        // Adapting luminance scales the background luminance by a fixed constant and divides by
        // 100; every later factor depends on it.
        float adaptingLum = ((float) ((ColorSpaceUtils.getBackgroundLuminance() * 63.66197723675813d) / 100.0d));
        // Each white channel is one row of ColorSpaceUtils.matrix dotted with the white point; the
        // three lines must keep rows 0, 1 and 2 in order.
        float rW = (whitePoint[0] * ColorSpaceUtils.matrix[0][0]) + (ColorSpaceUtils.matrix[0][1] * whitePoint[1]) + (ColorSpaceUtils.matrix[0][2] * whitePoint[2]);
        float gW = (whitePoint[0] * ColorSpaceUtils.matrix[1][0]) + (ColorSpaceUtils.matrix[1][1] * whitePoint[1]) + (ColorSpaceUtils.matrix[1][2] * whitePoint[2]);
        float bW = (whitePoint[0] * ColorSpaceUtils.matrix[2][0]) + (whitePoint[1] * ColorSpaceUtils.matrix[2][1]) + (ColorSpaceUtils.matrix[2][2] * whitePoint[2]);
        // The condition compares two constants and is always true, so surroundVal is always 0.69f.
        float surroundVal = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // Degree rises toward 1 as luminance grows; at adaptingLum 0 it is about 1 - 0.634 *
        // 0.278, roughly 0.82.
        float degree = (1.0f - (float) Math.exp((-adaptingLum - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        // Clamping keeps degree in [0, 1] so the blends below never go past full or no adaptation.
        float degree2 = (float) Math.min(Math.max(degree, 0.0d), 1.0d);
        // Each channel factor blends full adaptation (100 over the white channel) with none (1):
        // degree 1 gives 100/rW, and degree 0 gives 1.
        float rgbDWc = 100.0f / rW * degree2 + 1.0f - degree2;
        float gDWc = 100.0f / gW * degree2 + 1.0f - degree2;
        float bDWc = 100.0f / bW * degree2 + 1.0f - degree2;
        float[] chromaticAdaptation = {rgbDWc, gDWc, bDWc};
        // With k = 1/(5L+1), k to the fourth weights L directly; at L 0 kFourth is 1 and
        // complement is 0, so luminanceAdaptation becomes 0.
        float k = 1.0f / ((5.0f * adaptingLum) + 1.0f);
        float kFourth = k * k * k * k;
        float complement = 1.0f - kFourth;
        float luminanceAdaptation = 0.1f * complement * complement * ((float) Math.cbrt(adaptingLum * 5.0d)) + kFourth * adaptingLum;
        // The ratio of background luminance to the white point's second component drives both
        // baseExponent (its square root plus 1.48) and brightnessFactor (0.725 over its fifth
        // root).
        float backgroundRatio2 = ColorSpaceUtils.getBackgroundLuminance() / whitePoint[1];
        float baseExponent = ((float) Math.sqrt(backgroundRatio2)) + 1.48f;
        float brightnessFactor = 0.725f / ((float) Math.pow(backgroundRatio2, 0.2d));
        // Adapted white channels are raised to 0.42 and then squeezed by 400x/(x+27.13), which
        // stays below 400 for any positive x.
        float[] rgbCA = {(float) Math.pow(((chromaticAdaptation[0] * luminanceAdaptation) * rW) / 100.0d, 0.42d), (float) Math.pow(((chromaticAdaptation[1] * luminanceAdaptation) * gW) / 100.0d, 0.42d), (float) Math.pow(((chromaticAdaptation[2] * luminanceAdaptation) * bW) / 100.0d, 0.42d)};
        float[] rgbA = {(400.0f * rgbCA[0]) / (rgbCA[0] + 27.13f), (400.0f * rgbCA[1]) / (rgbCA[1] + 27.13f), (400.0f * rgbCA[2]) / (27.13f + rgbCA[2])};
        // Achromatic response weights the compressed channels 2, 1 and 0.05. brightnessFactor is
        // passed as both brightnessFactor and chromaticInduction, 1.0f becomes nonlinearityFactor,
        // and fourthRootAdaptation is the 0.25 power of luminanceAdaptation.
        DEFAULT = new ViewingConditions(backgroundRatio2, ((rgbA[0] * 2.0f) + rgbA[1] + (rgbA[2] * 0.05f)) * brightnessFactor, brightnessFactor, brightnessFactor, surroundVal, 1.0f, chromaticAdaptation, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25d), baseExponent);
    }

    /**
     * Stores the arguments as given; the chromaticAdaptation array is kept by reference, so later
     * changes to the passed array show through this object.
     */
    public ViewingConditions(float backgroundRatio2, float achromaticResponse2, float brightnessFactor2, float chromaticInduction2, float surround2, float nonlinearityFactor2, float[] chromaticAdaptation, float luminanceAdaptation, float fourthRootAdaptation, float baseExponent) {
        this.backgroundRatio = backgroundRatio2;
        this.achromaticResponse = achromaticResponse2;
        this.brightnessFactor = brightnessFactor2;
        this.chromaticInduction = chromaticInduction2;
        this.surround = surround2;
        this.nonlinearityFactor = nonlinearityFactor2;
        this.chromaticAdaptation = chromaticAdaptation;
        this.luminanceAdaptation = luminanceAdaptation;
        this.fourthRootAdaptation = fourthRootAdaptation;
        this.baseExponent = baseExponent;
    }
}
