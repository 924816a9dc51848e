package com.lanlatix.weparty.share

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.share.ui.BottomShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import share.ShareRequest

/**
 * A share request with a ready link (as the room's share button makes it) opens the share sheet
 * through "/share/bottom_share": it offers Facebook, WhatsApp, copy link and the system sheet, and
 * copy link puts the link on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BottomShareDialogTest {

    @Test
    fun shareRouteOpensTheSheetAndCopyLinkCopiesTheLink() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().visible().get()
        val dialog = ShareRequest().apply {
            link = "https://weparty.test/s/room-7"
            source = "room_share"
        }.createDialog()
        assertTrue("the route gives the share sheet: $dialog", dialog is BottomShareDialog)
        dialog!!.show(host.supportFragmentManager)

        val list = { ((dialog as DialogFragment).dialog?.findViewById<RecyclerView>(R.id.rv_items)) }
        waitFor("the four channels", { list()?.childCount }) { list()?.childCount == 4 }
        list()!!.getChildAt(2).performClick()

        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("the link on the clipboard", { clipboard.primaryClip }) { clipboard.primaryClip != null }
        assertEquals("https://weparty.test/s/room-7", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
