/*
 * Function object that, applied to a LocationCallback, calls its onSuccess; onSuccess takes no
 * arguments, so the listener receives no location data.
 */
package com.lanlatix.frame.locale.location.compact

import android.location.Location
import com.lanlatix.frame.locale.location.LocationCallback

/**
 * 在 onLocationResult 回调中通知监听者
 */
internal class FusedLocationCompactOnLocationResult1(
    private val newestLocation: Location
) : Function1<LocationCallback, Unit> {

    override fun invoke(callback: LocationCallback) {
        callback.onSuccess()
    }
}
