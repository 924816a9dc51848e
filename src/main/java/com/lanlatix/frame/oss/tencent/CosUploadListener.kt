/*
 * Relays the outcome of one COS upload, identified by its object name, to the caller's callback.
 * On either outcome it first removes that object's entry from the service's uploadTasks, then
 * calls the service's reportError, then the callback. A failure takes its error text from the
 * client exception's message first, then the service exception's error code, and otherwise uses
 * "unknown".
 */
package com.lanlatix.frame.oss.tencent

import android.util.Log
import com.lanlatix.frame.oss.data.OssResultData
import com.lanlatix.frame.oss.data.UploadFile
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

class CosUploadListener(
    private val service: QCloudOssService,
    private val objectName: String,
    private val callback: QCloudOssService.UploadCallback,
    private val file: UploadFile
) : CosXmlResultListener {
    /**
     * The task entry is dropped before the callback runs, so code in the callback sees this upload
     * as no longer pending. On success, reportError gets an empty error string.
     */
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
        service.uploadTasks.remove(objectName)
        service.reportError(objectName, "")
        val accessUrl: String = result.accessUrl
        callback.success(OssResultData(accessUrl))
    }

    override fun onFail(request: CosXmlRequest, clientExcepion: CosXmlClientException?, serviceException: CosXmlServiceException?) {
        service.uploadTasks.remove(objectName)
        // The client exception is checked first, so if both exceptions are present the service
        // exception is neither reported nor logged.
        if(clientExcepion != null) {
            val error = clientExcepion.message ?: "client_error"
            service.reportError(objectName, error)
            callback.onError(error)
            Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${request.bucket}, objectName:$objectName, client error, errorMsg:${clientExcepion.message}")
        } else if(serviceException != null) {
            // The callback gets only the error code; the service's message appears only in the
            // log.
            val error = serviceException.errorCode ?: "unknown"
            service.reportError(objectName, error)
            callback.onError(error)
            Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${request.bucket}, objectName:$objectName, service error, errorCode:${serviceException.errorCode}, errorMsg:${serviceException.message}")
        } else {
            val error = "unknown"
            service.reportError(objectName, error)
            callback.onError(error)
            Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${request.bucket}, objectName:$objectName, unknown error")
        }
    }
}
