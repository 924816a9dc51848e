// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload is kept as a local object
// store in the app's files folder (filesDir/cos/<bucket>/<key>) and answers success with the object's
// file URL; an upload whose source file is missing reports a client failure, as the SDK does.
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import java.io.File

/**
 * One transfer. It runs as soon as a result listener is set (unless cancelled first): the object is
 * written to filesDir/cos/<bucket>/<key>, the progress listener hears the whole size once, and the
 * result listener gets the object's file URL; a missing source file fails with a client error.
 */
open class COSXMLTask(private val request: CosXmlRequest, private val service: CosXmlSimpleService? = null) {
    private var cancelled = false
    var progressListener: CosXmlProgressListener? = null
        private set

    fun setCosXmlProgressListener(listener: CosXmlProgressListener?) {
        progressListener = listener
    }

    fun setCosXmlResultListener(listener: CosXmlResultListener?) {
        if (listener == null || cancelled) return
        val put = request as? PutObjectRequest
        val bytes = try {
            put?.data ?: put?.srcPath?.let { File(it).readBytes() }
        } catch (e: Exception) {
            null
        }
        val store = service?.context?.filesDir?.let { File(it, "cos/${request.bucket}") }
        if (put == null || bytes == null || store == null) {
            listener.onFail(request, CosXmlClientException(-1, "no file to upload: ${put?.srcPath}"), null)
            return
        }
        val target = File(store, put.cosPath.trimStart('/'))
        try {
            target.parentFile?.mkdirs()
            target.writeBytes(bytes)
        } catch (e: Exception) {
            listener.onFail(request, CosXmlClientException(-1, "can't store ${put.cosPath}: $e"), null)
            return
        }
        progressListener?.onProgress(bytes.size.toLong(), bytes.size.toLong())
        listener.onSuccess(request, CosXmlResult().apply { accessUrl = target.toURI().toString() })
    }

    fun cancel() {
        cancelled = true
    }
}
