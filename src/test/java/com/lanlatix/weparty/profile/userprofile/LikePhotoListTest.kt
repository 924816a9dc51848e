package com.lanlatix.weparty.profile.userprofile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.tab.meTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Who liked the user's photo: two other users like it (user/likeUserPhoto), the Me tab's like row
 * shows the count, and its list ("/userProfile/LikeList") shows the likers, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LikePhotoListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun liker(name: String) = Peer(app.server, synchronized(app.server.state) {
        app.server.state.createAccount().also { it.profile.addProperty("name", name) }
    })

    @Test
    fun theLikeRowOpensTheLikersNewestFirst() {
        val self = ProfileModule.getSelfUid()
        listOf("Ivy Stone", "Noor Adel").forEach { liker(it).call("user/likeUserPhoto", "uid" to self, "status" to 1, "coverUrl" to "") }

        val main = SessionHost.launch(app)
        val me = tapHomeTab<MeFragment>(main, meTab)
        val row = me.requireView().findViewById<View>(R.id.cl_like_photo_info)
        waitFor("the like row", { texts(row) }) { row.visibility == View.VISIBLE && "+2" in texts(row) }
        row.performClick()
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(LikePhotoListActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(LikePhotoListActivity::class.java, started).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the likers", { texts(list) }) { list.childCount == 2 }
        assertEquals(listOf("Noor Adel", "Ivy Stone"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
    }
}
