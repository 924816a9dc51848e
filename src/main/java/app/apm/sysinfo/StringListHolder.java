/*
 * Mutable holder for a list of strings.
 */
package app.apm.sysinfo;

import java.util.ArrayList;

public final class StringListHolder {
  public final ArrayList<String> items = new ArrayList<>();

  public StringListHolder() {
  }
}
