/*
 * Handles device-ID work. fetchDeviceId asks the app's Google service for the gaid. updateDeviceId
 * packs the given identifiers into an UpdateDeviceIdRequest and posts it through a DeviceIdApi
 * that is created on first use. It then unwraps the reply into the new device ID.
 */
package com.lanlatix.weparty.deviceidservice

import applog.AppLog
import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.App

class DeviceIdServiceConfig {
    private val deviceIdHttpService: DeviceIdApi by lazy { App.instance.networkService.create(DeviceIdApi::class.java) }

    suspend fun fetchDeviceId() = App.instance.getGoogleService().fetchGaidSuspend()

    suspend fun updateDeviceId(
        deviceId: String,
        oldDeviceId: String,
        gaid: String,
        androidId: String,
        mac: String,
        normalDeviceInfo: String,
        advanceDeviceInfo: String
    ): Result2<String> {
        val rlt = deviceIdHttpService.updateDeviceId(
            UpdateDeviceIdRequest(
                deviceId = deviceId,
                oldDeviceId = oldDeviceId,
                platform = if (AppLog.defaultLogger != null) "android" else "",
                gaid = gaid,
                androidId = androidId,
                mac = mac,
                normalDeviceInfo = normalDeviceInfo,
                advanceDeviceInfo = advanceDeviceInfo,
            )
        )
        return when (rlt) {
            is Result2.Success -> {
                val newDeviceId = rlt.data.data
                // A success whose payload is null or empty becomes a Failed with
                // CommonDataNullError, so a blank ID never reaches callers as a success.
                if (!newDeviceId.isNullOrEmpty()) Result2.Success(newDeviceId) else Result2.Failed(CommonDataNullError())
            }
            is Result2.Failed -> rlt
        }
    }

}
