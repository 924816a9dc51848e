// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload never reaches a bucket and
// reports a client failure to its result listener.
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
