/*
 * Turns each dismiss() call into a Unit value on dismissTrigger for observers of this view model.
 */
package com.lanlatix.weparty.room.attr.info.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class RoomDetailInfoViewModel : BaseViewModel() {

    val dismissTrigger = MutableLiveData<Unit> ()

    fun dismiss() {
        launchScope().launch {
            // Unit carries no data, so only the arrival of a value signals dismissal.
            postToLiveData(dismissTrigger, Unit)
        }
    }
}
