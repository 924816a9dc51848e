package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.im.session.MessageContent
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.message.BaseSessionDetailMessageBinder
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The received emotion row of a chat (MessageEmotionInViewBinder, registered by both chat pages): a
 * built-in emotion is looked up through the page by its id while the row shows its loading view,
 * and only a custom emotion (kind 10) opens the full-screen preview on its picture when tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class EmotionRowsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)

    /** What the chat page answers its rows; it records the emotions asked for and answers none. */
    private val asked = mutableListOf<Int>()
    private val page = object : BaseSessionDetailMessageBinder.OnMessageOperationCallback {
        override fun showInviteFriendJoinFamily(familyId: Long) {}
        override fun goFamilyHome(familyId: Long, inviteUid: Long) {}
        override fun getPreviousItem(position: Int): MessageContent? = null
        override fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {}
        override fun getEmotionRes(emotionId: Int, callback: (EmotionInfo?) -> Unit) {
            asked += emotionId
        }
        override fun clickJoinBtn(familyId: Long, inviteUid: Long) {}
        override fun onMessageBubbleClick(v: View, item: MessageContent) {}
        override fun getMsgBubbleUrl(userId: Long, call: (String) -> Unit) {}
        override fun removeMessage(item: MessageContent) {}
    }

    private fun emotion(id: Int, kind: Int, effectUrl: String) = MessageContent(
        id.toLong(), 1_000L,
        """{"type":2,"content":${org.json.JSONObject.quote("""{"emotionId":$id,"type":1,"kind":$kind,"iconUrl":"","effectUrl":"$effectUrl"}""")}}""",
        7L
    )

    @Test
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun builtInEmotionIsLookedUpAndOnlyCustomOneOpensThePreview() {
        val binder = MessageEmotionInViewBinder().apply { onAvatarClickListener = page }

        val builtIn = binder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        binder.onBindViewHolder(builtIn, emotion(12, kind = 0, effectUrl = "https://cdn.example.org/smile.svga"))
        assertEquals(listOf(12), asked)
        assertEquals(View.VISIBLE, builtIn.binding.vLoading.visibility)
        builtIn.binding.flEmotion.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        val custom = binder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        binder.onBindViewHolder(custom, emotion(40, kind = 10, effectUrl = "https://cdn.example.org/mine.gif"))
        assertEquals("a custom emotion carries its own picture", listOf(12), asked)
        custom.binding.flEmotion.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals("com.lanlatix.weparty.image.preview.ImagePreviewActivity", preview.component?.className)
        val images = preview.getSerializableExtra("key_image_list") as ArrayList<ImageItem>
        assertEquals(listOf("https://cdn.example.org/mine.gif"), images.map { it.url })
        assertEquals(7L, preview.getLongExtra("key_owner_uid", 0L))
    }
}
