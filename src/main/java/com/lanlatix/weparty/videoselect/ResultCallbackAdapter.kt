package com.lanlatix.weparty.videoselect

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog

/**
 * 同时作为视频选择结果回调和 WebDialog 完成回调
 * */
class ResultCallbackAdapter(private val target: Any) : ActivityResultCallback<VideoSelectResult>,
    WebDialog.OnCompleteListener {

    /**
     * Only valid when target is an ActivityResultObserver, otherwise the cast throws.
     */
    override fun onActivityResult(result: VideoSelectResult) {
        (target as ActivityResultObserver).onResult(
            resultCode = result.resultCode,
            source = result.source,
            path = result.path,
            uri = result.uri
        )
    }

    /**
     * Only valid when target is a FacebookDialogFragment; forwards arguments and error to it
     * unchanged.
     */
    override fun onComplete(arguments: Bundle?, error: FacebookException?) {
        FacebookDialogFragment.S5sSss5Ss5(target as FacebookDialogFragment, arguments, error)
    }
}
