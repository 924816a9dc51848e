/*
 * Holds the cache limits in a volatile singleton built at class load: empty entry set, 80 MB size
 * limit, five-day age limit.
 */
package app.cache;

import app.executor.ExecutorFactory;

import java.util.HashSet;

public final class CacheConfig {

    public static volatile CacheConfig instance;

    public HashSet<CacheEntry> entries;
    public int maxSizeMb;
    public int maxAgeDays;
    public int hardLimitMb;
    public ExecutorFactory listener;

    static {
        CacheConfig config = new CacheConfig();
        config.entries = new HashSet<>();
        config.maxSizeMb = 80;
        config.maxAgeDays = 5;
        // Any value of zero or below turns off the hard-limit pass in CacheTrimTask.
        config.hardLimitMb = -1;
        instance = config;
    }
}
