/*
 * Wraps another SSL socket factory and limits every socket it creates to TLS 1.2 and 1.3 where
 * supported. Cipher-suite queries and each createSocket overload delegate straight to the wrapped
 * factory, then pass the result through enableModernTls before returning it.
 */
package app.net.tls

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Holds only the delegate, so apart from protocols the behavior is that of the wrapped factory.
 */
internal class TlsSocketFactory(
    private val sslSocketFactory: SSLSocketFactory,
) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> {
        // Cipher suites are not narrowed; only protocols change.
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        // Unconnected socket: protocols are set before the caller connects and handshakes.
        return sslSocketFactory.createSocket().also(::enableModernTls)
    }

    @Throws(IOException::class)
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        // autoClose is forwarded, so with true, closing the returned socket also closes the
        // underlying one.
        return sslSocketFactory.createSocket(socket, host, port, autoClose).also(::enableModernTls)
    }

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String?, port: Int): Socket {
        return sslSocketFactory.createSocket(host, port).also(::enableModernTls)
    }

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return sslSocketFactory.createSocket(host, port, localHost, localPort).also(::enableModernTls)
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return sslSocketFactory.createSocket(host, port).also(::enableModernTls)
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return sslSocketFactory.createSocket(address, port, localAddress, localPort).also(::enableModernTls)
    }

    private companion object {
        /**
         * Non-SSL sockets pass through unchanged. Setting a protocol the platform does not support
         * throws IllegalArgumentException, so only the listed versions the socket supports are set.
         */
        fun enableModernTls(socket: Socket) {
            if (socket !is SSLSocket) return
            // Example: a socket supporting TLSv1, TLSv1.1 and TLSv1.2 ends up with only TLSv1.2
            // enabled.
            socket.enabledProtocols = arrayOf("TLSv1.2", "TLSv1.3")
                .filter { it in socket.supportedProtocols }.toTypedArray()
        }
    }
}
