/*
 * Mutable data holder for sampling settings, with public fields only and no logic.
 */
package app.sampling.config;

public final class SamplingConfig {
    public boolean enabled;
    public int lastSampleTime;
    public int backgroundIntervalSec;
    public int foregroundIntervalSec;
    public float loadFactor;
    public String tag;
}
