/*
 * Empty final class in the battery package with no members.
 */
package app.battery;

public final class LogTags {
}
