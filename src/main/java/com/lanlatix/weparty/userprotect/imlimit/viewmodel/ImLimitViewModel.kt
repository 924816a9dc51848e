/*
 * Holds three on/off allow flags and a choice of level limit, and publishes each through LiveData.
 * loadImLimit resets the flags to true and rebuilds the level choices from the user's stored
 * level-limit decor. setAllowStatus changes a flag only when the requested value differs.
 * setLevelLimit applies a level and, on success, moves the check mark to it. It only rechecks
 * items already in levelItems, so loadImLimit must fill that list first.
 */
package com.lanlatix.weparty.userprotect.imlimit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.choice.ChatChoiceState
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.ImLevelLimitDecor
import kotlinx.coroutines.launch
import app.common.base.Result2

class ImLimitViewModel : BaseViewModel() {

    /**
     * Plain copies of the LiveData values that can be read directly. Each starts true and is
     * changed only by setAllowStatus or loadImLimit.
     */
    var allowStatus0 = true
        private set
    var allowStatus1 = true
        private set
    var allowStatus2 = true
        private set

    val allowStatus0Data = MutableLiveData<Boolean>()
    val allowStatus1Data = MutableLiveData<Boolean>()
    val allowStatus2Data = MutableLiveData<Boolean>()

    val levelItemsData = MutableLiveData<List<ChatChoiceState>>()
    val levelItems = mutableListOf<ChatChoiceState>()

    /**
     * type picks flag 0, 1 or 2, and any other type does nothing. After the equality check,
     * negating the flag always yields allow: for example, allowStatus1 true with allow false
     * becomes false. No remote call is made here.
     */
    fun setAllowStatus(type: Int, allow: Boolean) {
        obtainScope().launch {
            when (type) {
                0 -> {
                    if (allow == allowStatus0) return@launch
                    allowStatus0 = allowStatus0.not()
                    allowStatus0Data.setLiveValue(allowStatus0, true)
                }
                1 -> {
                    if (allow == allowStatus1) return@launch
                    allowStatus1 = allowStatus1.not()
                    allowStatus1Data.setLiveValue(allowStatus1, true)
                }
                2 -> {
                    if (allow == allowStatus2) return@launch
                    allowStatus2 = allowStatus2.not()
                    allowStatus2Data.setLiveValue(allowStatus2, true)
                }
                else -> {}
            }
        }
    }

    /**
     * Returns a fresh single-event LiveData on each call. A failed fetch is passed through and
     * leaves the list untouched. Any result that is neither Failed nor Success emits nothing.
     */
    fun setLevelLimit(level: Int): SingleEventLiveData<Result2<Boolean>> {
        return SingleEventLiveData<Result2<Boolean>>().also { liveData ->
            obtainScope().launch {
                val result2 = ProfileModule.fetchDecorByKey(DecorType.IM_LEVEL_LIMIT, level.toString())
                if (result2 is Result2.Failed) {
                    liveData.bindLiveValue(this@ImLimitViewModel, result2)
                    return@launch
                }
                if (result2 is Result2.Success) {
                    // For level 5 over items 0, 5 and 10, only the middle item ends up checked. A
                    // level not in the list unchecks every item.
                    levelItems.forEach { item -> item.checked = item.id == level }
                    levelItemsData.setLiveValue(levelItems, true)
                    liveData.bindLiveValue(this@ImLimitViewModel, Result2.Success(true))
                }
            }
        }
    }

    fun loadImLimit() {
        obtainScope().launch {
            allowStatus0 = true
            allowStatus0Data.setLiveValue(true, true)

            allowStatus1 = true
            allowStatus1Data.setLiveValue(true, true)

            allowStatus2 = true
            allowStatus2Data.setLiveValue(true, true)

            val selfUid = ProfileModule.getSelfUid()
            val result2 = ProfileModule.fetchUserDecorMap(setOf(selfUid), DecorType.IM_LEVEL_LIMIT, false)
            val data = (result2 as? Result2.Success)?.data
            val deco = data?.get(selfUid) as? ImLevelLimitDecor
            // A failed fetch, a missing entry or a decor of another type falls back to 0, so the
            // level-0 item is checked.
            val imLevelLimit = deco?.levelLimit ?: 0
            // Offer the levels 0, 5 and 10, checking the one currently set
            levelItems.clear()
            levelItems.addAll( listOf(
                ChatChoiceState(0, imLevelLimit == 0),
                ChatChoiceState(5, imLevelLimit == 5),
                ChatChoiceState(10, imLevelLimit == 10),
            ) )

            levelItemsData.setLiveValue(levelItems, true)
        }
    }
}
