/*
 * Declares a final class whose body is empty, so it defines no values.
 */
package app.notification;

public final class NotificationConstants {
}
