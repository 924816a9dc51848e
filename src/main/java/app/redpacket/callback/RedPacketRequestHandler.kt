/*
 * Contract for a handler that takes an optional Context and a reflected property and returns any
 * value.
 */
package app.redpacket.callback

import android.content.Context
import kotlin.reflect.KProperty

interface RedPacketRequestHandler<T, V> {
    fun handle(context: Context?, property: KProperty<*>): Any?
}
