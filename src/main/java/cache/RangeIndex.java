/*
 * Indexes FamilySquareItem entries, each a half-open start-to-end interval carrying a rule. The
 * constructor flattens the intervals into paired bounds plus a sorted copy. size, getBound and
 * indexOf work only on the sorted copy. findRanges scans every entry and collects the rules whose
 * interval holds the target. Rules at the lowest float priority go after the rest, ordered by
 * start and renumbered.
 */
package cache;

import rules.ModelRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model3.ParsedSubtitle;

import util.BoxInflater;
import util.CueParser;

public final class RangeIndex implements ParsedSubtitle {
    public final List<FamilySquareItem> entries;
    /**
     * Start and end of entry i sit at indices 2i and 2i+1, in entry order.
     */
    public final long[] bounds;
    /**
     * Every start and end value in ascending order, with duplicates kept, so size() is twice the
     * entry count.
     */
    public final long[] sortedBounds;

    @Override
    public final int size() {
        return this.sortedBounds.length;
    }

    @Override
    public final long getBound(int index) {
        // The index must lie in 0 to size()-1, or the check fails.
        CueParser.checkArgument(index >= 0);
        CueParser.checkArgument(index < this.sortedBounds.length);
        return this.sortedBounds[index];
    }

    @Override
    public final int indexOf(long boundary) {
        long[] keys = this.sortedBounds;
        int result = BoxInflater.binarySearch(keys, boundary, false);
        // A result at or past the end of the keys means no bound qualifies, and is reported as -1.
        return result >= keys.length ? -1 : result;
    }

    @Override
    public final List<ModelRule> findRanges(long target) {
        List<ModelRule> result = new ArrayList<>();
        List detectionEntries = new ArrayList();

        for (int i = 0; i < this.entries.size(); i++) {
            int offset = i * 2;
            // The interval is half-open: for start 1000 and end 2000, targets 1000 through 1999
            // match and 2000 does not.
            if (this.bounds[offset] > target || target >= this.bounds[offset + 1]) {
                continue;
            }
            FamilySquareItem entry = this.entries.get(i);
            // -3.4028235E38f is -Float.MAX_VALUE; such entries are held back and renumbered below.
            if (entry.rule.priority == -3.4028235E38f) {
                detectionEntries.add(entry);
            } else {
                result.add(entry.rule);
            }
        }

        // Sorting by start gives the earliest entry priority -1, the next -2, and so on. For
        // example, starts 500 and 200 give 200 → -1 and 500 → -2. Each entry also gets defaultOnly
        // set to 1.
        Collections.sort(detectionEntries, new EntryComparator());
        for (int i = 0; i < detectionEntries.size(); i++) {
            FamilySquareItem item = (FamilySquareItem) detectionEntries.get(i);
            ModelRule.Builder builder = item.rule.toBuilder();
            builder.priority = -1 - i;
            builder.defaultOnly = 1;
            result.add(builder.build());
        }
        return result;
    }

    public RangeIndex(ArrayList items) {
        // Copied before wrapping, so later changes to the caller's list do not reach entries.
        this.entries = Collections.unmodifiableList(new ArrayList(items));
        this.bounds = new long[items.size() * 2];
        for (int i = 0; i < items.size(); i++) {
            FamilySquareItem item = (FamilySquareItem) items.get(i);
            this.bounds[i * 2] = item.start;
            this.bounds[(i * 2) + 1] = item.end;
        }
        long[] boundsCopy = this.bounds;
        // The sorted copy is kept apart so that bounds stays paired by entry for findRanges.
        this.sortedBounds = Arrays.copyOf(boundsCopy, boundsCopy.length);
        Arrays.sort(this.sortedBounds);
    }
}
