/*
 * When run, it passes each path in the activity's selectedImagePaths to FileUtils2.deletePath.
 */
package com.lanlatix.weparty.setting.feedback

import com.lanlatix.frame.util.FileUtils2

class FeedbackLogRunnable(
    private val activity: FeedbackActivity
) : Runnable {
    override fun run() {
        activity.selectedImagePaths.value.forEach { path ->
            FileUtils2.deletePath(path)
        }
    }
}
