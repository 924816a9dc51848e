package socketfit

import com.lanlatix.frame.network.socket.annotation.Uri
import java.lang.reflect.Proxy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import socketcall.SocketCall
import socketconverter.GsonSocketConverter

/**
 * Retrofit for the websocket: an API interface's suspend methods, each marked with the message
 * @Uri, send their one body argument as that message and return the parsed answer.
 */
class SocketFit(private val callFactory: SocketCall.Factory, private val converterFactory: GsonSocketConverter.Factory) {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(clazz: Class<T>): T {
        return Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                return@newProxyInstance method.invoke(this, *(args ?: emptyArray()))
            }
            val uri = method.getAnnotation(Uri::class.java)?.value
                ?: throw IllegalArgumentException("${method.name} has no @Uri")
            val continuation = args.last() as Continuation<Any?>
            val body = args.firstOrNull { it !is Continuation<*> }
            // A suspend method's result type is the lower bound of its Continuation argument.
            var type = (method.genericParameterTypes.last() as ParameterizedType).actualTypeArguments[0]
            if (type is WildcardType) type = type.lowerBounds[0]
            val converter = converterFactory.create(type)
            val call = callFactory.newCall(uri, body)
            val block: suspend () -> Any? = { converter.convert(call.await()) }
            block.startCoroutineUninterceptedOrReturn(continuation)
        } as T
    }
}
