/*
 * Holds the pieces for sending PerfMetric records: a TransportFactory provider, a name and a
 * shared logger.
 */
package metrics.transport;

import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.v1.PerfMetric;

public final class MetricTransportHolder {
    public static final AndroidLogger logger = AndroidLogger.getInstance();
    public final String name;
    public final Provider<TransportFactory> factoryProvider;
    /**
     * Starts null, and nothing in this class sets it, so it holds a Transport only after another
     * class assigns it.
     */
    public Transport<PerfMetric> transport;

    public MetricTransportHolder(Provider<TransportFactory> factoryProvider, String name) {
        this.name = name;
        this.factoryProvider = factoryProvider;
    }
}
