package com.lanlatix.weparty.follow

import android.widget.TextView
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import com.lanlatix.weparty.SignedInApp
import app.common.base.Result2
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.route.RoomRoutes.roomPageStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.server.FollowApi

/**
 * When a specially followed user enters a room, the server tells the follower: the notice shows the
 * user with the "Go (n)" countdown, and its button enters that room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SpecialFollowOnlineNoticeTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theNoticeCountsDownAndItsButtonEntersTheRoom() {
        val main = startWithSocket(app)
        val me = ProfileModule.getSelfUid()
        val state = app.server.state
        val friend = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Lina Haddad") } }
        val room = state.rooms.create(friend.uid, "Lina's Den")
        val relations = FollowApi.relationsOf(state)
        synchronized(relations) { relations.follow(me, friend.uid, System.currentTimeMillis()) }
        // The special follow, through the follow manager (user/buildRelationShip, type 3).
        assertTrue(call { FollowModule.checkFollowRelation(friend.uid) } is Result2.Success<*>)
        awaitAppSocket(app, me)

        // The friend's app enters his room: the server tells his special followers.
        Peer(app.server, friend).socket("JOINROOM", "roomId" to room.roomId)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager)
        val notice = awaitValue("the special-follow notice on the screen") {
            windows.views.filterIsInstance<SpecialFollowOnlineFloatView>().firstOrNull()
        }
        val go = notice.findViewById<TextView>(R.id.btn_go)
        awaitValue("the countdown on the button") { go.text.toString().takeIf { it.startsWith("Go (") } }
        assertEquals("Lina Haddad", notice.findViewById<TextView>(R.id.tv_name).text.toString())

        go.performClick()
        val started = roomPageStart(app)
        assertEquals(room.roomId, started.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
