/*
 * Declares an empty final class with no members of its own.
 */
package webview.config;

public final class MonitorConfig {
}
