// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload is kept as a local object
// store in the app's files folder (filesDir/cos/<bucket>/<key>) and answers success with the object's
// file URL; an upload whose source file is missing reports a client failure, as the SDK does.
package com.tencent.qcloud.core.auth

/** Temporary (session) credentials: key pair and token, valid from startTime to expiredTime (seconds). */
class SessionQCloudCredentials(
    private val secretId: String,
    val secretKey: String,
    val token: String,
    val startTime: Long,
    val expiredTime: Long
) : QCloudLifecycleCredentials {
    override fun getSecretId(): String = secretId
}
