/*
 * Lazily creates one process-wide holder for the network-monitor switch and its init config. The
 * net monitor counts as on only when the local flag is set, a config is present and that config
 * also enables it.
 */
package app.monitor;

import com.bytedance.apm.insight.ApmInsightInitConfig;

import insight.InsightManager;

public final class ApmNetMonitorHolder {
    public static volatile ApmNetMonitorHolder instance;
    public ApmInsightInitConfig config;
    public boolean netMonitorEnabled;

    public static ApmNetMonitorHolder getInstance() {
        // Double-checked creation that locks on the InsightManager class. A do-nothing listener is
        // registered before the new holder is published, so the registration happens only on the
        // creating call.
        if (instance == null) {
            synchronized (InsightManager.class) {
                if (instance == null) {
                    ApmNetMonitorHolder apmNetMonitorHolder = new ApmNetMonitorHolder();
                    InsightManager.getInstance().addListener(new NoOpJsonListener());
                    instance = apmNetMonitorHolder;
                }
            }
        }
        return instance;
    }

    public final boolean isNetMonitorEnabled() {
        ApmInsightInitConfig apmInsightInitConfig;
        return this.netMonitorEnabled && (apmInsightInitConfig = this.config) != null && apmInsightInitConfig.enableNetMonitor();
    }
}
