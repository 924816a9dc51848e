package com.lanlatix.weparty.stat

/**
 * App-wide flag telling whether the current launch came in through a deeplink.
 */
object StatHelper {

    @Volatile
    private var deeplinkFlag: Boolean = false

    fun setDeeplinkFlag(flag: Boolean) {
        deeplinkFlag = flag
    }
}
