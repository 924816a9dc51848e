// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by any registry):
// only the members the app calls. There is no COS service here: an upload never reaches a bucket and
// reports a client failure to its result listener.
package com.tencent.cos.xml.listener

fun interface CosXmlProgressListener {
    fun onProgress(complete: Long, target: Long)
}
