/*
 * Declares an empty final class that holds no fields or methods.
 */
package app.metrics;

public final class NotificationConstants {}
