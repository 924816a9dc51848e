package com.lanlatix.weparty.room.game

import app.game.entrance.RechargePackageEntrance
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.weparty.room.route.RoomRoutes.gameBanner
import com.lanlatix.weparty.room.route.RoomRoutes.hideBannerLuckyGames
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapFirstPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room page's game entrance banner (GameComp, in its lower-right layers): in a room the user
 * opened through "/room", the server's recharge package for the room (global config GLOBAL_RECHARGE_PACKAGE,
 * entrance ROOM_OPERATION) shows as a banner page with the package's icon, and a tap on it opens the
 * recharge package dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomGameEntranceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun theServersRoomRechargePackageShowsAsAnEntranceThatOpensThePackage() {
        // The server (from the start on) shows neither of the banner's lucky games (Lucky Fruit 21, Slot 22).
        hideBannerLuckyGames(app)
        val main = startWithSocket(app)

        // A resource line (type 0) and the room operation entrance (type 1, entrance 1).
        synchronized(server.state) {
            server.state.globalConfigs[10] = listOf(
                """{"type":0,"entrance":0,"icon":"https://img.example/pack/res.png"}""",
                """{"type":1,"entrance":1,"icon":"https://img.example/pack/room.png"}"""
            )
        }
        val owner = synchronized(server.state) { server.state.createAccount() }
        val room = server.state.rooms.create(owner.uid, "Game Night")
        val page = openRoomPage(app, main, room.roomId)
        try {
            val banner = gameBanner(page)
            // Only the entrance line makes a page; the server shows no game here, so no game entrances.
            assertEquals(1, banner.adapter!!.items.size)
            assertEquals("https://img.example/pack/room.png", (banner.adapter!!.items[0] as RechargePackageEntrance).icon)

            // The page tapped opens the recharge package dialog.
            tapFirstPage(page, banner)
            assertEquals(1, part<RechargePackageFragment>(page).requireArguments().getInt("extra_source"))
        } finally {
            leaveRoom()
        }
    }
}
