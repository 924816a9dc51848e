package com.lanlatix.weparty.room.emotion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.MediaStoreHost
import com.lanlatix.weparty.imageselect.PickerSteps.awaitGrid
import com.lanlatix.weparty.imageselect.PickerSteps.cell
import com.lanlatix.weparty.imageselect.PickerSteps.deliver
import com.lanlatix.weparty.imageselect.PickerSteps.startedBy
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewActivity
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.EmotionApi

/**
 * The emotion panel's custom tab: the add cell picks a picture, which is uploaded and saved on the
 * server as the user's new custom emotion (a still picture is its own icon).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CustomEmotionUploadTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Before
    fun device() {
        MediaStoreHost.installForUpload()
    }

    @Test
    fun aPictureAddedOnTheCustomTabBecomesTheUsersEmotion() {
        val picture = MediaStoreHost.addImage("Camera", "wave.png", modifiedSeconds = 1_000)
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture)
        val self = ProfileModule.getSelfUid()
        // Custom emotions are open to a user whose SVIP level reaches the level count.
        synchronized(app.server.state) { app.server.state.accounts[self]!!.profile.addProperty("svipLevel", 99) }
        val catalog = EmotionApi.catalogOf(app.server.state)
        synchronized(catalog) {
            catalog.customByUser[self] = arrayListOf(catalog.emotionJson(EmotionApi.CUSTOM_KIND, 901, "Mine", 5, 2, 1, 0))
        }
        EmotionModule.setSessionId(9)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(9, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )
        val main = startWithSocket(app)
        val panel = RoomEmotionPanelFragment()
        panel.show(main.supportFragmentManager)

        // The custom package is the last tab; its first cell adds a picture.
        val tabs = awaitValue("the package tabs") { panel.view?.findViewById<TabLayout>(R.id.tab_package)?.takeIf { it.tabCount > 0 } }
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        val addCell = awaitValue("the custom page's add cell") {
            panel.childFragmentManager.fragments.filterIsInstance<RoomEmotionPackageFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.rv_emotions)
                ?.also { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 800) }
                ?.findViewHolderForAdapterPosition(0)?.itemView
        }
        addCell.performClick()

        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(main)
        val picker = pickerController.get()
        picker.awaitGrid()
        picker.cell(1).performClick()
        val (previewIntent, previewController) = startedBy<SelectPreviewActivity>(picker)
        previewController.get().findViewById<View>(com.lanlatix.weparty.R.id.btn_confirm).performClick()
        deliver(previewController.get(), picker, previewIntent)
        deliver(picker, main, pickerIntent)

        waitFor("the new emotion on the server") { synchronized(catalog) { catalog.customByUser[self]!!.size == 2 } }
        val added = synchronized(catalog) { catalog.customByUser[self]!!.last() }
        val effect = added.get("packageUrl").asString
        assertTrue(effect.isNotEmpty())
        assertEquals(effect, added.get("iconUrl").asString)
    }
}
