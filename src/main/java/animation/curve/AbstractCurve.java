/*
 * Builds a periodic motion curve from a list of key points and evaluates it over normalized time.
 * buildCurve sorts keyPoints and turns their percent marks into a 0..1 axis. It stores per-point
 * arrays in a fresh CurveState and fills a CurveSegments with (percent, time) pairs whose heights
 * are rescaled and integrated. With two or more points it also builds a SplineSolver that
 * interpolates each point's velocity, scale and position. valueAt and derivativeAt read only that
 * state, so buildCurve must run first and again after keyPoints change. An optional pointsText
 * list becomes the SplineBasis used by wave mode 7.
 */
package animation.curve;

import roomCoinsListener.SeparatorAppender;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public abstract class AbstractCurve {
    /**
     * Replaced by every buildCurve call that finds at least one key point, and left as it was when
     * keyPoints is empty.
     */
    public CurveState state;

    /**
     * Lookup data for one built curve. outBuffer and valueOut are overwritten by each evaluation,
     * so all calls on one curve share them.
     */
    public static final class CurveState {
        public double[] integrals;
        public double[] outBuffer;
        public float[] positions;
        public CurveSegments segments;
        public SplineSolver solver;
        public float[] tangents;
        public float[] timePoints;
        public double[] valueOut;
        public float[] values;
    }

    public static final class CurvePoint {
        public final int percent;
        public final float position;
        public final float scale;
        public final float time;
        public final float velocity;

        /**
         * The argument order differs from the field order: the second argument is time and the
         * last is position.
         */
        public CurvePoint(int percent, float time, float velocity, float scale, float position) {
            this.percent = percent;
            this.position = position;
            this.velocity = velocity;
            this.time = time;
            this.scale = scale;
        }
    }

    public String label;
    /**
     * buildCurve sorts this list in place with CurvePointComparator.
     */
    public ArrayList<CurvePoint> keyPoints;
    public String pointsText;
    public int waveType;
    /**
     * buildCurve copies this into CurveSegments, where it picks the slope formula in valueAt.
     * Values other than 1 to 7 use the cosine case.
     */
    public int wrapMode;

    public void applyAttribute(ConstraintAttribute constraintAttribute) {
    }

    /**
     * Without a solver, outBuffer is zeroed but valueOut is not refreshed, so it keeps its
     * allocation zeros or whatever derivativeAt last wrote. The result is slope * valueOut[2] +
     * value * outBuffer[2] + outBuffer[0].
     */
    public final float valueAt(float time) {
        CurveState curveState = this.state;
        SplineSolver splineSolver = curveState.solver;
        if (splineSolver != null) {
            double d = (double) time;
            splineSolver.fillSegment(d, curveState.outBuffer);
            curveState.solver.fillValue(d, curveState.valueOut);
        } else {
            double[] dArr = curveState.outBuffer;
            dArr[0] = 0.0d;
            dArr[1] = 0.0d;
            dArr[2] = 0.0d;
        }
        double t = (double) time;
        double phase = curveState.valueOut[1];
        CurveSegments curveSegments = curveState.segments;
        double value = curveSegments.integrate(t, phase);
        double d2 = curveState.valueOut[1];
        double d3 = curveState.outBuffer[1];
        double evaluate = curveSegments.evaluate(t) + d2;
        // Keep the lookup time strictly inside (0, 1)
        if (t <= 0.0d) {
            t = 1.0E-5d;
        } else if (t >= 1.0d) {
            t = 0.999999d;
        }
        // binarySearch needs times in ascending order. With segment times running from 0 to 1, the
        // clamp keeps the insertion point at least 1, so i4 never drops below 0. An exact hit
        // returns an index of 0 or more and gives a height of 0.
        int binarySearch = Arrays.binarySearch(curveSegments.times, t);
        double height;
        if (binarySearch > 0 || binarySearch == 0) {
            height = 0.0d;
        } else {
            // For a miss, binarySearch returns -(insertion) - 1. For example, with times {0, 0.5,
            // 1}, heights {1, 3, 1} and t = 0.25, it returns -2, so i3 = 1 and i4 = 0. The line's
            // slope is (3 - 1) / 0.5 = 4, and height = 1 + 0.25 * 4 = 2.
            int i2 = -binarySearch;
            int i3 = i2 - 1;
            float[] fArr = curveSegments.heights;
            float f = fArr[i3];
            int i4 = i2 - 2;
            float f2 = fArr[i4];
            double[] dArr3 = curveSegments.times;
            double d6 = dArr3[i3];
            double d7 = dArr3[i4];
            double d8 = (f - f2) / (d6 - d7);
            height = f2 - d8 * d7 + t * d8;
        }
        // The solver's outBuffer[1] is added on top of the interpolated segment height.
        double amplitude = height + d3;
        // Slope of the selected wave shape at the current phase
        double slope;
        switch (curveSegments.wrapMode) {
            case 1:
                slope = 0.0d;
                break;
            case 2:
                // The sign flips every half period. For example, evaluate = 0 gives (3 % 4) - 2 =
                // 1, so slope = 4 * amplitude.
                slope = Math.signum((evaluate * 4.0d + 3.0d) % 4.0d - 2.0d) * (amplitude * 4.0d);
                break;
            case 3:
                slope = amplitude * 2.0d;
                break;
            case 4:
                slope = -amplitude * 2.0d;
                break;
            case 5:
                slope = Math.sin(6.283185307179586d * evaluate) * (-6.283185307179586d * amplitude);
                break;
            case 6:
                slope = ((evaluate * 4.0d + 2.0d) % 4.0d - 2.0d) * (amplitude * 4.0d);
                break;
            case 7:
                // Only this mode uses the basis parsed from pointsText; buildCurve does not assign
                // a basis when pointsText is null.
                slope = curveSegments.basis.derivative(evaluate % 1.0d);
                break;
            default:
                // For example, evaluate = 0 gives cos 0 = 1, so slope = 2π * amplitude.
                slope = Math.cos(6.283185307179586d * evaluate) * (amplitude * 6.283185307179586d);
                break;
        }
        double[] dArr4 = curveState.outBuffer;
        return (float) (slope * curveState.valueOut[2] + (value * dArr4[2] + dArr4[0]));
    }

    /**
     * With no solver (a single key point), valueOut takes that point's stored tangent, value and
     * timePoint, which hold its velocity, scale and position. The result is the segment integral
     * at time with phase valueOut[1], scaled by valueOut[2], plus valueOut[0].
     */
    public final float derivativeAt(float time) {
        CurveState curveState = this.state;
        SplineSolver splineSolver = curveState.solver;
        if (splineSolver != null) {
            splineSolver.fillValue((double) time, curveState.valueOut);
        } else {
            double[] dArr = curveState.valueOut;
            dArr[0] = (double) curveState.tangents[0];
            dArr[1] = (double) curveState.values[0];
            dArr[2] = (double) curveState.timePoints[0];
        }
        double[] dArr2 = curveState.valueOut;
        double offset = dArr2[0];
        double phase = dArr2[1];
        return (float) (curveState.segments.integrate((double) time, phase) * curveState.valueOut[2] + offset);
    }

    @Override
    public final String toString() {
        // Appends one "[percent , position] " group per key point after label, with position shown
        // to at most two decimals, so 0.456 appears as 0.46.
        String str = this.label;
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        Iterator<CurvePoint> it = this.keyPoints.iterator();
        while (it.hasNext()) {
            CurvePoint next = it.next();
            StringBuilder start = SeparatorAppender.start(str, "[");
            start.append(next.percent);
            start.append(" , ");
            start.append(decimalFormat.format((double) next.position));
            start.append("] ");
            str = start.toString();
        }
        return str;
    }

    /**
     * Does nothing when keyPoints is empty; otherwise it sorts the points and rebuilds state from
     * scratch.
     */
    public final void buildCurve() {
        int size = this.keyPoints.size();
        if (size != 0) {
            Collections.sort(this.keyPoints, new CurvePointComparator());
            double[] dArr = new double[size];
            double[][] dArr2 = (double[][]) Array.newInstance(double.class, new int[]{size, 3});
            int i = this.wrapMode;
            String str = this.pointsText;
            CurveState curveState = new CurveState();
            CurveSegments curveSegments = new CurveSegments();
            curveSegments.heights = new float[0];
            curveSegments.times = new double[0];
            curveState.segments = curveSegments;
            curveSegments.wrapMode = i;
            if (str != null) {
                // Values are read from a "(v1, v2, ...)" list
                int i2 = 0;
                // str.length() / 2 is an upper bound on the value count, since each value needs a
                // character and a separator. 40, 44 and 41 are the char codes of '(', ',' and ')'.
                // For example, "(0, 1, 0)" has length 9, giving 4 slots; three values are parsed
                // and copyOf trims the array to 3.
                double[] dArr3 = new double[(str.length() / 2)];
                int indexOf = str.indexOf(40) + 1;
                int indexOf2 = str.indexOf(44, indexOf);
                while (indexOf2 != -1) {
                    dArr3[i2] = Double.parseDouble(str.substring(indexOf, indexOf2).trim());
                    indexOf = indexOf2 + 1;
                    indexOf2 = str.indexOf(44, indexOf);
                    i2++;
                }
                // The last value ends at ')' rather than a comma. A missing ')' makes indexOf
                // return -1 and substring throw, and non-numeric text makes parseDouble throw.
                dArr3[i2] = Double.parseDouble(str.substring(indexOf, str.indexOf(41, indexOf)).trim());
                double[] copyOf = Arrays.copyOf(dArr3, i2 + 1);
                // The n values are laid out three times along the time axis so the basis has knots
                // beyond both ends. For n = 3, d = 0.5, and the 7 knots sit at -1, -0.5, 0, 0.5,
                // 1, 1.5 and 2. The middle three hold the values as given; the right two hold them
                // plus 1.
                int length = (copyOf.length * 3) - 2;
                int length2 = copyOf.length - 1;
                double d = 1.0d / ((double) length2);
                double[][] dArr4 = (double[][]) Array.newInstance(double.class, new int[]{length, 1});
                double[] dArr5 = new double[length];
                for (int i3 = 0; i3 < copyOf.length; i3++) {
                    double d2 = copyOf[i3];
                    dArr4[length2 + i3][0] = d2;
                    dArr5[length2 + i3] = ((double) i3) * d;
                    if (i3 > 0) {
                        dArr4[(length2 * 2) + i3][0] = d2 + 1.0d;
                        dArr5[(length2 * 2) + i3] = (((double) i3) * d) + 1.0d;
                        dArr4[i3 - 1][0] = (d2 - 1.0d) - d;
                        dArr5[i3 - 1] = ((((double) i3) * d) + -1.0d) - d;
                    }
                }
                curveState.segments.basis = new SplineBasis(dArr5, dArr4);
            }
            // These arrays are filled in sorted key-point order: integrals holds percent / 100,
            // positions holds time, tangents holds velocity, values holds scale, and timePoints
            // holds position.
            curveState.timePoints = new float[size];
            curveState.integrals = new double[size];
            curveState.positions = new float[size];
            curveState.tangents = new float[size];
            curveState.values = new float[size];
            float[] fArr = new float[size];
            this.state = curveState;
            Iterator<CurvePoint> it = this.keyPoints.iterator();
            int i4 = 0;
            while (it.hasNext()) {
                CurvePoint next = it.next();
                dArr[i4] = ((double) next.time) * 0.01d;
                double[] dArr6 = dArr2[i4];
                float f = next.position;
                dArr6[0] = (double) f;
                float f2 = next.velocity;
                dArr6[1] = (double) f2;
                float f3 = next.scale;
                dArr6[2] = (double) f3;
                float f4 = next.time;
                double d3 = ((double) next.percent) / 100.0d;
                CurveState curveState2 = this.state;
                curveState2.integrals[i4] = d3;
                curveState2.positions[i4] = f4;
                curveState2.tangents[i4] = f2;
                curveState2.values[i4] = f3;
                curveState2.timePoints[i4] = f;
                i4++;
            }
            double[] dArr7 = this.state.integrals;
            double[][] dArr8 = (double[][]) Array.newInstance(double.class, new int[]{dArr7.length, 3});
            CurveState curveState3 = this.state;
            float[] fArr2 = curveState3.timePoints;
            // Both buffers get two more slots than there are points; the evaluators read indexes 0
            // to 2.
            curveState3.valueOut = new double[(fArr2.length + 2)];
            curveState3.outBuffer = new double[(fArr2.length + 2)];
            // If the first percent is above 0 or the last is below 100, an extra segment point at
            // 0 or 1 repeats the nearest key point's time, so the segments cover the whole 0..1
            // range.
            if (dArr7[0] > 0.0d) {
                curveState3.segments.addPoint(0.0d, curveState3.positions[0]);
            }
            int length3 = dArr7.length - 1;
            if (dArr7[length3] < 1.0d) {
                curveState3.segments.addPoint(1.0d, curveState3.positions[length3]);
            }
            // Row i of dArr8 pairs percent / 100 with that point's velocity, scale and position
            // for the solver.
            for (int i5 = 0; i5 < dArr8.length; i5++) {
                double[] dArr9 = dArr8[i5];
                dArr9[0] = (double) curveState3.tangents[i5];
                dArr9[1] = (double) curveState3.values[i5];
                dArr9[2] = (double) fArr2[i5];
                CurveSegments curveSegments2 = curveState3.segments;
                curveSegments2.addPoint(dArr7[i5], curveState3.positions[i5]);
            }
            CurveSegments curveSegments3 = curveState3.segments;
            // The heights are rescaled so their trapezoid area equals their plain sum before
            // scaling. For example, times {0, 1} with heights {2, 2} give a sum of 4 and an area
            // of 2, so both heights become 4. All-zero heights make the factor 0 / 0, which is
            // NaN.
            double d4 = 0.0d;
            for (int i6 = 0; i6 < curveSegments3.heights.length; i6++) {
                d4 += (double) curveSegments3.heights[i6];
            }
            double d5 = 0.0d;
            int i7 = 1;
            while (i7 < curveSegments3.heights.length) {
                int i8 = i7 - 1;
                float[] fArr3 = curveSegments3.heights;
                float average = (fArr3[i8] + fArr3[i7]) / 2.0f;
                d5 += (curveSegments3.times[i7] - curveSegments3.times[i8]) * average;
                i7++;
            }
            for (int i9 = 0; i9 < curveSegments3.heights.length; i9++) {
                float[] fArr4 = curveSegments3.heights;
                fArr4[i9] = (float) (((double) fArr4[i9]) * (d4 / d5));
            }
            // integrals becomes the running trapezoid area of the scaled heights; for the example
            // above it is {0, 4}.
            curveSegments3.integrals[0] = 0.0d;
            for (int i10 = 1; i10 < curveSegments3.heights.length; i10++) {
                int i11 = i10 - 1;
                float[] fArr5 = curveSegments3.heights;
                double d6 = (double) ((fArr5[i10] + fArr5[i11]) / 2.0f);
                double[] dArr10 = curveSegments3.times;
                double d7 = dArr10[i10] - dArr10[i11];
                double[] dArr11 = curveSegments3.integrals;
                dArr11[i10] = dArr11[i11] + (d6 * d7);
            }
            // Only two or more key points get a solver. With one point, solver is null and the
            // evaluators fall back to zeros or to that point's stored values.
            if (dArr7.length > 1) {
                this.state.solver = SplineSolver.create(0, dArr7, dArr8);
            } else {
                this.state.solver = null;
            }
            double[] dArr12 = dArr;
            SplineSolver.create(0, dArr12, dArr2);
        }
    }
}
