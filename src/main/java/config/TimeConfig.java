/*
 * Global mutable defaults: every field is public, static and non-final, so a write anywhere
 * changes the value every reader sees.
 */
package config;

public final class TimeConfig {
    public static int maxRetries = 5;
    public static long retryIntervalMs = 5;
    public static long sessionTimeoutMs = 240000;
    public static int maxAttempts = 5;
    public static int batchSize = 10;
    public static long uploadTimeoutMs = 240000;
    public static long idleTimeoutMs = 120000;
    public static long pollIntervalMs = 120000;
}
