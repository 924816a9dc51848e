package com.lanlatix.weparty.imageselect

import androidx.activity.result.ActivityResultLauncher
import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewContract
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewRequest
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewResultCallback

/**
 * Registers the preview launcher on create; it stays null until then, so callers must check it.
 */
class SelectPreviewObserver(activity: ImageSelectActivity, registry: ActivityResultRegistry) : DefaultLifecycleObserver {
    private val activity = activity
    private val registry = registry
    var previewLauncher: ActivityResultLauncher<SelectPreviewRequest>? = null

    // Whether the picker closes with the previewed image once the preview is confirmed.
    private var finishParentPage = false

    /**
     * Opens the preview of one picked image. With finishParentPage the preview shows its confirm
     * bar and a confirmation closes the picker with that image; otherwise it is a plain view.
     */
    fun launch(file: String?, uri: String?, source: String, finishParentPage: Boolean) {
        this.finishParentPage = finishParentPage
        previewLauncher?.launch(SelectPreviewRequest(source, file, uri, finishParentPage))
    }

    /**
     * A confirmed preview (RESULT_OK, with the image's path and uri) ends the picker with that
     * image; a cancelled one leaves the picker open for another choice.
     */
    fun onSelectPreviewResult(source: String, resultCode: Int, path: String?, uri: String?) {
        if (resultCode == Activity.RESULT_OK && finishParentPage) {
            activity.finishWithResult(path, uri, resultCode, MediaType.IMAGE)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The key "SelectPreview" must not clash with other keys in this registry.
        previewLauncher = registry.register("SelectPreview", owner, SelectPreviewContract(), SelectPreviewResultCallback(this))
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
