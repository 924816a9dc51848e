package task

import com.lanlatix.frame.network.NetworkService

/**
 * Opens the websocket on the network thread; kind 1 marks it as a reconnect after an error or a
 * network change.
 */
class ReconnectTask(val service: NetworkService, val kind: Int) : Runnable {
    override fun run() {
        service.realConnect(kind == 1)
    }
}
