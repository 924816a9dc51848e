package com.lanlatix.weparty.module.headline

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.headline.HeadlineServiceImpl
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import room.notify.GlobalRoomBroadcastNotify
import stubs.server.jsonOf

/**
 * A signed-in user's device without the headline split (the room service lets a broadcast through
 * the headline filter while its key's switch is on).
 */
class HeadlineLaterApp : SplitLaterApp("headline")

/**
 * HeadlineModule has no headline view until the headline split is installed; then the view from
 * HeadlineServiceImpl shows the global broadcasts the server pushes over the websocket, and a daily
 * recharge reward notify arrives as a headline carrying that reward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeadlineLaterApp::class)
class HeadlineModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as HeadlineLaterApp

    @Test
    fun pushedBroadcastsReachTheHeadlineViewOnceTheSplitIsInstalled() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val state = app.server.state
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        awaitAppSocket(app, uid)

        assertFalse(HeadlineModule.isInstalled())
        assertNull(HeadlineModule.getService().getHeadlineView(owner))

        SplitInstallHost.install(app, SplitInstallHost.builtSplits())
        HeadlineModule.setSessionId(41)
        HeadlineModule.onStateUpdate(
            SplitInstallSessionState.create(41, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("headline"), emptyList())
        )
        assertTrue(HeadlineModule.isInstalled())
        assertTrue("service: ${HeadlineModule.getService()}", HeadlineModule.getService() is HeadlineServiceImpl)

        val view = HeadlineModule.getHeadlineView(owner)!!
        val shown = mutableListOf<GlobalRoomBroadcastNotify>()
        view.broadcastNotifyLiveData().observeForever { shown.add(it) }

        state.notifier!!.notify(uid, "GLOBAL_ROOM_BROADCAST", jsonOf("seqid" to 7L, "broadcastUri" to "GIFT_SEND_NOTIFY"))
        waitFor("the gift broadcast") { shown.any { it.broadcastUri == "GIFT_SEND_NOTIFY" } }
        assertEquals(7L, shown.single().seqId)

        state.notifier!!.notify(
            uid, "URI_USER_DAILY_CHARGE_REWARD_NOTIFY",
            jsonOf("uid" to 99L, "nickName" to "Rich", "avatar" to "file:///avatar.png"),
        )
        waitFor("the recharge headline") { shown.size == 2 }
        val recharge = shown[1]
        assertEquals("URI_USER_DAILY_CHARGE_REWARD_NOTIFY", recharge.broadcastUri)
        assertEquals("Rich", recharge.extraNotify?.nickName)
        assertEquals(99L, recharge.extraNotify?.uid)
    }
}
