package com.lanlatix.weparty.share

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.share.ui.BottomShareDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room page's share button builds the room's share link (a dynamic link under the share
 * feature's prefix) and opens the share sheet: it offers Facebook, WhatsApp, copy link and the
 * system sheet, and copy link puts the room's link on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BottomShareDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRoomsShareButtonOpensTheSheetAndCopyLinkCopiesTheRoomsLink() = inRoomPage(app) { page, roomId ->
        part<ChatRoomFragment>(page).requireView().findViewById<View>(com.lanlatix.weparty.room.R.id.share_btn).performClick()

        val list = part<BottomShareDialog>(page).requireView().findViewById<RecyclerView>(R.id.rv_items)
        waitFor("the four channels", { list.childCount }) { list.childCount == 4 }
        list.getChildAt(2).performClick()

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("the link on the clipboard", { clipboard.primaryClip }) { clipboard.primaryClip != null }
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(link, link.startsWith(ShareModule.getShareText()) && "$roomId" in link)
    }
}
