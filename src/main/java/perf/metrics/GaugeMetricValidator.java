/*
 * Judges whether a gauge metric is worth keeping by overriding the base validator's check. A
 * metric passes only with a session id plus CPU readings, memory readings, or metadata holding a
 * max Java heap size.
 */
package perf.metrics;

import com.google.firebase.perf.metrics.validator.PerfMetricValidator;
import com.google.firebase.perf.v1.GaugeMetric;

/**
 * Validates a {@link com.google.firebase.perf.v1.GaugeMetric}.
 */
public final class GaugeMetricValidator extends PerfMetricValidator {

    public final GaugeMetric gaugeMetric;

    public GaugeMetricValidator(GaugeMetric gaugeMetric) {
        this.gaugeMetric = gaugeMetric;
    }

    @Override
    public final boolean isValidPerfMetric() {
        // && binds tighter than ||, so metadata counts only when it has the heap value. For
        // example, a session id with zero readings and metadata lacking that value gives false.
        return this.gaugeMetric.hasSessionId() && (this.gaugeMetric.getCpuMetricReadingsCount() > 0
                || this.gaugeMetric.getAndroidMemoryReadingsCount() > 0
                || this.gaugeMetric.hasGaugeMetadata() && this.gaugeMetric.getGaugeMetadata().hasMaxAppJavaHeapMemoryKb());
    }
}
