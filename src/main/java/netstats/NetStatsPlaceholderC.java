/*
 * Declares an empty final class with no fields or methods.
 */
package netstats;

public final class NetStatsPlaceholderC {
}
