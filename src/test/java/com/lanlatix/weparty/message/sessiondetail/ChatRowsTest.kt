package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import android.widget.TextView
import binding.ItemMessageVideoOutBinding
import com.facebook.drawee.view.DraweeView
import com.lanlatix.frame.commonui.imageview.FusionPreviewImageView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.image.preview.ImagePreviewActivity
import com.lanlatix.weparty.message.MessageUtils
import com.lanlatix.weparty.message.databinding.ItemMessageBinding
import com.lanlatix.weparty.message.databinding.ItemMessageImageInBinding
import com.lanlatix.weparty.message.databinding.ItemMessageMineBinding
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.storage.AppPref
import databinding.ItemMessageEmotionInBinding
import databinding.ItemMessageFamilyInviteBinding
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lanlatix.frame.commonui.R as CommonR
import com.lanlatix.weparty.image.R as ImageR

/**
 * The rows of a private chat (opened by its route) for the messages the server holds: each kind gets
 * its row (a text with its title and link only when it has them, the follow notice, the user's own
 * text, a picture and a video in their proportions, emotions, a family invite in the sender's name);
 * a tap on an avatar opens that user's profile, on a picture, video or custom emotion the full-screen
 * preview (whose report action opens the report sheet), on a built-in emotion nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ChatRowsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun eachMessageKindGetsItsRowAndATapOpensWhatItShows() {
        val me = AppPref.uid
        val bob = app.server.state.createAccount().apply { profile.addProperty("name", "Bob") }.uid
        val chats = app.server.state.conversations
        fun body(type: Int, content: String) = JSONObject().put("type", type).put("content", content).toString()
        chats.sendBody(bob, me, """{"type":0,"content":"c","title":"News","link":"https://example.org/a"}""", time = 1_000L)
        chats.sendBody(bob, me, """{"type":0,"subtype":1,"content":"ignored"}""", time = 2_000L)
        chats.send(me, bob, "how are you", time = 3_000L)
        chats.sendBody(bob, me, body(3, """{"url":"https://cdn.example.org/a.jpg","width":400,"height":800}"""), time = 4_000L)
        chats.sendBody(me, bob, body(4, """{"width":1280,"height":720,"coverUrl":"https://cdn.example.org/v.jpg","videoUrl":"https://cdn.example.org/v.mp4"}"""), time = 5_000L)
        chats.sendBody(bob, me, body(12, """{"emotionId":40,"type":5,"kind":10,"effectUrl":"https://cdn.example.org/e.gif"}"""), time = 6_000L)
        chats.sendBody(bob, me, body(12, """{"emotionId":12,"type":1,"kind":0,"effectUrl":"https://cdn.example.org/s.svga"}"""), time = 7_000L)
        chats.sendBody(bob, me, """{"type":8,"subtype":5,"content":"{}"}""", time = 8_000L)

        val chat = openChatWith(bob)
        waitFor("the messages", { chat.listAdapter.currentList }) { chat.listAdapter.currentList.size == 8 }
        val list = chat.binding.messageList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)
        val rows = (0 until 8).map { (list.findViewHolderForAdapterPosition(it) as BindingViewHolder<*>).binding }
        assertEquals(
            listOf("ItemMessageBinding", "ItemMessageBinding", "ItemMessageMineBinding", "ItemMessageImageInBinding",
                "ItemMessageVideoOutBinding", "ItemMessageEmotionInBinding", "ItemMessageEmotionInBinding", "ItemMessageFamilyInviteBinding"),
            rows.map { it.javaClass.simpleName },
        )
        fun ItemMessageBinding.shown() = listOf(tvMsgContent, tvMsgTitle, tvMsgLink).map { if (it.visibility == View.VISIBLE) it.text.toString() else null }
        assertEquals(listOf("c", "News", "https://example.org/a"), (rows[0] as ItemMessageBinding).shown())
        assertEquals(listOf("I followed you. Let's chat!", null, null), (rows[1] as ItemMessageBinding).shown())
        val mine = rows[2] as ItemMessageMineBinding
        assertEquals("how are you", mine.tvMsgContent.text.toString())
        assertEquals(View.GONE, mine.pbMsgState.visibility)

        fun tap(view: View) = view.performClick().let { shadowOf(chat).nextStartedActivity }
        val profile = tap((rows[0] as ItemMessageBinding).ivAvatar)
        assertEquals("com.lanlatix.weparty.profile.userprofile.UserProfileActivity", profile.component?.className)
        assertEquals(bob, profile.getLongExtra("extra_uid", 0L))

        val picture = (rows[3] as ItemMessageImageInBinding).ivContent
        val size = MessageUtils.calculateScaledSize(400, 800)
        assertEquals(listOf(size[1] / 2, size[1]), listOf(picture.layoutParams.width, picture.layoutParams.height))
        val preview = tap(picture)
        assertEquals(listOf("https://cdn.example.org/a.jpg"), (preview.getSerializableExtra("key_image_list") as ArrayList<ImageItem>).map { it.url })
        assertEquals(bob, preview.getLongExtra("key_owner_uid", 0L))
        val shown = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        assertEquals("1/1", shown.findViewById<TextView>(ImageR.id.title).text.toString())
        val photo = shown.findViewById<FusionPreviewImageView>(CommonR.id.iv_photo).getChildAt(0) as DraweeView<*>
        assertTrue(photo.controller.toString(), photo.controller.toString().contains("https://cdn.example.org/a.jpg"))
        shown.findViewById<View>(ImageR.id.report_tv).performClick()
        waitFor("the report sheet") { shown.supportFragmentManager.findFragmentByTag("ProfileMoreActionDialog") != null }

        val player = tap((rows[4] as ItemMessageVideoOutBinding).ivContent)
        assertEquals("com.lanlatix.weparty.image.preview.VideoPreviewActivity", player.component?.className)
        assertEquals(listOf(VideoItem("https://cdn.example.org/v.mp4", 1280, 720)), player.getSerializableExtra("key_video_list"))
        assertEquals(me, player.getLongExtra("key_owner_uid", 0L))

        val custom = tap((rows[5] as ItemMessageEmotionInBinding).flEmotion)
        assertEquals("com.lanlatix.weparty.image.preview.ImagePreviewActivity", custom.component?.className)
        assertEquals(listOf("https://cdn.example.org/e.gif"), (custom.getSerializableExtra("key_image_list") as ArrayList<ImageItem>).map { it.url })
        assertNull("a built-in emotion opens nothing", tap((rows[6] as ItemMessageEmotionInBinding).flEmotion))
        val invite = (rows[7] as ItemMessageFamilyInviteBinding).tvInviteText
        waitFor("the invite's text", { invite.text }) { invite.text.toString() == "Bob invites you to join the family" }
    }
}
