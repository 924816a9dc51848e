package com.lanlatix.weparty.room.theme

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.R as CommonuiR
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.imageselect.MediaStoreHost
import com.lanlatix.weparty.imageselect.PickerSteps.pickFirstImage
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomThemeApi
import stubs.server.RoomThemeEntry

/**
 * The owner's own custom theme in the theme panel (settings sheet, theme row): its delete icon removes it,
 * the room goes back to the default theme, and the panel's add tile then takes a new picture as his new
 * custom theme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CustomThemeDeleteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theOwnerDeletesHisCustomThemeAndAddsANewOne() {
        val state = app.server.state
        val me = selfUid(app)
        // Custom themes take level 15.
        synchronized(state) { state.accounts[me]!!.profile.addProperty("level", 15) }
        MediaStoreHost.installForUpload()
        MediaStoreHost.addImage("Camera", "hall.png", modifiedSeconds = 1_000).outputStream()
            .use { Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val catalog = RoomThemeApi.catalogOf(state)
        synchronized(catalog) {
            catalog.custom[me] = arrayListOf(RoomThemeEntry(900001, 3, "https://res.invalid/theme/mine.png", uid = me))
            catalog.inUse[me] = 900001
        }
        inRoomPage(app) { page, _ ->
            val settings = tapSettings(page)
            settings.requireView().findViewById<View>(R.id.theme_item).performClick()
            val list = part<RoomThemePanelFragment>(page).requireView().findViewById<RecyclerView>(R.id.rv_themes)
            @Suppress("UNCHECKED_CAST")
            val items = { (list.adapter as MultiTypeListAdapter<Any>).currentList }
            val themes = { items().filterIsInstance<ThemeInfo>() }
            waitFor("the custom theme in the panel") { themes().any { it.id == 900001L } }
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            val at = items().indexOfFirst { it is ThemeInfo && it.id == 900001L }
            list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
            waitFor("the custom theme gone") { themes().none { it.isCustom } }

            list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            part<CommonDialog>(page).requireView().findViewById<View>(CommonuiR.id.tvConfirm).performClick()
            pickFirstImage(page)
            waitFor("the new custom theme in the panel", { themes().map { it.id } }) { themes().any { it.isCustom } }
            assertNotEquals(900001L, themes().single { it.isCustom }.id)
            assertEquals("the room is back on the default theme", ThemeStatus.IN_USE.status, themes().single { it.id == 0L }.status)
        }
    }
}
