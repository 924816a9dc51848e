package com.lanlatix.weparty.couple

import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Intimacies

/**
 * The couple service behind CoupleModule (CoupleServiceImpl over the couple manager): the start's
 * refreshCoupleStatus() loads the signed-in user's relations from the server, after which the
 * rest of the app reads the couple and friend uids from the module; a later refresh after the
 * relation is gone drops them again (a query without a type replaces the old state).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CoupleStatusTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun refreshLoadsTheCoupleAndFriendsAndDropsThemWhenGone() {
        val self = ProfileModule.getSelfUid()
        val (partner, friend, couple) = synchronized(app.server.state) {
            val state = app.server.state
            val partner = state.createAccount().also { it.profile.addProperty("name", "Lena Cho") }
            val friend = state.createAccount().also { it.profile.addProperty("name", "Max Berg") }
            val couple = state.intimacies.bind(self, partner.uid, Intimacies.TYPE_COUPLE, exp = 50L, level = 1)
            state.intimacies.bind(friend.uid, self, Intimacies.TYPE_FRIEND)
            Triple(partner.uid, friend.uid, couple)
        }

        CoupleModule.refreshCoupleStatus()

        waitFor("the couple uid from the server") { CoupleModule.getCurrentCoupleId() == partner }
        assertEquals(setOf(partner, friend), CoupleModule.getCoupleUserIds())
        assertEquals(setOf(partner, friend), CoupleModule.getFriendUserIds())
        // The time on the mics together reaches the server as the caller gives it.
        assertTrue(call { CoupleModule.requestCoupleStatus(120L, listOf(partner)) } is Result2.Success<*>)
        assertEquals(120L, synchronized(app.server.state) { couple.onMicSeconds })

        synchronized(app.server.state) {
            app.server.state.intimacies.all.removeAll { it.has(partner) }
        }
        CoupleModule.refreshCoupleStatus()

        waitFor("the couple dropped after the next refresh") { CoupleModule.getCurrentCoupleId() == null }
        assertTrue(CoupleModule.getCoupleUserIds() == setOf(friend))
    }
}
