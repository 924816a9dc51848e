/*
 * Exposes two gated live values: an integer count and a refresh event that carries no payload.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class BrileLioViewModel2: BaseViewModel() {

    val count = DefaultGatedLiveData<Int>()
    val refreshEvent = DefaultGatedLiveData<Unit>()

}
