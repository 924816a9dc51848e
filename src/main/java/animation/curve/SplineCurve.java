/*
 * Passes both the value and the slope at x to the SplineBasis in basis, which must be set before
 * either call.
 */
package animation.curve;

public final class SplineCurve extends CurveFunction {
    public SplineBasis basis;

    @Override
    public final double evaluate(double x) {
        return this.basis.value(x);
    }

    @Override
    public final double evaluateDerivative(double x) {
        return this.basis.derivative(x);
    }
}
