/*
 * Forwards each VideoSelectResult field by field to onResult of the target, which is cast to
 * ActivityResultObserver and so must be one.
 */
package com.lanlatix.weparty.videoselect

import androidx.activity.result.ActivityResultCallback

/**
 * 视频选择结果回调
 * */
class ResultCallbackAdapter(private val target: Any) : ActivityResultCallback<VideoSelectResult> {

    override fun onActivityResult(result: VideoSelectResult) {
        (target as ActivityResultObserver).onResult(
            resultCode = result.resultCode,
            source = result.source,
            path = result.path,
            uri = result.uri
        )
    }
}
