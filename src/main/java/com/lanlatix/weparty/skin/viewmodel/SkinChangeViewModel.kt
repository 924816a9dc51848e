/*
 * Turns skin-change callbacks from the skin manager into a Unit signal on updateSignal. It
 * registers as an observer when created and unregisters when cleared.
 */
package com.lanlatix.weparty.skin.viewmodel

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.skin.manager.skinManager
import skinframe.SkinFrameState
import skinobserver.SkinObserver

class SkinChangeViewModel : BaseViewModel(), SkinObserver, SkinFrameState {
    val updateSignal = DefaultGatedLiveData<Unit>()

    init {
        skinManager.addObserver(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here keeps the manager from calling back into a cleared view model.
        skinManager.removeObserver(this)
    }

    override fun onSkinChanged() {
        setLiveValue(updateSignal, Unit, true)
    }
}
