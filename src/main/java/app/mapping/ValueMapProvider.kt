package app.mapping

import androidx.lifecycle.LiveData
import java.util.EnumMap

/**
 * Abstraction for mapping values to state.
 */
interface ValueMapProvider<K : Enum<K>, V> {
    /** Get the current state map. */
    val stateMap: EnumMap<K, LiveData<V>>

    /** Reset the map. */
    fun reset()
}
