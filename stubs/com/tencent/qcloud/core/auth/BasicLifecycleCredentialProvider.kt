// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload never reaches a bucket and
// reports a client failure to its result listener.
package com.tencent.qcloud.core.auth

import com.tencent.qcloud.core.common.QCloudClientException

/** Fetches new credentials whenever the cached ones are missing or expired. */
abstract class BasicLifecycleCredentialProvider {
    @Throws(QCloudClientException::class)
    abstract fun fetchNewCredentials(): QCloudLifecycleCredentials
}
