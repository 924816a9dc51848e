// Stand-in for Tencent TCMediaX (com.tencent.mediacloud:TCMediaX; not served by any registry).
package com.tencent.tcmediax.api

interface ILicenseCallback {
    fun onResult(errCode: Int, msg: String)
}
