/*
 * Turns a possibly null last-known Location into a callback outcome, applied as a one-argument
 * function: null reports failure, and any non-null location reports success.
 */
package com.lanlatix.frame.locale.location.compact

import android.location.Location
import com.lanlatix.frame.locale.location.LocationCallback
import com.lanlatix.frame.locale.location.constant.LocationNullError

/**
 * 处理 getLastLocation 返回的位置，为空时回调失败
 */
internal class FusedLocationCompactGetLastLocation1(
    private val callback: LocationCallback
) : Function1<Location?, Unit> {
    override fun invoke(it: Location?) {
        if (it == null) {
            LocationNullError()
            callback.onFailure()
        } else {
            callback.onSuccess()
        }
    }
}
