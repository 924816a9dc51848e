package app.cache;

/**
 * Contract for cache entities that can expose state to the trim task.
 */
public interface CacheEntry {

    String getKey();

    /**
     * Asks the entry to shrink itself to at most maxBytes bytes.
     */
    void trimTo(long maxBytes);

    long getSize();

    /**
     * Entries older than this timestamp are expected to drop out of getSize().
     */
    void setLastAccess(long timestampMs);
}
