package common.trim

import memory.Trimmable
import memory.TrimmableRegistrar

class TrimmableRegistry : TrimmableRegistrar {

    /**
     * Must be assigned before addTrimmable is called, or that call throws.
     */
    lateinit var trimmables: ArrayList<Trimmable>

    override fun addTrimmable(trimmable: Trimmable) {
        trimmables.add(trimmable)
    }

}
