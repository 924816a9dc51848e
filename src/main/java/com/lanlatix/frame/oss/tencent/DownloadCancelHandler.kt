/*
 * Cancels and drops the upload task stored under the object name when invoked, whatever the cause.
 */
package com.lanlatix.frame.oss.tencent

internal class DownloadCancelHandler(
    private val service: QCloudOssService,
    private val objectName: String
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        service.uploadTasks.remove(objectName)?.cancel()
    }
}
