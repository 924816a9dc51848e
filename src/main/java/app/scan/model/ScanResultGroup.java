/*
 * Holds a copied list of symbol sets plus a position and a selected flag, with equality and
 * hashing defined over the list and the flag only.
 */
package app.scan.model;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of symbol sets with a position and a selected flag. */
public final class ScanResultGroup {

  public final ArrayList<ScanSymbolSet> items;
  public final int position;
  public final boolean selected;

  public ScanResultGroup(List<ScanSymbolSet> items, int position, boolean selected) {
    // Copies the caller's list into a new ArrayList, so later changes to the passed list do not
    // reach this group; a null list throws here.
    this.items = new ArrayList<>(items);
    this.position = position;
    this.selected = selected;
  }

  public boolean equals(Object o) {
    if (!(o instanceof ScanResultGroup)) {
      return false;
    }
    ScanResultGroup s = (ScanResultGroup) o;
    // Position is left out, so two groups that differ only in position compare equal; hashCode
    // below also skips it, which keeps the two consistent.
    return this.items.equals(s.items) && this.selected == s.selected;
  }

  @Override
  public int hashCode() {
    return items.hashCode() ^ Boolean.valueOf(selected).hashCode();
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append("{ ").append(items).append(" }");

    return result.toString();
  }
}
