/*
 * Loads the global broadcast settings from the shared manager and publishes their item list
 * through a one-shot LiveData, keeping the loaded object for later edits.
 */
package com.lanlatix.weparty.room.micseat.globalbroadcast.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import com.lanlatix.weparty.room.micseat.globalbroadcast.manager.getRoomGlobalBroadcastManager
import room.broadcast.ComparableItem
import room.broadcast.RoomBroadcastData

class RoomGlobalBroadcastViewModel : BaseViewModel() {

    /**
     * Stays null until a load has finished.
     */
    var broadcastConfig:RoomBroadcastData? = null

    /**
     * Each call creates a new LiveData and starts its own load, which is cancelled with
     * viewModelScope. The value arrives only after the manager's suspend call returns.
     */
    fun loadData(): SingleEventLiveData<List<ComparableItem>> {
        return SingleEventLiveData<List<ComparableItem>>().apply { 
            viewModelScope.launch {
                // The manager's own copy: switches flipped on it are what saveData stores.
                val data = getRoomGlobalBroadcastManager().getRoomGlobalBroadcastData()
                broadcastConfig = data
                setValue(data.broadcasts)
            } 
        }
    }
}
