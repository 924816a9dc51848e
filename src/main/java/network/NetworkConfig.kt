package network

import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.SocketClient

/**
 * The network setup as the store's requests read it: [client] is the app's network service once
 * the application has set it up (App.onCreate), null before.
 */
object NetworkConfig {
    val client: SocketClient?
        get() = try {
            NetworkService.instance
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
}
