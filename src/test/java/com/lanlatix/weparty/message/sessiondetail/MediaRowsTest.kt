package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.facebook.drawee.view.DraweeView
import com.lanlatix.frame.commonui.imageview.FusionPreviewImageView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.image.preview.ImagePreviewActivity
import com.lanlatix.weparty.message.MessageUtils
import com.lanlatix.weparty.message.databinding.ItemMessageImageInBinding
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.module.profile.ProfileModule
import binding.ItemMessageVideoOutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lanlatix.frame.commonui.R as CommonR
import com.lanlatix.weparty.image.R as ImageR

/**
 * The picture and video rows of a private chat (SessionDetailActivity registers ImageInViewBinder
 * and VideoOutItemViewBinder for body types 3 and 4): the picture takes the message's proportions
 * within the row's maximum side, and a tap opens the full-screen preview on that picture or video,
 * as the other user's (received) or the user's own (sent). The picture's preview shows its page,
 * and its report action (another user's picture) opens the report sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MediaRowsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)

    /** A message whose body content is the media's own JSON, as the server keeps it. */
    private fun media(type: Int, content: String, sender: Long) =
        MessageContent(1L, 1_000L, """{"type":$type,"content":${org.json.JSONObject.quote(content)}}""", sender)

    @Test
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun mediaRowsTakeTheirProportionsAndOpenThePreview() {
        val picture = media(3, """{"url":"https://cdn.example.org/a.jpg","width":400,"height":800}""", sender = 7L)
        val imageBinder = ImageInViewBinder(7L)
        val imageHolder = imageBinder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        imageBinder.onBindViewHolder(imageHolder, picture)
        val image = (imageHolder as BindingViewHolder<ItemMessageImageInBinding>).binding.ivContent
        val size = MessageUtils.calculateScaledSize(400, 800)
        assertEquals(size[1], image.layoutParams.height)
        assertEquals(size[1] / 2, image.layoutParams.width)

        image.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals("com.lanlatix.weparty.image.preview.ImagePreviewActivity", preview.component?.className)
        val images = preview.getSerializableExtra("key_image_list") as ArrayList<ImageItem>
        assertEquals(listOf("https://cdn.example.org/a.jpg"), images.map { it.url })
        assertEquals(7L, preview.getLongExtra("key_owner_uid", 0L))

        val shown = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        assertEquals(0, shown.findViewById<ViewPager>(ImageR.id.vp_images).currentItem)
        assertEquals("1/1", shown.findViewById<TextView>(ImageR.id.title).text.toString())
        val photo = shown.findViewById<FusionPreviewImageView>(CommonR.id.iv_photo).getChildAt(0) as DraweeView<*>
        assertTrue(photo.controller.toString(), photo.controller.toString().contains("https://cdn.example.org/a.jpg"))
        val report = shown.findViewById<View>(ImageR.id.report_tv)
        assertEquals(View.VISIBLE, report.visibility)
        report.performClick()
        waitFor("the report sheet") { shown.supportFragmentManager.findFragmentByTag("ProfileMoreActionDialog") != null }

        val me = ProfileModule.getSelfUid()
        val video = media(4, """{"width":1280,"height":720,"coverUrl":"https://cdn.example.org/v.jpg","videoUrl":"https://cdn.example.org/v.mp4"}""", sender = me)
        val videoBinder = VideoOutItemViewBinder()
        val videoHolder = videoBinder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        videoBinder.onBindViewHolder(videoHolder, video)
        val cover = (videoHolder as BindingViewHolder<ItemMessageVideoOutBinding>).binding.ivContent
        val videoSize = MessageUtils.calculateScaledSize(1280, 720)
        assertEquals(videoSize[0], cover.layoutParams.width)
        assertEquals(videoSize[1], cover.layoutParams.height)

        cover.performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals("com.lanlatix.weparty.image.preview.VideoPreviewActivity", player.component?.className)
        val videos = player.getSerializableExtra("key_video_list") as ArrayList<VideoItem>
        assertEquals(listOf(VideoItem("https://cdn.example.org/v.mp4", 1280, 720)), videos)
        assertEquals(me, player.getLongExtra("key_owner_uid", 0L))
    }
}
