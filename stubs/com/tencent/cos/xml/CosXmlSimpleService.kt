// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload never reaches a bucket and
// reports a client failure to its result listener.
package com.tencent.cos.xml

import android.content.Context
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider

/** The COS client: service config and the credential provider its requests sign with. */
class CosXmlSimpleService(
    val context: Context,
    val config: CosXmlServiceConfig,
    val credentialProvider: BasicLifecycleCredentialProvider
)
