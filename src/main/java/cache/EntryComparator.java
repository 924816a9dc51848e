/*
 * Orders FamilySquareItem objects by ascending start, using Long.compare so large values cannot
 * overflow; any other argument type throws ClassCastException.
 */
package cache;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o, Object o2) {
        return Long.compare(((FamilySquareItem) o).start, ((FamilySquareItem) o2).start);
    }
}
