/*
 * Forwards COS upload progress to the callback as a whole percent plus the raw byte counts,
 * dropping repeated byte counts. The last count lives in a Ref holder supplied by the creator.
 */
package com.lanlatix.frame.oss.tencent

import com.tencent.cos.xml.listener.CosXmlProgressListener
import kotlin.jvm.internal.Ref

class UploadProgressListener(
    private val lastSize: Ref.ObjectRef<Long?>,
    private val callback: QCloudOssService.UploadCallback
) : CosXmlProgressListener {
    override fun onProgress(complete: Long, target: Long) {
        val last = lastSize.element
        // Only report when the uploaded byte count has changed.
        if (last == null || last != complete) {
            lastSize.element = complete
            if (target > 0) {
                // For example, 250 of 1000 bytes gives 25. If the target is 0 or negative, the
                // percent is null and no division happens.
                val progress = (complete * 100 / target).toInt()
                callback.onStateChanged(progress, complete, target)
            } else {
                callback.onStateChanged(null, complete, target)
            }
        }
    }
}
