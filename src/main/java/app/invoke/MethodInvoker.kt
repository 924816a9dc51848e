/*
 * Defines the MethodInvoker type and InvokerBase. InvokerBase.bind passes each argument's
 * parameter annotations to every annotation handler. Subclasses supply the handlers and the
 * annotation arrays, and any override must call super.
 */
package app.invoke

import androidx.annotation.CallSuper
import network.annotation.AnnotationHandler

interface MethodInvoker {
    abstract class InvokerBase {
        @CallSuper
        open fun bind(args: Array<Any>): MethodInvoker {
            // The last argument is never visited. For 3 args only indexes 0 and 1 run, and empty
            // args give a range of -1, so the loop does nothing.
            val argsLen = args.size - 1
            for (i in 0 until argsLen) {
                val paramAnnotations = parameterAnnotations[i]
                paramAnnotations.forEach { annotation ->
                    annotationHandlers.forEach { handler ->
                        handler.handle(annotation, args[i])
                    }
                }
            }
            return NoOpInvoker()
        }


        /**
         * Both arrays must be assigned by the subclass before bind runs, or bind throws.
         */
        protected lateinit var methodAnnotations: Array<Annotation>
        protected lateinit var parameterAnnotations: Array<Array<Annotation>>
        protected abstract val parameterHandlers: ArrayList<AnnotationHandler<*>>
        protected abstract val annotationHandlers: ArrayList<AnnotationHandler<*>>
        var isInjectable: Boolean = false
    }
}
