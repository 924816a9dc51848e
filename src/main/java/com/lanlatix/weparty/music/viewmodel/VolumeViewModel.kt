/*
 * Holds a single gated live-data Int for volume in a view model.
 */
package com.lanlatix.weparty.music.viewmodel

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class VolumeViewModel : BaseViewModel() {

    val volume = DefaultGatedLiveData<Int>()

}
