/*
 * Produces one random UUID string on the first get and returns that same string on every later
 * call.
 */
package app.apm.sysinfo;

import java.util.UUID;

public final class UuidGenerator {
  public static final Lazy<String> generator = new Lazy<String>() {
    @Override
    public final String create(Object... args) {
      return UUID.randomUUID().toString();
    }
  };
}
