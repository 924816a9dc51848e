/*
 * Builds a TrafficConfigManager, logs its construction when the SDK is enabled, and registers a
 * TrafficListener bound to it with InsightManager before returning it.
 */
package app.executor;

import app.common.factory.Factory;
import app.debug.DebugLogger;
import app.insight.InsightManager;
import app.monitor.MonitorState;
import app.traffic.TrafficConfigManager;
import app.traffic.TrafficListener;

public final class TrafficConfigManagerFactory implements Factory {
    @Override
    public final Object create() {
        TrafficConfigManager trafficConfigManager = new TrafficConfigManager();
        if (MonitorState.sdkEnabled) {
            DebugLogger.log(new String[]{"TrafficConfigManager constructed"});
        }
        // InsightManager is initialized before the listener is added, the same order used in
        // ObservableHolderFactory.
        InsightManager.getInstance().init();
        InsightManager.getInstance().addListener(new TrafficListener(trafficConfigManager));
        return trafficConfigManager;
    }
}
