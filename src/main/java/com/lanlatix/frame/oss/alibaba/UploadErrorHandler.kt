/*
 * A Throwable callback that keeps an AliyunOssService and an object name for handling the error.
 */
package com.lanlatix.frame.oss.alibaba

internal class UploadErrorHandler(
    private val ossService: AliyunOssService,
    private val objectName: String
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
    }
}
