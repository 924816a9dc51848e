/*
 * Exposes decor data to the UI through the shared decor manager. The view model registers as a
 * listener when it is created and unregisters in onCleared, so pushed changes reach decorLiveData
 * only while it is alive. Each one-off load returns its own SingleEventLiveData, which the
 * launched coroutine fills once the manager answers.
 */
package com.lanlatix.weparty.profile.decorate.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import app.common.base.Result2 as Result
import user.viewmodel.DecorViewModel
import kotlinx.coroutines.launch
import listener.DecorListener

class UserDecorViewModel : BaseViewModel(), DecorViewModel, DecorListener {

    init {
        getUserDecorManager().addListener(this)
    }

    private val decorLiveData = DefaultGatedLiveData<Map<Long, Map<DecorType, DecorItem?>>>()

    override fun getDecorLiveData() = decorLiveData

    override fun onDecorsChanged(map: Map<Long, Map<DecorType, DecorItem?>>) {
        decorLiveData.setLiveValue(map, false)
    }

    override fun onCleared() {
        super.onCleared()
        getUserDecorManager().removeListener(this)
    }

    /**
     * Returns at once and the result arrives later; if the view model is cleared first,
     * viewModelScope cancels the coroutine and the returned live data never gets a value.
     */
    override fun loadDecor(uid: Long, decorType: DecorType, refresh: Boolean): SingleEventLiveData<Result<DecorItem?>> {
        val liveData = SingleEventLiveData<Result<DecorItem?>>()
        viewModelScope.launch {
            val result = getUserDecorManager().getDecor(uid, decorType, refresh)
            liveData.setLiveValue(result, false)
        }
        return liveData
    }

    override fun updateDecorSelection(uidSet: Set<Long>, decorType: DecorType): SingleEventLiveData<Result<Map<Long, DecorItem?>>> {
        val liveData = SingleEventLiveData<Result<Map<Long, DecorItem?>>>()
        viewModelScope.launch {
            // Passes refresh as false on every call, unlike loadDecor, which takes it from the
            // caller.
            val result = getUserDecorManager().getBatchDecor(uidSet, decorType, false)
            liveData.setLiveValue(result, false)
        }
        return liveData
    }
}
