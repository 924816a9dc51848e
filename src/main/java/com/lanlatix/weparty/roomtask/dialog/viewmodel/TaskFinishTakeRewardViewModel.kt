/*
 * Prepares two effect videos, blow-up and finish, each with its own check method and LiveData.
 * Each method launches in viewModelScope: when checkIfNeedDownload returns false, it parses the
 * getUrlCachePath file for that URL and binds the result; otherwise it calls downloadAndParseVapc,
 * drops its return value and posts null, so observers must handle null.
 */
package com.lanlatix.weparty.roomtask.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.storage.file.getUrlCachePath
import kotlinx.coroutines.launch

class TaskFinishTakeRewardViewModel : VapcEffectViewModel() {
    companion object {
        /**
         * Both URLs are resolved once, on first companion access, and each serves as the key for
         * checkIfNeedDownload, getUrlCachePath and parseEffect.
         */
        val blowUpEffectPath = App.instance.ossService.getUrl("/room_task/aladdin/blow_up_weparty.mp4")
        val finishEffectPath = App.instance.ossService.getUrl("/room_task/aladdin/room_task_finish_weparty.mp4")
    }

    val blowUpResult = MutableLiveData<VapcEffectInfo?>()
    val finishResult = MutableLiveData<VapcEffectInfo?>()

    fun checkEffectResource() {
        viewModelScope.launch {
            if (!checkIfNeedDownload(blowUpEffectPath)) {
                parseEffect(getUrlCachePath(blowUpEffectPath), blowUpEffectPath).let {
                    blowUpResult.bindLiveValue(it)
                }
            } else {
                // Download first, then notify observers with an empty result
                downloadAndParseVapc(blowUpEffectPath)
                blowUpResult.setLiveValue(null)
            }
        }
    }

    fun checkEffectFinishResource() {
        viewModelScope.launch {
            // Same flow as checkEffectResource, using finishEffectPath and finishResult; the two
            // methods launch separate coroutines, so they can run concurrently.
            if (!checkIfNeedDownload(finishEffectPath)) {
                parseEffect(getUrlCachePath(finishEffectPath), finishEffectPath).let {
                    finishResult.bindLiveValue(it)
                }
            } else {
                // Download first, then notify observers with an empty result
                downloadAndParseVapc(finishEffectPath)
                finishResult.setLiveValue(null)
            }
        }
    }
}
