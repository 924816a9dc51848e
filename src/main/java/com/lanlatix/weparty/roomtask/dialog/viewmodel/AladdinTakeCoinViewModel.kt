/*
 * Fetches the coin effect video and publishes whatever downloadAndParseVapc returns to
 * effectResult, from a coroutine that viewModelScope cancels when the view model is cleared.
 */
package com.lanlatix.weparty.roomtask.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AladdinTakeCoinViewModel : VapcEffectViewModel() {

    companion object {
        /**
         * Resolved once, on first use of the companion, so App.instance must already exist by
         * then.
         */
        val coinsEffectPath = App.instance.ossService.getUrl("/room_task/aladdin/coins.mp4")
    }

    val effectResult = MutableLiveData<VapcEffectInfo?>()

    fun checkEffectResource() {
        viewModelScope.launch {
            downloadAndParseVapc(coinsEffectPath).let {
                effectResult.bindLiveValue(it)
            }
        }
    }
}
