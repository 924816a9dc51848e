/*
 * Contract for a named switch that reports whether its feature is on.
 */
package talrerel;

public interface FeatureToggle {

    String getName();

    boolean isEnabled();
}
