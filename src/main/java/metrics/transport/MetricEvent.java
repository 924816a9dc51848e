/*
 * Pairs, in two final fields, a PerfMetric builder that can still be edited with the application
 * process state that goes with it. DispatchRunnable kind 0 uses it as its payload.
 */
package metrics.transport;

import androidx.annotation.NonNull;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public final class MetricEvent {
    public final PerfMetric.Builder builder;
    public final ApplicationProcessState processState;

    public MetricEvent(@NonNull PerfMetric.Builder builder, @NonNull ApplicationProcessState applicationProcessState) {
        this.builder = builder;
        this.processState = applicationProcessState;
    }
}
