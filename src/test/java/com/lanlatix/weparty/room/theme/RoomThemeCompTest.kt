package com.lanlatix.weparty.room.theme

import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import scaling.ImageScaleType
import stubs.server.RoomThemeApi
import stubs.server.RoomThemeEntry

/**
 * The room page's theme comp, in the room the user owns: on entering, the owner's theme list is
 * fetched from the server, and the theme the room uses (its room info's picture) shows as the
 * room background, scaled as a background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomThemeCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRoomsThemeShowsAsTheRoomBackground() {
        val catalog = RoomThemeApi.catalogOf(app.server.state)
        synchronized(catalog) {
            catalog.themes += RoomThemeEntry(21, 0, "https://res.invalid/theme/21.png")
            catalog.inUse[ProfileModule.getSelfUid()] = 21
        }
        inRoomPage(app) { page, _ ->
            val vm = ThemeModule.observeThemeState(page)!!
            waitFor("the owner's theme list") { vm.getThemeListData().value != null }
            assertEquals(listOf(0L, 21L), vm.getThemeListData().value!!.map { it.id })
            waitFor("the room's theme") { vm.getThemeResourceData().value?.staticResourceUrl != null }
            assertEquals("https://res.invalid/theme/21.png", vm.getThemeResourceData().value?.staticResourceUrl)

            val container = part<ChatRoomFragment>(page).requireView().findViewById<FrameLayout>(R.id.fl_theme)
            waitFor("the room background") { container.childCount == 1 && container.getChildAt(0).visibility == View.VISIBLE }
            assertEquals(ImageScaleType.BACKGROUND, (container.getChildAt(0) as NetworkImageView).hierarchy?.actualImageScaleType)
        }
    }
}
