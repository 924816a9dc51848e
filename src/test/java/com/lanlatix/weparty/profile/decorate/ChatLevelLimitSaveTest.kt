package com.lanlatix.weparty.profile.decorate

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.userprotect.imlimit.ImLimitActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.UserConfigApi

/**
 * The chat level limit page (/im_limit): the level the user picks is saved to the server as the
 * user's IM_LEVEL_LIMIT setting (config/updateCommonConfig, through the profile's decor update).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ChatLevelLimitSaveTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun thePickedLevelIsSavedToTheServer() {
        val page = Robolectric.buildActivity(ImLimitActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(com.lanlatix.weparty.userprotect.R.id.rv_level)
        waitFor("the levels") { list.childCount == 3 }
        // The rows are levels 0, 5 and 10.
        list.getChildAt(1).performClick()
        val saved = UserConfigApi.of(app.server.state)
        fun limit() = synchronized(saved) { saved[AppPref.uid]?.get(DecorType.IM_LEVEL_LIMIT.value) }
        waitFor("the saved limit", { limit() }) { limit() == "5" }
    }
}
