/*
 * Handles the preview screen's confirm button: for a non-SVIP user picking a GIF with source "3"
 * it shows a toast and keeps the screen open, and otherwise it returns the image to the caller and
 * closes. The extra keys written here are the ones SelectPreviewContract.parseResult reads, so
 * renaming a key on one side silently loses the value.
 */
package com.lanlatix.weparty.imageselect.selectpreview

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanlatix.weparty.R
import app.ui.visibility.MediaCacheKeyGenerator
import svip.SvipLevelBinder
import resource.ResourceUtils
import toast.ToastUtils

class ConfirmClickListener(
    private val activity: SelectPreviewActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val isSvip = SvipLevelBinder.isSvip()
        // Non-SVIP users only get a hint here instead of confirming the selection
        if (activity.source == "3" && MediaCacheKeyGenerator.isGifFile(activity.imagePath) && !isSvip) {
            ToastUtils.showToast(
                if (activity.source == "3") {
                    ResourceUtils.formatString(R.string.image_select_open_svip_tips, SvipLevelBinder.getLevel())
                } else {
                    ""
                }
            )
        } else {
            // The extras reach the caller only because RESULT_OK is set below, since parseResult
            // drops path and uri for any other code.
            val intent = Intent()
            intent.putExtra("source", activity.source)
            intent.putExtra("select_image_path", activity.imagePath)
            intent.putExtra("select_image_uri", activity.imageUri)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
