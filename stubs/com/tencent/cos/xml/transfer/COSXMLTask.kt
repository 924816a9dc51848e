// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload never reaches a bucket and
// reports a client failure to its result listener.
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest

/**
 * One transfer. Here nothing is sent: the task fails with a client error as soon as a result
 * listener is set (unless cancelled first).
 */
open class COSXMLTask(private val request: CosXmlRequest) {
    private var cancelled = false
    var progressListener: CosXmlProgressListener? = null
        private set

    fun setCosXmlProgressListener(listener: CosXmlProgressListener?) {
        progressListener = listener
    }

    fun setCosXmlResultListener(listener: CosXmlResultListener?) {
        if (listener != null && !cancelled) {
            listener.onFail(request, CosXmlClientException(-1, "no COS service in this build"), null)
        }
    }

    fun cancel() {
        cancelled = true
    }
}
