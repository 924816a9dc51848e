/*
 * Thread-safe lazy holder: the first get calls create and caches the result.
 */
package app.apm.sysinfo;

public abstract class Lazy<T> {
  public volatile T value;

  public abstract T create(Object... args);

  /**
   * Arguments only matter on the call that creates the value; if create returns null, a later get
   * calls it again.
   */
  public final T get(Object... args) {
    if (value == null) {
      synchronized (this) {
        if (value == null) {
          value = create(args);
        }
      }
    }
    return value;
  }
}
