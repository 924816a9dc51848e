package com.lanlatix.weparty.operation.signinreward

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.OperationApi
import stubs.server.SignInReward
import stubs.server.Wallets

/**
 * The room list pops the daily sign-in dialog ("/operation/sign_in_reward_dialog", through the
 * operation route table) with the week's rewards; tapping sign in signs the user in on the server,
 * which gives today's coins, and the dialog shows today's reward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SignRewardDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun signingInFromTheDialogSignsInOnTheServer() {
        val me = selfUid(app)
        val ops = OperationApi.operationsOf(app.server.state)
        synchronized(ops) {
            ops.signInOpen = true
            (1..7).forEach { day -> ops.signInWeek += SignInReward(rewardId = 100L + day, dayType = day, rewardType = 1, rewardValue = 10 * day) }
            // Two days taken this week, not yet today.
            ops.signedDays[me] = 2
        }
        val coinsBefore = synchronized(app.server.state) { app.server.state.wallets.balance(me, Wallets.COIN) }

        val (_, roomList) = openRoomListTab(app)
        val dialog = { allFragments(roomList.childFragmentManager).filterIsInstance<SignRewardDialog>().firstOrNull { it.view != null } }
        waitFor("the sign-in dialog") { dialog() != null }
        val view = dialog()!!.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.rv_reward)
        waitFor("the week's seven days") { grid.adapter?.itemCount == 7 }

        view.findViewById<TextView>(R.id.btn_sign_in).performClick()
        waitFor("the server's sign-in") { synchronized(ops) { me in ops.signedInToday } }
        assertEquals(3, synchronized(ops) { ops.signedDays[me] })
        assertEquals(coinsBefore + 30, synchronized(app.server.state) { app.server.state.wallets.balance(me, Wallets.COIN) })

        // Today's reward (day 3) shows in place of the week.
        val got = view.findViewById<TextView>(R.id.tv_reward_get)
        waitFor("today's reward") { shadowOf(Looper.getMainLooper()).idle(); got.text.toString() == "You got 30" }
        assertTrue(view.findViewById<android.view.View>(R.id.cl_receive_content).visibility == android.view.View.VISIBLE)
    }
}
