/*
 * Runs the device-id copy task in viewModelScope and returns a new SingleEventLiveData at once.
 * The task gets both that LiveData and this view model. It is cancelled when the scope ends.
 */
package com.lanlatix.frame.deviceid.viewmodel

import com.lanlatix.frame.deviceid.DeviceIdService2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeviceIdViewModel : BaseViewModel() {
    fun copyDeviceIdToClipBoard(deviceIdService: DeviceIdService2): SingleEventLiveData<Boolean> {
        val copyDeviceIdLiveData = SingleEventLiveData<Boolean>()
        viewModelScope.launch {
            copyDeviceIdToClipBoardTask(deviceIdService,this@DeviceIdViewModel, copyDeviceIdLiveData)
        }
        return copyDeviceIdLiveData
    }

}
