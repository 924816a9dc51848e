/*
 * Callbacks for pushing config, log text, startup and per-key traffic switches to a collector.
 */
package renranor;

import trafficconfig.UpdateConfig;

public interface TrafficClientListener {
    void updateConfig(UpdateConfig update);

    void log(String log);

    void start(boolean isMainProcess, boolean foreground);

    void setTrafficEnabled(String key, boolean enabled);
}
