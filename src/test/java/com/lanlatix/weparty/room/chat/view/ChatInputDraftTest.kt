package com.lanlatix.weparty.room.chat.view

import android.os.Looper
import android.widget.EditText
import androidx.core.os.bundleOf
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import textspan.AtUserSpan

/**
 * The room's chat input (ChatInputDialog): an empty box sends nothing and says so; text left
 * unsent when the box closes comes back as the draft the next time it opens, and a mention (the
 * "@" of a member's card) is put after that draft as one span carrying the member's uid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ChatInputDraftTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun unsentTextComesBackAsTheDraftWithTheMentionAfterIt() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        val first = ChatInputDialog()
        first.show(host.supportFragmentManager)
        idle()
        val box = first.requireView().findViewById<EditText>(R.id.edit_text)
        first.requireView().findViewById<android.view.View>(R.id.send_btn).performClick()
        idle()
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast())

        box.setText("see you at nine")
        first.dismiss()
        idle()

        val second = ChatInputDialog()
        second.arguments = bundleOf("extra_at_uid" to 4242L, "extra_at_name" to "Amy")
        second.show(host.supportFragmentManager)
        idle()
        val text = second.requireView().findViewById<EditText>(R.id.edit_text).text
        assertEquals("see you at nine" + AtUserSpan(4242L, "Amy").getMentionText(), text.toString())
        val mention = text.getSpans(0, text.length, AtUserSpan::class.java).single()
        assertEquals(4242L, mention.uid)
        assertEquals("see you at nine".length, text.getSpanStart(mention))
        assertEquals(text.length, text.getSpanEnd(mention))
        assertEquals(text.length, second.requireView().findViewById<EditText>(R.id.edit_text).selectionEnd)
    }
}
