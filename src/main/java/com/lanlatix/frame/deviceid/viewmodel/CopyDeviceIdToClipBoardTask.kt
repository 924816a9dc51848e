package com.lanlatix.frame.deviceid.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lanlatix.frame.deviceid.DeviceIdService2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppManager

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
    val clipboard = AppManager.getSystemService<ClipboardManager>(Context.CLIPBOARD_SERVICE)
    val copied = if (deviceId.isEmpty() || clipboard == null) {
        false
    } else {
        clipboard.setPrimaryClip(ClipData.newPlainText("device_id", deviceId))
        true
    }
    viewModel.bindLiveValue(liveData, copied)
}
