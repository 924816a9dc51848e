package roomattr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.weparty.module.family.data.CpRoomInfo

/**
 * The room feature's room-attribute view model, as the base module sees it.
 */
interface RoomAttrViewModel {
    /**
     * Marks the room data ready once the start-up work has run.
     */
    fun setInitialized(initialized: Boolean)

    /** The couple room shown at the room list's entry, as last loaded. */
    val cpRoomInfo: LiveData<Result2<CpRoomInfo?>>

    /** Allows (or blocks) entering a room from the list again. */
    fun setEnterEnabled(enabled: Boolean)

    /** Marks whether entering a room (the couple entry's) is under way. */
    fun setRunning(running: Boolean)

    /** Loads the relationship (couple) room; the returned live data carries the result. */
    fun getRelationShipRoom(forceNet: Boolean): MutableLiveData<Any>
}
