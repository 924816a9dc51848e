/*
 * A Throwable callback that keeps an AliyunOssService and an object key for handling the error.
 */
package com.lanlatix.frame.oss.alibaba

internal class DownloadErrorHandler(
    private val ossService: AliyunOssService,
    private val objectKey: String
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
    }
}
