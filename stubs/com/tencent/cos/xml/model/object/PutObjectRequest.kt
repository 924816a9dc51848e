// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload is kept as a local object
// store in the app's files folder (filesDir/cos/<bucket>/<key>) and answers success with the object's
// file URL; an upload whose source file is missing reports a client failure, as the SDK does.
package com.tencent.cos.xml.model.`object`

import com.tencent.cos.xml.model.CosXmlRequest

/** Puts one object (a local file or bytes) under cosPath in bucket. */
class PutObjectRequest private constructor(bucket: String, val cosPath: String, val srcPath: String?, val data: ByteArray?) :
    CosXmlRequest(bucket) {
    constructor(bucket: String, cosPath: String, srcPath: String) : this(bucket, cosPath, srcPath, null)
    constructor(bucket: String, cosPath: String, data: ByteArray) : this(bucket, cosPath, null, data)
}
