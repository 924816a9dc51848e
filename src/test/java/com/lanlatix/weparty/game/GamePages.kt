package com.lanlatix.weparty.game

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.room.JoinRoomReq
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.miccharmpk.dialog.MicBelteRexResultDialog
import com.lanlatix.weparty.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.weparty.game.redpacket.dialog.GrabRedPacketDialog
import com.lanlatix.weparty.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.weparty.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.server.VoiceRoom

/**
 * What the game page tests share: the game pages' paths, the user's own room and the page a route
 * started. Each test class is one start (the app's modules, and the managers' HTTP services with
 * them, are process-wide).
 */
internal object GamePages {


    /** The user's own room on [app]'s server (the app takes a room's owner for its id), joined when [join]. */
    fun ownRoom(app: SignedInApp, join: Boolean): VoiceRoom {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val room = state.rooms.create(self, "Lucky Room")
        if (join) {
            val joined = call { getRoomService().getJoinController().joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
            assertTrue("join: $joined", joined is Result2.Success<*>)
        }
        return room
    }

    fun leave() {
        call { getRoomService().getJoinController().leaveRoom(LeaveRoomReason.INITIATIVE, false) }
    }

    /** The start of [page] that a route made from [from]. */
    fun started(app: SignedInApp, from: Activity, page: Class<*>): Intent = awaitValue("the start of ${page.simpleName}") {
        generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == page.name }
    }

    /** The list laid out tall enough for all its rows. */
    fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
