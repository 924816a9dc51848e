/*
 * Declares device-id operations; two are suspend functions and need a coroutine caller.
 */
package com.lanlatix.frame.deviceid

interface DeviceIdService2 {

    fun getDeviceIdKey(): String

    fun getDeviceIdSource(): String

    fun getDeviceId(): String
    fun updateDeviceId()

    fun getDeviceIdForCopy(): String

    suspend fun getOldDeviceId(): String

    suspend fun requestDeviceId(): String
}
