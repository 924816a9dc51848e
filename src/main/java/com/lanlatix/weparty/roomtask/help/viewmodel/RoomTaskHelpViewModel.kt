/*
 * Fetches the Aladdin lamp rule text for the app's language and publishes it through taskRule,
 * while gift record availability goes through giftRecordAvailable. Both calls run on
 * viewModelScope and stop when the view model is cleared.
 */
package com.lanlatix.weparty.roomtask.help.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.roomtask.data.AladdinInfoData
import androidx.lifecycle.viewModelScope
import api.roomtask.RoomTaskApi
import app.common.base.Result2
import kotlinx.coroutines.launch

class RoomTaskHelpViewModel : BaseViewModel()  {

    private val roomTaskHttpService = lazy {App.instance.networkService.getService(RoomTaskApi::class.java)  }

    val giftRecordAvailable = MutableLiveData<Boolean>()
    val taskRule = MutableLiveData<String>()

    fun getAladdinTaskRule() {
        viewModelScope.launch {
            // The language code is read at call time, so a language change affects only later
            // calls.
            val result = roomTaskHttpService.value.getAladdinLampInfo(App.instance.languageManager.languageCode)
            // A failed result publishes nothing, so observers keep the previous rule.
            if (result is Result2.Success) {
                val data: AladdinInfoData? = result.data.data
                // A null data object or a null rule both yield an empty string.
                var ruleData = ""
                data?.let {
                    ruleData = it.rule ?: ""
                }
                setLiveValue(taskRule, ruleData, true)
            }
        }
    }

    fun checkGiftRecordAvailable() {
        viewModelScope.launch {
            // Publishes false on every call without making any request.
            setLiveValue(giftRecordAvailable, false, true)
        }
    }
}
