package com.lanlatix.weparty.room.gift

import android.os.Looper
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.VoiceRoom
import stubs.server.Wallets

/**
 * What the tests of a gift's aftermath share: the user's own room opened with other users in it,
 * and a gift one of them sends there as his app does.
 */
internal object GiftRoomSteps {
    /** Another user, named [name], with [coins] in his wallet. */
    fun peer(app: SignedInApp, name: String, coins: Long = 0): Peer = app.server.state.let { state ->
        Peer(app.server, synchronized(state) {
            state.createAccount().also { it.profile.addProperty("name", name); state.wallets.setBalance(it.uid, Wallets.COIN, coins) }
        })
    }

    /** Gift [id] in the server's catalogue, at [price] coins. */
    fun gift(app: SignedInApp, id: Long, price: Long): ServerGift =
        GiftApi.of(app.server.state).let { g -> synchronized(g) { g.add(ServerGift(id = id, name = "Gift $id", price = price, sort = 1)) } }

    /** Starts the app and opens the user's own room (the user named Mia Lund), with [peers] in it, as the room list opens it. */
    fun ownRoomPage(app: SignedInApp, vararg peers: Peer): Pair<VoiceRoom, RoomActivity> {
        val state = app.server.state
        val main = RoomTestSteps.startWithSocket(app)
        // Home shows a while first, as a person's does: the app's later start tasks (2 s on, off the main thread) start
        // the game module, whose rocket hears a room's coins only in a room entered after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(500)
        val self = ProfileModule.getSelfUid()
        synchronized(state) { state.accounts[self]!!.profile.addProperty("name", "Mia Lund") }
        val room = state.rooms.create(self, "Gift Corner")
        synchronized(state.rooms) { peers.forEach { room.members += it.account.uid } }
        return room to openRoomPage(app, main, room.roomId)
    }

    /** The peer sends [count] of [gift] in [room] to [to] (the user by default). */
    fun Peer.send(room: VoiceRoom, gift: ServerGift, count: Int, to: Long = ProfileModule.getSelfUid()) {
        call("gift/send", "roomId" to room.roomId, "giftId" to gift.id, "giftCount" to count, "receivers" to listOf(to), "fromScene" to 0)
    }
}
