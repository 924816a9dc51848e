package com.lanlatix.weparty.room.couple

import android.os.Looper
import app.common.base.Result2
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.sdk.service.getRoomService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Intimacies

/**
 * The room's couple on-mic check (CoupleOnMicComp, which RoomActivity creates): once the user sits on a
 * mic in a room where their couple already sits, each minute they both stay on the mics is reported to
 * the server as time on mic together (user/reportIntimacyOnMicTime, 60 s a time).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CoupleOnMicReportTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    /** Lets [seconds] of the device's clock pass on the main looper, a second at a time. */
    private fun passSeconds(seconds: Int, stopWhen: () -> Boolean = { false }) {
        repeat(seconds) {
            if (stopWhen()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
    }

    /** A room the user owns, with [seated] on seat 2 since a while ago; the user joins it and starts the check. */
    private fun joinWith(seated: Long): Long {
        val room = server.state.rooms.create(selfUid(app), "Duet Corner")
        val mic = server.state.micSeats.of(room.roomId)
        synchronized(mic) {
            mic.seats.getValue(MicIndex.MIC_2.index).also { it.uid = seated; it.since = System.currentTimeMillis() - 5_000 }
        }
        joinRoom(room.roomId)
        CoupleOnMicComp(main).attach()
        // The check first loads the user's couple profile, then listens to the seats.
        passSeconds(3)
        val seats = getRoomService().getSeatController()
        assertTrue(call { seats.applyMicOperate(MicOperate.MIC_ON, MicIndex.MIC_1, selfUid(app)) } is Result2.Success<*>)
        return room.roomId
    }

    @Test
    fun aMinuteOnTheMicsBesideTheCoupleIsReportedAsTimeTogether() {
        val self = selfUid(app)
        val (partner, relation) = synchronized(server.state) {
            val partner = server.state.createAccount().also { it.profile.addProperty("name", "Lena Cho") }
            partner.uid to server.state.intimacies.bind(self, partner.uid, Intimacies.TYPE_COUPLE)
        }
        CoupleModule.refreshCoupleStatus()
        waitFor("the couple from the server") { CoupleModule.getCoupleUserIds().contains(partner) }

        joinWith(partner)
        try {
            // Nothing is reported before the first minute on the mics has passed.
            passSeconds(50)
            assertEquals(0L, synchronized(server.state) { relation.onMicSeconds })
            passSeconds(40) { synchronized(server.state) { relation.onMicSeconds } > 0 }
            assertEquals(60L, synchronized(server.state) { relation.onMicSeconds })
        } finally {
            leaveRoom()
        }
    }
}
