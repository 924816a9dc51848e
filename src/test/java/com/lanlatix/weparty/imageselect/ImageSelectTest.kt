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
 * A page picks an image as the app's pages do: it holds an ImageSelectHelper, opens the picker
 * with selectImage, the picker lists the device's pictures from the media store, the user taps
 * one and confirms it, and the page gets the picture back.
 */
@RunWith(RobolectricTestRunner::class)
class ImageSelectTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        MediaStoreHost.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @Test
    fun pageGetsTheImagePickedAndConfirmedInThePicker() {
        val older = MediaStoreHost.addImage("Camera", "beach.jpg", modifiedSeconds = 1_000)
        val newer = MediaStoreHost.addImage("Camera", "party.jpg", modifiedSeconds = 2_000)
        MediaStoreHost.addVideo("Camera", "clip.mp4", modifiedSeconds = 3_000, durationMs = 5_000)
        val caller = Robolectric.buildActivity(PickerCallerActivity::class.java).setup().get()

        // A page that wants a picture without cropping (as the chat and feedback pages ask).
        caller.selectImageObserver.selectImage("feedback", null, MediaType.IMAGE)
        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(caller)
        val picker = pickerController.get()

        // The grid: the camera tile, the pictures newest first (no video: images were asked for), a spacer.
        val grid = picker.awaitGrid()
        assertEquals(listOf(newer.absolutePath, older.absolutePath), grid.filterIsInstance<ImageInfo>().map { it.filePath })
        assertEquals("All photos", picker.findViewById<android.widget.TextView>(R.id.image_dir_name_tv).text.toString())

        // Tapping the newest picture opens its preview; confirming it closes preview and picker.
        picker.cell(1).performClick()
        val (previewIntent, previewController) = startedBy<SelectPreviewActivity>(picker)
        val preview = previewController.get()
        assertEquals(newer.absolutePath, preview.imagePath)
        preview.findViewById<View>(R.id.btn_confirm).performClick()
        deliver(preview, picker, previewIntent)
        deliver(picker, caller, pickerIntent)

        assertEquals(1, caller.picked.size)
        val (source, path, uri, type) = caller.picked[0]
        assertEquals("feedback", source)
        assertEquals(newer.absolutePath, path)
        assertEquals("content://${app.packageName}.android7.fileprovider/external/DCIM/Camera/party.jpg", uri)
        assertEquals(MediaType.IMAGE, type)
    }

    @Test
    fun allPhotosListsThePicturesOfEveryFolderNewestFirst() {
        // Two folders; the map of folders iterates "Screenshots" before "Camera".
        val older = MediaStoreHost.addImage("Screenshots", "shot.png", modifiedSeconds = 1_000)
        val newer = MediaStoreHost.addImage("Camera", "party.jpg", modifiedSeconds = 2_000)
        val caller = Robolectric.buildActivity(PickerCallerActivity::class.java).setup().get()

        caller.selectImageObserver.selectImage("feedback", null, MediaType.IMAGE)
        val picker = startedBy<ImageSelectActivity>(caller).second.get()

        val grid = picker.awaitGrid()
        assertEquals("All photos", picker.findViewById<android.widget.TextView>(R.id.image_dir_name_tv).text.toString())
        assertEquals(listOf(newer.absolutePath, older.absolutePath), grid.filterIsInstance<ImageInfo>().map { it.filePath })
    }

    /** A page that takes several pictures at once, through the picker's contract (as the web page chooser does). */
    class MultiPickCallerActivity : AppCompatActivity() {
        var result: SelectImageResult? = null
        val launcher = registerForActivityResult(SelectImageContract(0)) { result = it as SelectImageResult }
    }

    @Test
    fun pickerChecksNoMoreThanTheMaximumAndReturnsTheCheckedPicturesInOrder() {
        val first = MediaStoreHost.addImage("Screenshots", "a.png", modifiedSeconds = 3_000)
        val second = MediaStoreHost.addImage("Screenshots", "b.png", modifiedSeconds = 2_000)
        val third = MediaStoreHost.addImage("Screenshots", "c.png", modifiedSeconds = 1_000)
        val caller = Robolectric.buildActivity(MultiPickCallerActivity::class.java).setup().get()

        caller.launcher.launch(SelectImageRequest(maxNum = 2, source = "evidence", mediaType = MediaType.IMAGE))
        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(caller)
        val picker = pickerController.get()
        picker.awaitGrid()
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.btn_confirm).visibility)

        // Checking the second picture, then the first, then a third: the third is over the limit of two.
        picker.cell(2).findViewById<View>(R.id.v_check_area).performClick()
        picker.cell(1).findViewById<View>(R.id.v_check_area).performClick()
        picker.cell(3).findViewById<View>(R.id.v_check_area).performClick()
        val counts = (1..3).map { picker.cell(it).findViewById<android.widget.TextView>(R.id.tv_count).text.toString() }
        assertEquals(listOf("2", "1", ""), counts)

        // Unchecking the second picture frees a place, and the third can be checked now.
        picker.cell(2).findViewById<View>(R.id.v_check_area).performClick()
        picker.cell(3).findViewById<View>(R.id.v_check_area).performClick()
        assertEquals(listOf("1", "", "2"), (1..3).map { picker.cell(it).findViewById<android.widget.TextView>(R.id.tv_count).text.toString() })

        picker.findViewById<View>(R.id.btn_confirm).performClick()
        deliver(picker, caller, pickerIntent)
        val result = caller.result!!
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf(first.absolutePath, third.absolutePath), result.mediaInfos!!.map { it.filePath })
        assertTrue(result.mediaInfos!!.none { it.filePath == second.absolutePath })
    }
}
