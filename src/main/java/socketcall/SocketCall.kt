package socketcall

import app.network.model.SocketMsg
import app.network.model.SocketMsgWrapper
import com.lanlatix.frame.network.NetworkService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One message over the websocket: its uri and body, answered with the response data JSON (or an
 * error response JSON).
 */
class SocketCall(private val service: NetworkService, val uri: String, val body: Any?) {

    suspend fun await(): String? = suspendCancellableCoroutine { continuation ->
        service.sendMessage(SocketMsgWrapper(SocketMsg(uri, body ?: Any()), HashMap()), object : SocketCallback {
            override fun onResult(result: String?) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
    }

    class Factory(private val service: NetworkService) {
        fun newCall(uri: String, body: Any?): SocketCall = SocketCall(service, uri, body)
    }
}
