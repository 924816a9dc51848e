package com.lanlatix.weparty.room.roomlist

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListActionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.OperationApi
import stubs.server.SignInReward

/**
 * When home's room list opens, it asks the operation feature (OperationServiceImpl) what to offer:
 * with no new-user gift for this user, the daily sign-in, shown as a dialog while the user has not
 * signed in today, with the week's rewards and the days already taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListSignInOfferTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun withoutANewUserGiftTheRoomListOffersTodaysSignIn() {
        val me = selfUid(app)
        OperationApi.operationsOf(app.server.state).apply {
            synchronized(this) {
                signInOpen = true
                (1..7).forEach { day -> signInWeek += SignInReward(rewardId = 100L + day, dayType = day, rewardType = 1, rewardValue = 10 * day) }
                // Two days taken this week, not yet today.
                signedDays[me] = 2
            }
        }

        val (_, roomList) = openRoomListTab(app)
        val actions = ViewModelProvider(roomList)[RoomListActionViewModel::class.java]
        waitFor("the sign-in offer") { actions.signInAction.value != null }

        assertNull(actions.newUserGiftAction.value)
        val offer = actions.signInAction.value!!.data
        assertTrue(offer.showEntry)
        assertFalse(offer.signedIn)
        assertTrue("not signed in today: the dialog shows", offer.showDialog)
        assertEquals((1..7).map { 10 * it }, offer.rewards.map { it.rewardValue })
        assertEquals(listOf(1, 1, 0, 0, 0, 0, 0), offer.rewards.map { it.status })
    }
}
