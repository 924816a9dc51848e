package com.lanlatix.weparty.profile.userprofile

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The like list ("/userProfile/LikeList", the Me tab's like row) when the server fails the list:
 * the view model posts null for the failure and the page shows the list's empty state. The server
 * stand-in doesn't serve user/getUserLikePhotoList, so it answers with its server error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LikePhotoListFailureTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aFailedListShowsTheEmptyState() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/userProfile/LikeList").route()
        val started = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(LikePhotoListActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(LikePhotoListActivity::class.java, started).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        val empty = app.getString(com.lanlatix.frame.commonui.R.string.commonui_list_empty)
        waitFor("the empty state", { texts(list) }) { empty in texts(list) }
        assertEquals(true, synchronized(app.server.state) { "http user/getUserLikePhotoList" in app.server.state.unserved })
    }
}
