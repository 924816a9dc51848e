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

/** A page that picks images the way EditProfileActivity, FeedbackActivity ... do. */
class PickerCallerActivity : AppCompatActivity() {
    val picked = ArrayList<List<Any?>>()
    val selectImageObserver: ImageSelectHelper by lazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(source: String, path: String?, uri: String?, mediaType: MediaType) {
                picked.add(listOf(source, path, uri, mediaType))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(selectImageObserver)
    }
}

/** Steps through the picker screens as a user and the system do. */
object PickerSteps {
    /** Runs the main looper until the picker's grid holds media (the store is read on a worker thread). */
    fun ImageSelectActivity.awaitGrid(): List<Any> {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val items = (findViewById<RecyclerView>(R.id.image_list_rv).adapter as? com.drakeet.multitype.MultiTypeAdapter)?.items
            if (items != null && items.any { it is ImageInfo }) {
                return items
            }
            Thread.sleep(10)
        }
        throw AssertionError("the picker listed no image")
    }

    fun ImageSelectActivity.cell(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.image_list_rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The activity the given one started for a result, built from that intent. */
    inline fun <reified T : Activity> startedBy(activity: Activity): Pair<Intent, ActivityController<T>> {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(T::class.java.name, started.intent.component?.className)
        return started.intent to Robolectric.buildActivity(T::class.java, started.intent).setup()
    }

    /** The picker [from] started: the user picks its first picture and confirms it in the preview, and [from] gets it. */
    fun pickFirstImage(from: Activity) {
        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(from)
        val picker = pickerController.get()
        picker.awaitGrid()
        picker.cell(1).performClick()
        val (previewIntent, previewController) = startedBy<SelectPreviewActivity>(picker)
        previewController.get().findViewById<View>(R.id.btn_confirm).performClick()
        deliver(previewController.get(), picker, previewIntent)
        deliver(picker, from, pickerIntent)
    }

    /** Hands the finished activity's result back to the one that started it. */
    fun deliver(from: Activity, to: Activity, intent: Intent) {
        assertTrue(from.isFinishing)
        shadowOf(to).receiveResult(intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
