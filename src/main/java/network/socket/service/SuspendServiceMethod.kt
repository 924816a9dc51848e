/*
 * Finishes a call for a suspend interface method by handing the Call and the method's own
 * Continuation to awaitResponse.
 */
package network.socket.service

import app.apm.sysinfo.PayloadCodec
import app.gson.convert.Converter
import app.invoke.MethodInvoker
import com.lanlatix.frame.network.socket.util.awaitResponse
import com.lanlatix.frame.network.socket.util.suspendAndThrow
import kotlin.coroutines.Continuation
import network.socket.call.Call
import java.lang.reflect.Method

class SuspendServiceMethod<ResponseT>(
    method: Method,
    callFactory: Call.Factory,
    requestBuilder: MethodInvoker.InvokerBase,
    converter: Converter<String, ResponseT>,
    private val coroutineHelper: PayloadCodec
) : ServiceMethod<ResponseT, Any>(
    method,
    callFactory,
    requestBuilder,
    converter
) {

    /**
     * The cast relies on create having checked the last parameter. Exceptions from awaitResponse
     * go to suspendAndThrow with the same continuation.
     */
    override fun adapt(call: Call<ResponseT>, args: Array<Any>): Any {
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<ResponseT>
        return try {
            call.awaitResponse(continuation)
        } catch (e: Exception) {
            e.suspendAndThrow(continuation)
        }
    }
}
