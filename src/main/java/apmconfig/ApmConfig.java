package apmconfig;

/**
 * What the VolcEngine APM start reads to set up its monitors: the APM app's id and key, who and
 * where the reports come from, and which monitors run.
 */
public interface ApmConfig {
    String getAppId();

    String getAppKey();

    String getDeviceId();

    long getUid();

    String getChannelName();

    boolean isEnable();

    boolean isEnableAPMLog();

    boolean isFpsMonitor();

    boolean isMemoryMonitor();

    boolean isCpuMonitor();

    boolean isBlockDetect();
}
