/*
 * Keeps registered trimmables in a plain list that must be assigned before any register or
 * unregister call, and removal drops only one occurrence.
 */
package common.trim

import com.facebook.common.memory.MemoryTrimmable as Trimmable
import com.facebook.common.memory.MemoryTrimmableRegistry as TrimmableRegistrar

class TrimmableRegistry : TrimmableRegistrar {

    lateinit var trimmables: ArrayList<Trimmable>

    override fun registerMemoryTrimmable(trimmable: Trimmable) {
        trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: Trimmable) {
        trimmables.remove(trimmable)
    }

}
