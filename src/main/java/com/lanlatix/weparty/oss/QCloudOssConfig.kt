/*
 * Concrete upload config that gathers what an upload needs: the token API, bucket, CDN host and
 * region values, a compressor, and the current app version and user id as strings.
 */
package com.lanlatix.weparty.oss

import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule

class QCloudOssConfig: OssConfigBase() {

    /**
     * This is built on first access, so the network service is only asked for the API when a token
     * is first needed.
     */
    val ossHttpService by lazy {
        val sessionProvider = App.instance
        sessionProvider.networkService.getService(OssTokenApi::class.java)
    }
    val appSession = App.instance

    val bucketName = "YOUR_BUCKET_NAME"
    val cdnHost = "cdn.example"
    val region = "eu-frankfurt"

    val mediaCompressor = OssCompressor()

    fun getAppVersion(): String {
        return AppVersionHolder.versionName
    }

    fun getUserId(): String {
        return ProfileModule.getCurrentUid().toString()
    }
}
