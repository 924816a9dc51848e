// Stand-in for Tencent TCMediaX (com.tencent.mediacloud:TCMediaX; not served by any registry):
// there is no licence server behind it, so every licence request is answered with a failure.
package com.tencent.tcmediax.api

import android.content.Context

class TCMediaXBase private constructor() {

    private var logEnabled = false

    fun setLogEnable(context: Context?, enable: Boolean) {
        logEnabled = enable
    }

    fun setLicense(context: Context?, url: String?, key: String?, callback: ILicenseCallback?) {
        callback?.onResult(-1, "no licence server: TCMediaX stand-in")
    }

    companion object {
        private val instance = TCMediaXBase()

        @JvmStatic
        fun getInstance(): TCMediaXBase = instance
    }
}
