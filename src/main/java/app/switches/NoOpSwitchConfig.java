/*
 * A SwitchConfig that answers false to every query, so every feature, platform, log type, service
 * and key is treated as disabled or disallowed. ActivityUtils uses it as its default provider.
 */
package app.switches;

public final class NoOpSwitchConfig implements SwitchConfig {

  @Override
  public final boolean isEnabledFor(String feature) {
    return false;
  }

  @Override
  public final boolean isPlatformEnabled(String platform) {
    return false;
  }

  @Override
  public final boolean getLogTypeSwitch(String logType) {
    return false;
  }

  @Override
  public final boolean getServiceSwitch(String serviceSwitch) {
    return false;
  }

  @Override
  public final boolean isKeyAllowed(String key) {
    return false;
  }

  @Override
  public final boolean isKeyValueAllowed(String key, String value) {
    return false;
  }

}
