/*
 * Empty final class; CacheTrimTask stores one instance per entry key.
 */
package app.cache;

public final class CacheSnapshot {
}
