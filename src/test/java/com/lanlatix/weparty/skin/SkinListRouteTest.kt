package com.lanlatix.weparty.skin

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackpackApi
import stubs.server.SkinApi

/**
 * "/skinList" (the settings page's skin entry) opens the skin list through the skin route table: the
 * built-in default skin first, then the skin the user holds on the server with its days left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SkinListRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun skinRouteListsTheDefaultAndTheServersSkin() {
        val b = BackpackApi.of(app.server.state)
        synchronized(b) { b.grant(ProfileModule.getSelfUid(), 901L, SkinApi.APP_SKIN, 7 * 86_400L, "", System.currentTimeMillis()) }

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/skinList").route()
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent? = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull("the route starts a page", started)
        assertEquals(SkinListActivity::class.java.name, started!!.component?.className)
        val page = Robolectric.buildActivity(SkinListActivity::class.java, started).setup().visible().get()

        val list = page.findViewById<RecyclerView>(R.id.rv_skin)
        val remain = { i: Int -> list.getChildAt(i)?.findViewById<TextView>(R.id.tv_remain_time)?.text?.toString() }
        // The list starts with the pull-to-refresh animation (autoRefresh), so the looper's clock moves on too.
        waitFor("both skins listed", { (0 until list.childCount).map(remain) }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            list.adapter?.itemCount == 2 && list.childCount == 2
        }
        assertEquals("Default", remain(0))
        assertEquals("7 days", remain(1))
    }
}
