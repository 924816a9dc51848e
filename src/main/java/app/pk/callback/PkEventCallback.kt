package app.pk.callback

import app.room.pk.RoomPKCancelNotify as RoomPkCancelNotify
import app.room.pk.RoomPKSetupNotify as RoomPkSetupNotify
import app.room.pk.RoomPKStartNotify as RoomPkStartNotify
import app.room.pk.RoomPkAddScoreNotify
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.RoomPKResultNotify

/**
 * Callback interface for PK events.
 */
interface PkEventCallback : FrameState {
    /** Called when a PK match starts. */
    fun onPkStarted(data: RoomPkCancelNotify)

    /** Called when PK result is determined. */
    fun onPkResult(data: RoomPKResultNotify)

    /** Called when PK state changes. */
    fun onPkStateChanged(data: RoomPkStartNotify)

    /** Called with a PK time value. */
    fun onPkTimeout(timeMs: Long)

    /**
     * Called when PK team data changes.
     *
     * @param teamA first team data.
     * @param teamB second team data.
     */
    fun onTeamsSwapped(teamA: PKTeam?, teamB: PKTeam?)

    /** Called when a PK match ends. */
    fun onPkEnded(data: RoomPkSetupNotify)

    /** Called when a team is updated. */
    fun onPkTeamUpdated(data: RoomPkAddScoreNotify)
}
