/*
 * Yes-or-no queries on whether a named feature, service, platform, log type, custom key or
 * key-value pair is enabled or allowed.
 */
package app.switches;

/** Config interface for feature switches. */
public interface SwitchConfig {

  boolean isEnabledFor(String name);

  boolean getServiceSwitch(String name);

  boolean isPlatformEnabled(String platform);

  boolean isKeyAllowed(String customKey);

  boolean isKeyValueAllowed(String allowedKey, String allowedKeyValue);

  boolean getLogTypeSwitch(String logType);
}
