package com.lanlatix.frame.deviceid.viewmodel

import com.lanlatix.frame.deviceid.DeviceIdService2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.copyToClipboard

/**
 * Copies the device id meant for copying to the clipboard and posts whether it was copied; an
 * empty id or a missing clipboard gives false.
 */
internal fun copyDeviceIdToClipBoardTask(
    deviceIdService: DeviceIdService2,
    viewModel: BaseViewModel,
    liveData: SingleEventLiveData<Boolean>
) {
    val deviceId = deviceIdService.getDeviceIdForCopy()
    val copied = deviceId.isNotEmpty() && copyToClipboard("device_id", deviceId)
    viewModel.bindLiveValue(liveData, copied)
}
