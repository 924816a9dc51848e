/*
 * Builds one shared NetworkConfig when the class loads, holding a device registration URL and a
 * single report URL, and exposes it as CONFIG.
 */
package app.apm.sysinfo;

import com.lanlatix.weparty.network.NetworkConfig;

public final class ApmEndpoints {
  public static final NetworkConfig CONFIG;

  static {
    NetworkConfig.Builder builder =
        new NetworkConfig.Builder();
    builder.registerUrl = "https://apmplus.ap-southeast-1.volces.com/apm/device_register";
    builder.reportUrls = new String[] {
        "https://apmplus.ap-southeast-1.volces.com/monitor/collect/c/session"
    };
    CONFIG = new NetworkConfig(builder);
  }
}
