package com.lanlatix.weparty.couple

import android.view.View
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.dialog.CoupleComplianceRewardDialog
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/**
 * A completed weekly couple task (URI_CP_WEEKLY_TASK_COMPLETE_NOTIFY) shows its reward dialog while
 * the user is in a room: the notice's text and each reward's count; its button opens my rewards,
 * the weekly list's reward tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CoupleWeeklyRewardNoticeTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aCompletedWeeklyTaskShowsItsRewardsInTheRoomAndOpensMyRewards() {
        val state = app.server.state
        val room = state.rooms.create(state.createAccount().uid, "Moonlight")
        val main = startWithSocket(app)
        CoupleModule.getCurrentCoupleId() // the couple service is up, its manager listening
        joinRoom(room.roomId)

        state.notifier!!.notify(ProfileModule.getSelfUid(), "URI_CP_WEEKLY_TASK_COMPLETE_NOTIFY", jsonOf(
            "content" to "You and Lena finished this week's task",
            "rewardItems" to listOf(jsonOf("num" to 3L, "rewardResourceUrl" to ""), jsonOf("num" to 7L, "rewardResourceUrl" to "")),
        ))
        fun dialog() = main.supportFragmentManager.fragments.filterIsInstance<CoupleComplianceRewardDialog>().firstOrNull { it.view != null }
        waitFor("the reward dialog") { dialog() != null }
        val shown = texts(dialog()!!.view)
        assertEquals(listOf("You and Lena finished this week's task", "*3", "*7"), shown.filter { it.startsWith("You") || it.startsWith("*") })

        dialog()!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals("com.lanlatix.weparty.couple.activity.CoupleWeeklyListActivity", started.component?.className)
        assertEquals(2, started.getIntExtra("extra_index", 0))
    }
}
