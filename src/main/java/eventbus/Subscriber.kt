package eventbus

import java.lang.reflect.Method

/**
 * One subscriber method of an event bus: the object that holds it and the method called with
 * each event.
 */
open class Subscriber(
    @JvmField val target: Any,
    @JvmField val method: Method
) {

    /**
     * Calls the method on the target; an exception thrown inside it comes out as
     * InvocationTargetException.
     */
    fun invokeSubscriberMethod(event: Any?) {
        method.isAccessible = true
        method.invoke(target, event)
    }
}
