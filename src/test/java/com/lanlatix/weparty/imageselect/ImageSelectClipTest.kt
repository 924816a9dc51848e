package com.lanlatix.weparty.imageselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.clip.ClipImageActivity
import com.lanlatix.weparty.imageselect.model.ImageInfo
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.lanlatix.weparty.imageselect.PickerSteps.awaitGrid
import com.lanlatix.weparty.imageselect.PickerSteps.cell
import com.lanlatix.weparty.imageselect.PickerSteps.deliver
import com.lanlatix.weparty.imageselect.PickerSteps.startedBy

/**
 * The crop branch of a pick: a page asking for an avatar (selectImage's square crop) gets the
 * cropped file, not the picture tapped; leaving the crop screen keeps the picker open.
 * (A class of its own: the app's clip folder is a per-process value, and each test class runs in a
 * process of its own.)
 */
@RunWith(RobolectricTestRunner::class)
class ImageSelectClipTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        MediaStoreHost.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @Test
    fun avatarPickGoesThroughTheCropAndThePageGetsTheCroppedFile() {
        val photo = MediaStoreHost.addImage("Camera", "me.jpg", modifiedSeconds = 1_000)
        val caller = Robolectric.buildActivity(PickerCallerActivity::class.java).setup().get()

        // The avatar pick: selectImage's defaults crop to a square.
        caller.selectImageObserver.selectImage("1")
        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(caller)
        val picker = pickerController.get()
        picker.awaitGrid()

        // Tapping the picture opens the crop screen (not the preview) on it, writing into the clip folder.
        picker.cell(1).performClick()
        val firstCrop = shadowOf(picker).nextStartedActivityForResult
        assertEquals(ClipImageActivity::class.java.name, firstCrop.intent.component?.className)
        assertEquals(photo.absolutePath, firstCrop.intent.getStringExtra("image_path"))
        // Leaving the crop screen keeps the picker open for another choice.
        shadowOf(picker).receiveResult(firstCrop.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!picker.isFinishing)
        assertTrue(caller.picked.isEmpty())

        picker.cell(1).performClick()
        val crop = shadowOf(picker).nextStartedActivityForResult
        val output = java.io.File(crop.intent.getStringExtra("output_image_path")!!)
        assertEquals("clip_image", output.parentFile?.name)
        // The crop screen saves the cropped picture there and reports success.
        output.writeBytes(ByteArray(16))
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        deliver(picker, caller, pickerIntent)

        assertEquals(1, caller.picked.size)
        val (source, path, uri, type) = caller.picked[0]
        assertEquals("1", source)
        assertEquals(output.absolutePath, path)
        assertTrue("uri: $uri", (uri as String).startsWith("content://${app.packageName}.android7.fileprovider/") && uri.endsWith(output.name))
        assertEquals(MediaType.IMAGE, type)
    }
}
