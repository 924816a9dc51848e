package com.lanlatix.weparty.room.chat

import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.chat.message.Message2
import com.google.gson.JsonObject
import app.chat.message.TextMsgContent
import app.chat.message.UnknownMsgContent
import com.lanlatix.frame.commonui.text.span.DataBindingSpanType
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.room.chat.data.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import textspan.AtUserSpan

/**
 * A room's public-screen message as it travels on the room socket: the content goes as a JSON
 * string keyed by its type, and an @-mention inside a text survives the trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomMessageWireTest {

    @Test
    fun `a text with a mention comes back as the same text with the mentioned user`() {
        val mention = AtUserSpan(42L, "Bob")
        val text = SpannableStringBuilder()
        SpannableString(mention.getMentionText()).let { mention.apply(it, 0, it.length); text.append(it) }
        text.append("welcome")
        val content = TextMsgContent(text.toString()).also { it.collectSpans(text) }
        // As the room socket carries it (TEXT_BROADCAST): the content is its own JSON, sent as a string.
        val wire = JsonObject().apply {
            addProperty("type", "text"); addProperty("roomId", 7L); addProperty("sendUid", 5L)
            addProperty("content", toJson2(content))
        }

        val received = getGson().fromJson(wire.toString(), Message2::class.java)

        assertEquals(MessageType.TEXT, received.typeOrUnknown)
        assertEquals(7L, received.roomId)
        val got = received.content as TextMsgContent
        assertEquals(text.toString(), got.text)
        assertTrue(got.isSameAs(content))
        val spans = got.spansOfType(DataBindingSpanType.AT_USER)
        assertEquals(listOf(42L), spans.map { (it as AtUserSpan).uid })
        assertEquals(0, spans[0].start)
        assertEquals(mention.getMentionText().length, spans[0].end)
    }

    @Test
    fun `a message of a type this app does not know is kept as unknown and counts as empty`() {
        val json = """{"type":"dice_game","roomId":7,"content":"{\"type\":\"dice_game\",\"points\":6}"}"""

        val received = getGson().fromJson(json, Message2::class.java)

        assertEquals(MessageType.UNKNOWN, received.typeOrUnknown)
        assertTrue(received.content is UnknownMsgContent)
        assertFalse(received.isContentValid())
    }

    @Test
    fun `a reward message comes back with its text`() {
        val json = """{"type":"reward","roomId":7,"content":"{\"type\":\"reward\",\"text\":\"You won 100 coins\"}"}"""

        val received = getGson().fromJson(json, Message2::class.java)

        assertEquals(MessageType.REWARD, received.content?.type)
        assertTrue(received.isContentValid())
    }
}
