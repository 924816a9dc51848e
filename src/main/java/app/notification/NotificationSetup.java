/*
 * Offers a static createChannels method whose body is empty, so calling it changes nothing.
 */
package app.notification;

public final class NotificationSetup {
    public static void createChannels() {
    }
}
