/*
 * Launches VideoSelectActivity with the request's source tag and turns its reply into a
 * VideoSelectResult that echoes that source.
 */
package com.lanlatix.weparty.videoselect

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract as ResultContract

class VideoSelectContract : ResultContract<VideoSelectRequest, VideoSelectResult>() {

    override fun createIntent(context: Context, input: VideoSelectRequest): Intent {
        val intent = Intent(context, VideoSelectActivity::class.java)
        intent.putExtra("key_source", input.source)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): VideoSelectResult {
        val source = intent?.getStringExtra("key_source") ?: ""
        val filePath = intent?.getStringExtra("key_video_path")
        val uri = intent?.getStringExtra("key_video_uri")
        // Any result code other than RESULT_OK, including a cancel with no intent, gives a null
        // path and URI; a missing source becomes an empty string.
        return VideoSelectResult(source, resultCode, if (resultCode != RESULT_OK) null else filePath, if (resultCode != RESULT_OK) null else uri)
    }
}
