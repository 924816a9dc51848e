/*
 * Turns a reflected service interface method into a callable object. Factory.create checks the
 * signature, loads the method and parameter annotations into a request builder, and picks a
 * response converter from the Rlt type argument. At run time invoke asks the call factory for a
 * Call built from that builder, the converter and the arguments, then lets the subclass adapt it.
 * The method, builder and converter are fixed at creation and reused by every invocation.
 */
package network.socket.service

import app.apm.sysinfo.PayloadCodec
import app.common.base.Result2 as Rlt
import app.gson.convert.Converter
import app.invoke.MethodInvoker
import com.lanlatix.frame.network.socket.util.MethodErrors
import com.lanlatix.frame.util.TypeUtils
import kotlin.coroutines.Continuation
import network.socket.call.Call
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class ServiceMethod<ResponseT, ReturnT>(
    val method: Method,
    val callFactory: Call.Factory,
    val requestBuilder: MethodInvoker.InvokerBase,
    val converter: Converter<String, ResponseT>
) : ServiceInvoker<ReturnT> {

    /**
     * The same args array goes to newCall and to adapt, because adapt reads the Continuation from
     * its last slot.
     */
    override fun invoke(args: Array<Any>): ReturnT {
        val call = callFactory.newCall(requestBuilder, converter, args)
        return adapt(call, args)
    }

    override fun toString() = "method:" + method

    abstract fun adapt(call: Call<ResponseT>, args: Array<Any>): ReturnT

    object Factory {

        /**
         * Only suspend methods whose Continuation carries a parameterized Rlt get through; every
         * other path throws, so create never returns null.
         */
        fun create(
            callFactory: Call.Factory,
            converterFactory: Converter.Factory,
            method: Method
        ): SuspendServiceMethod<Any> {
            val returnType = method.genericReturnType
            if (TypeUtils.hasUnresolvableType(returnType)) {
                throw MethodErrors.illegalArgument(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType
                )
            }
            if (returnType == Void.TYPE) {
                throw MethodErrors.illegalArgument(method, "Service methods cannot return void.")
            }
            val requestBuilder = callFactory.requestBuilder()
            requestBuilder.methodAnnotations = method.annotations
            requestBuilder.parameterAnnotations = method.parameterAnnotations
            val parameterTypes = method.parameterTypes
            // With zero parameters the index is -1, so getOrNull yields null, isInjectable stays
            // false, and create ends in the cannot-suspend error.
            val lastParameterIndex = parameterTypes.size - 1
            val continuationClass =
                parameterTypes.getOrNull(lastParameterIndex)
            // A suspend function receives its Continuation as the last parameter
            requestBuilder.isInjectable =
                continuationClass != null && TypeUtils.getRawType(continuationClass) == Continuation::class.java
            // Each method annotation is offered to every parameter handler with a null value, once
            // at creation and before any call is made.
            requestBuilder.methodAnnotations.forEach { annotation ->
                requestBuilder.getParameterHandlers().forEach { handler -> handler.handle(annotation, null) }
            }
            if (requestBuilder.isInjectable) {
                val parameterTypes1 = method.genericParameterTypes
                // The last generic parameter is Continuation<? super R>, and its lower bound R is
                // the declared return type; for getProductConfig, R is
                // Rlt<SocketResponse<GetRechargeListRes>>.
                val responseType = TypeUtils.getParameterLowerBound(
                    0,
                    parameterTypes1[parameterTypes1.size - 1] as ParameterizedType
                )
                if (TypeUtils.getRawType(responseType) == Rlt::class.java && responseType is ParameterizedType) {
                    // The upper bound of Rlt's first argument, here
                    // SocketResponse<GetRechargeListRes>, is the type the converter is built for.
                    // A raw Rlt fails the ParameterizedType check and is rejected.
                    val bodyType = TypeUtils.getParameterUpperBound(0, responseType)
                    val responseConverter = converterFactory.responseConverter(
                        bodyType
                    )
                    return SuspendServiceMethod(
                        method, callFactory, requestBuilder, responseConverter, PayloadCodec()
                    )
                } else {
                    throw MethodErrors.illegalArgument(method, "Service methods must return Rlt.")
                }
            }
            // Reached only when the last parameter is not a Continuation, that is, for a
            // non-suspend method.
            throw MethodErrors.illegalArgument(method, "Service methods cannot suspend.")
        }
    }
}
