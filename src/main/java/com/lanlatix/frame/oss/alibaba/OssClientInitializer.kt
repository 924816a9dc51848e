/*
 * A zero-argument function object that supplies an OSSClient and is built with an
 * AliyunOssService.
 */
package com.lanlatix.frame.oss.alibaba

import com.alibaba.sdk.android.oss.OSSClient

internal class OssClientInitializer(private val ossService: AliyunOssService) : () -> OSSClient {
    override fun invoke(): OSSClient {
        throw NullPointerException()
    }
}
