/*
 * Turns on TLS session tickets for a socket through the platform's SSLSockets helper.
 */
package app.net.ssl;

import javax.net.ssl.SSLSocket;

public final class SslSessionTickets {

    public static void enableSessionTickets(SSLSocket socket) {
        android.net.ssl.SSLSockets.setUseSessionTickets(socket, true);
    }
}
