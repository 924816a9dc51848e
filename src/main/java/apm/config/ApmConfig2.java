/*
 * Immutable monitoring config built from a mutable Builder; the constructor also publishes
 * sdkEnabled to two static flags, a process-wide side effect.
 */
package apm.config;

import app.model.holder.ExpiryHolder;
import app.monitor.MonitorState;

public final class ApmConfig2 {
    public final boolean enabled;
    public final InsightConfig insightConfig;
    public final ExpiryHolder sharedSettings;

    public ApmConfig2(Builder builder) {
        enabled = builder.enabled;
        insightConfig = builder.insightConfig;
        sharedSettings = builder.sharedSettings;
        // Every construction overwrites both static flags, so the most recently built config
        // decides them.
        com.lanlatix.frame.commonui.recycleview.adapter.multitype.SdkState.sdkEnabled = builder.sdkEnabled;
        MonitorState.sdkEnabled = builder.sdkEnabled;
    }

    public static final class Builder {
        public InsightConfig insightConfig;
        public ExpiryHolder sharedSettings;
        public boolean enabled = false;
        public boolean sdkEnabled;
    }
}
