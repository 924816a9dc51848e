package com.lanlatix.weparty.room.emotion

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.emotion.data.EmotionInfoItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.EmotionApi

/**
 * The room's emotion panel ("/room/room_emotion") lists the server's emotion packages: one tab a
 * package, and the first package's page shows its emotions in the server's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomEmotionPanelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun thePanelShowsTheServersEmotionPackages() {
        val catalog = EmotionApi.catalogOf(app.server.state)
        catalog.addEmotion(kind = 1, id = 101, name = "Smile", type = 1, sort = 2)
        catalog.addEmotion(kind = 1, id = 102, name = "Laugh", type = 3, sort = 1)
        catalog.addEmotion(kind = 2, id = 201, name = "Dice", type = 2)
        EmotionModule.setSessionId(6)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(6, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )

        val panel = Router.getService("/room/room_emotion") as BottomDialogFragment
        panel.show(startWithSocket(app).supportFragmentManager)

        val tabs = waitFor("two package tabs") {
            panel.view?.findViewById<TabLayout>(R.id.tab_package)?.takeIf { it.tabCount == 2 }
        }
        assertEquals(0, tabs.selectedTabPosition)
        val names = waitFor("the first package's emotions") {
            val page = panel.childFragmentManager.fragments.filterIsInstance<RoomEmotionPackageFragment>()
                .firstOrNull { it.isResumed }
            val list = page?.view?.findViewById<RecyclerView>(R.id.rv_emotions)
            (list?.adapter as? MultiTypeListAdapter<*>)?.items
                ?.filterIsInstance<EmotionInfoItemData>()?.map { it.emotionInfo.name }?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Laugh", "Smile"), names)
    }

    private fun <T> waitFor(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("$what: not within 20 s")
    }
}
