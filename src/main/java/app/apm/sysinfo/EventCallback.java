/*
 * Callback with a completion hook and an enabled check.
 */
package app.apm.sysinfo;

public interface EventCallback {
  void onComplete();

  boolean isEnabled();
}
