package app.mapping

import java.util.EnumMap

/**
 * Abstraction for mapping values to state.
 */
interface ValueMapProvider {
    /** Get the current state map. */
    fun getStateMap(): EnumMap<*, *>

    /** Reset the map. */
    fun reset()
}
