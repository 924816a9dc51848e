/*
 * Wraps a Boolean callback and passes each permission result straight to it.
 */
package com.lanlatix.weparty.location

private class LocationPermissionCallback(private val callback: Function1<Boolean, Unit>) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        callback(granted)
    }
}
