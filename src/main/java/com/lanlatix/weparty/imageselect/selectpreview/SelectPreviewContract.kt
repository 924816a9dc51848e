/*
 * Activity-result contract that launches SelectPreviewActivity with a request's fields as extras
 * and turns the returned code and intent into a SelectPreviewResult. Its extra keys must match
 * those read by the activity and written by ConfirmClickListener.
 */
package com.lanlatix.weparty.imageselect.selectpreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class SelectPreviewContract : ActivityResultContract<SelectPreviewRequest, SelectPreviewResult>() {

    override fun createIntent(context: Context, input: SelectPreviewRequest): Intent {
        return Intent(context, SelectPreviewActivity::class.java).apply {
            putExtra("source", input.source)
            putExtra("select_image_path", input.path)
            putExtra("select_image_uri", input.uri)
            putExtra("key_show_confirm", input.showConfirm)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectPreviewResult {
        val source = intent?.getStringExtra("source") ?: ""
        // Path and uri are kept only for RESULT_OK. For example, cancel sets no intent, so the
        // result has an empty source and null path and uri.
        val path = if (resultCode != Activity.RESULT_OK) {
            null
        } else {
            intent?.getStringExtra("select_image_path")
        }
        val uri = if (resultCode != Activity.RESULT_OK) {
            null
        } else {
            intent?.getStringExtra("select_image_uri")
        }
        return SelectPreviewResult(source, resultCode, path, uri)
    }
}
