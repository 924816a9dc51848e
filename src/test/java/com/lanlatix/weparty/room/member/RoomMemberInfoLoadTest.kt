package com.lanlatix.weparty.room.member

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.common.base.Result2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The member card's first stage (and the gift panel's recipient rows) load a room member through
 * RoomMemberViewModel.getRoomMemberInfo: it answers the member's profile as the server holds it,
 * even outside a room (it looks the member up; it must not try to kick them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomMemberInfoLoadTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun memberInfoComesFromTheServer() {
        val member = synchronized(app.server.state) {
            app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val memberViewModel = ViewModelProvider(host, RoomViewModelFactory())[RoomMemberViewModel::class.java]

        var answer: Result2<UserInfo>? = null
        memberViewModel.getRoomMemberInfo(member.uid).observe(host) { answer = it }
        val deadline = System.currentTimeMillis() + 20_000
        while (answer == null) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no answer within 20 s")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val info = (answer as Result2.Success<UserInfo>).data
        assertEquals(member.uid, info.uid)
        assertEquals("Ivy Stone", info.name)
    }
}
