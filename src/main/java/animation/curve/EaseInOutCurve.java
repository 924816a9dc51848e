/*
 * A piecewise rational easing curve split at x = k, with b setting how sharply each side bends. It
 * maps 0 to 0, k to k and 1 to 1, and evaluateDerivative gives the slope of the matching branch.
 */
package animation.curve;

public final class EaseInOutCurve extends CurveFunction {
    public double b;
    public double k;

    @Override
    public final double evaluate(double x) {
        // Both branches meet at x = k: the left tends to k * k / k = k, and the right gives (k -
        // 1)(1 - k) / (1 - k) + 1 = k.
        if (x < this.k) {
            return this.k * x / ((this.k - x) * this.b + x);
        }
        return (x - 1.0d) * (1.0d - this.k) / (1.0d - x - (this.k - x) * this.b) + 1.0d;
    }

    @Override
    public final double evaluateDerivative(double x) {
        if (x < this.k) {
            double d = (this.k - x) * this.b + x;
            return this.b * this.k * this.k / (d * d);
        }
        double d2 = this.k - 1.0d;
        double d3 = (this.k - x) * -this.b - x + 1.0d;
        return d2 * this.b * d2 / (d3 * d3);
    }
}
