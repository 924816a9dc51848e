package roomattr

/**
 * The room feature's room-attribute view model, as the base module sees it.
 */
interface RoomAttrViewModel {
    /**
     * Marks the room data ready once the start-up work has run.
     */
    fun setInitialized(initialized: Boolean)
}
