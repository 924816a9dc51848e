package com.lanlatix.weparty.room.theme

import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import scaling.ImageScaleType
import stubs.server.RoomThemeApi
import stubs.server.RoomThemeEntry
import theme.ThemeUpdateNotify

/**
 * The room's theme comp, in the room the user owns and joined: on entering, the owner's theme list
 * is fetched from the server; the room's theme update shows its picture as the room background
 * (scaled as a background), while an update for another room is ignored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomThemeCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRoomsThemeUpdateShowsAsTheRoomBackground() {
        startWithSocket(app)

        val self = ProfileModule.getSelfUid()
        val catalog = RoomThemeApi.catalogOf(app.server.state)
        synchronized(catalog) { catalog.themes += RoomThemeEntry(21, 0, "https://res.invalid/theme/21.png") }
        val room = app.server.state.rooms.create(self, "Theme Hall")
        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val container = FrameLayout(host)
            ThemeComp(host, container, R.drawable.room_default_bg).registerLifecycle()
            val vm = ThemeModule.observeThemeState(host)!!

            // The owner's theme list is fetched on entering: the default theme and the server's.
            waitFor("the owner's theme list") { vm.getThemeListData().value != null }
            assertEquals(listOf(0L, 21L), vm.getThemeListData().value!!.map { it.id })

            ThemeModule.addThemeListener(ThemeUpdateNotify(room.roomId + 1, "https://res.invalid/theme/other.png", null, null))
            ThemeModule.addThemeListener(ThemeUpdateNotify(room.roomId, "https://res.invalid/theme/hall.png", null, null))
            waitFor("the room's theme") { vm.getThemeResourceData().value?.staticResourceUrl != null }
            assertEquals("https://res.invalid/theme/hall.png", vm.getThemeResourceData().value?.staticResourceUrl)

            waitFor("the room background") { container.childCount == 1 && container.getChildAt(0).visibility == View.VISIBLE }
            val background = container.getChildAt(0) as NetworkImageView
            assertEquals(ImageScaleType.BACKGROUND, background.hierarchy?.actualImageScaleType)
        } finally {
            leaveRoom()
        }
    }
}
