package com.lanlatix.weparty.room.emotion

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.router.Router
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
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.EmotionApi
import stubs.server.LevelApi
import java.time.Duration

/**
 * An SVIP user whose level allows custom emotions (the server's SVIP levels, read at the start)
 * adds one from the room's emotion panel: the add tile of his own package opens the picker, and
 * the picture he picks is uploaded and kept by the server as his new emotion (a still picture is
 * its own icon).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CustomEmotionUploadTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun anSvipUserUploadsAPictureAsACustomEmotion() {
        MediaStoreHost.installForUpload()
        MediaStoreHost.addImage("Camera", "wave.png", modifiedSeconds = 1_000).outputStream()
            .use { Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val state = app.server.state
        val me = ProfileModule.getSelfUid()
        synchronized(state) { state.accounts[me]!!.profile.addProperty("svipLevel", 3) }
        val levels = LevelApi.levelsOf(state)
        synchronized(levels) { levels.setSvipLevel(2, customChatEmoji = false); levels.setSvipLevel(3, customChatEmoji = true, customChatEmojiNum = 20) }
        val catalog = EmotionApi.catalogOf(state)
        synchronized(catalog) { catalog.customByUser[me] = arrayListOf(catalog.emotionJson(EmotionApi.CUSTOM_KIND, 941, "", 5, 2, 1, 0)) }
        EmotionModule.setSessionId(8)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(8, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )
        val main = startWithSocket(app)
        // The start's later work (2 s on) reads the SVIP levels.
        awaitValue("the SVIP levels and the user's", Duration.ofMillis(100)) {
            (LevelModule.getLevelCount() to ProfileModule.getSelfInfo()?.sVipLevel).takeIf { it == (3 to 3) }
        }

        val panel = Router.getService("/room/room_emotion") as BottomDialogFragment
        panel.show(main.supportFragmentManager)
        val list = {
            panel.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<RoomEmotionPackageFragment>()
                ?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.rv_emotions)
        }
        waitFor("the add tile", { panel.takeIf { it.isAdded }?.childFragmentManager?.fragments }) { (list()?.adapter?.itemCount ?: 0) == 2 }
        list()!!.apply { measure(0, 0); layout(0, 0, 1080, 1200) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(main)
        val picker = pickerController.get()
        picker.awaitGrid()
        picker.cell(1).performClick()
        val (previewIntent, previewController) = startedBy<SelectPreviewActivity>(picker)
        previewController.get().findViewById<View>(com.lanlatix.weparty.R.id.btn_confirm).performClick()
        deliver(previewController.get(), picker, previewIntent)
        deliver(picker, main, pickerIntent)

        waitFor("the new emotion kept", { synchronized(catalog) { catalog.customByUser[me].toString() } }) {
            synchronized(catalog) { catalog.customByUser[me]!!.size == 2 }
        }
        val added = synchronized(catalog) { catalog.customByUser[me]!![1] }
        val effect = added.get("packageUrl").asString
        assertTrue("the uploaded picture: $added", effect.contains("/custom_emotion_effect_"))
        assertEquals(effect, added.get("iconUrl").asString)
    }
}
