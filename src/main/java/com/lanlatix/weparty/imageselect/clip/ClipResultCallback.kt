/*
 * Forwards each ClipImageResult to host.onClipResult; host must be a ClipLauncherObserver, or the
 * cast throws ClassCastException.
 */
package com.lanlatix.weparty.imageselect.clip

import androidx.activity.result.ActivityResultCallback

class ClipResultCallback(
    private val host: Any,
) : ActivityResultCallback<ClipImageResult> {
    override fun onActivityResult(result: ClipImageResult) {
        (host as ClipLauncherObserver).onClipResult(result.resultCode, result.inputPath,result.outputPath)
    }
}
