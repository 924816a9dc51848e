package app.store;

import app.monitor.MonitorState;

import java.io.File;
import java.util.HashMap;

/**
 * Holds cache settings and deletes databases by name.
 */
public final class DatabaseCleaner {

    /**
     * Stored version value; -1 until set.
     */
    public static long version;

    /**
     * Shared cache map.
     */
    public static final HashMap cacheMap;

    static {
        cacheMap = new HashMap();

        // -1 marks the version as not yet set.
        version = -1L;

        // Limits are fixed at 5 entries and 80 MB. They are assigned here although the field is
        // declared further down.
        limits = new CacheLimits() {
            @Override
            public final int getMaxEntries() {
                return 5;
            }

            @Override
            public final int getMaxSizeMb() {
                return 80;
            }
        };
    }

    /**
     * Deletes the database associated
     * with the supplied name.
     */
    public static void deleteDatabase(String databaseName) {
        // Any exception is swallowed, including one from a null name or a missing application, so
        // this method never throws.
        try {

            // Append the database file suffix
            String normalized = databaseName.concat(".db");

            // Resolve the database file reference
            File databaseFile = MonitorState.application.getDatabasePath(normalized);

            // Delete database only when present on disk
            if (databaseFile.exists()) {
                // The boolean result is ignored; if deletion fails, the file stays and nothing
                // reports it.
                databaseFile.delete();
            }

        } catch (Exception ignored) {
            // Ignore cleanup failures intentionally
        }
    }

    /**
     * Cache limit values.
     */
    public static CacheLimits limits;

    /**
     * Contract defining cache limits.
     */
    public interface CacheLimits {

        /**
         * Returns the maximum number of cache entries.
         */
        public int getMaxEntries();

        /**
         * Returns the maximum cache size.
         */
        public int getMaxSizeMb();
    }
}
