/*
 * Launches ImageSelectActivity with the caller's source, clip parameters and media type as extras.
 * It turns the returned intent back into an ImageSelectResult that carries the same source and
 * media type plus the picked path and URI.
 */
package com.lanlatix.frame.imageselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.imageselect.model.MediaType

class ImageSelectContract : ActivityResultContract<ImageSelectInput, ImageSelectResult>() {

    override fun parseResult(resultCode: Int, intent: Intent?): ImageSelectResult {
        val source = intent?.getStringExtra("source").orEmpty()
        // A missing extra, or one that is not a MediaType, falls back to MediaType.ALL.
        val mediaType = intent?.getSerializableExtra("key_media_type") as? MediaType ?: MediaType.ALL
        // Path and URI are read only on RESULT_OK, so any other code leaves both null.
        return ImageSelectResult(
            from = source,
            resultCode = resultCode,
            imagePath = if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("select_image_path") else null,
            imageUri = if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("select_image_uri") else null,
            mediaType = mediaType,
        )
    }

    override fun createIntent(context: Context, input: ImageSelectInput): Intent {
        val intent = Intent(context, ImageSelectActivity::class.java)
        intent.putExtra("source", input.source)
        intent.putExtra("key_clip_param_data", input.clipParamData)
        intent.putExtra("key_media_type", input.mediaType)
        return intent
    }
}
