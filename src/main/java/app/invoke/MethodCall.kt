/*
 * Builds MethodCall values. A Builder collects name, payload and info, runs the shared
 * InvokerBase.bind pass over the call arguments, and then packs those three values into a
 * MethodCall.
 */
package app.invoke

import network.annotation.AnnotationHandler
import network.annotation.BodyAnnotationHandler
import network.annotation.CoreReqAnnotationHandler
import network.annotation.UriAnnotationHandler

class MethodCall(val name: String?, val payload: Any?, val info: HashMap<String, String>) :
    MethodInvoker {

    class Builder : MethodInvoker.InvokerBase() {
        var name: String? = null
        var payload: Any? = null
        override val parameterHandlers: ArrayList<AnnotationHandler<*>> = arrayListOf(
            UriAnnotationHandler(this),
            CoreReqAnnotationHandler(this)
        )
        override val annotationHandlers: ArrayList<AnnotationHandler<*>> = arrayListOf(
            BodyAnnotationHandler(this)
        )
        val info = HashMap<String, String>()

        /**
         * Assigns the lateinit arrays that InvokerBase.bind reads; if they were left unset, bind
         * would throw when it reads them.
         */
        init {
            methodAnnotations = emptyArray()
            parameterAnnotations = emptyArray()
        }

        /**
         * Returns a new MethodCall built from the name, payload and info the builder holds after
         * the base pass, and drops the NoOpInvoker that super returns.
         */
        override fun bind(args: Array<Any>): MethodInvoker {
            super.bind(args)
            return MethodCall(name, payload, info)
        }
    }
}
