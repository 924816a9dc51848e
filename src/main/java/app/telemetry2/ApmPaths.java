/*
 * Holds the URL scheme that is put before the telemetry endpoint host.
 */
package app.telemetry2;

public final class ApmPaths {
    public static String scheme = "https://";
}
