/*
 * Feeds briroNixManager's per-uid count updates into giftWishes and starts each request task in
 * viewModelScope. Each request returns a fresh SingleEventLiveData that its task fills later. The
 * manager listener is added in init and removed in onCleared, so updates arrive only while the
 * ViewModel is alive.
 */
package com.lanlatix.weparty.operation.brironix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.FloatLiveDataSource
import app.music.callback.UidCountCallback
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.operation.brironix.manager.briroNixManager
import kotlinx.coroutines.launch
import app.common.base.Result2

/**
 * Exposes per-uid gift wish counts to floating UI through FloatLiveDataSource and receives count
 * updates from briroNixManager as a UidCountCallback.
 */
class BriroNixViewModel : BaseViewModel(), FloatLiveDataSource , UidCountCallback {

    /**
     * Holds the latest map from onUidCountsChanged and is the same instance handed out by
     * getFloatLiveData.
     */
    val giftWishes = MutableLiveData<HashMap<Long, Int>>()

    override fun getFloatLiveData(): MutableLiveData<HashMap<Long, Int>> {
       return giftWishes
    }

    fun setMyBriroNix(giftIds: List<Long>): SingleEventLiveData<Result2<Any?>> {
        // A new result per call keeps one caller's outcome from reaching another's observer.
        val result = SingleEventLiveData<Result2<Any?>>()
        // The result is returned before the task finishes, so callers must observe it rather than
        // read it at once.
        viewModelScope.launch {
            setMyBriroNixTask(giftIds, this@BriroNixViewModel, result)
        }
        return result
    }

    init {
        // Registration here pairs with removal in onCleared; dropping either leaves updates
        // missing or the manager holding a cleared ViewModel.
        briroNixManager.addListener(this)
    }

    public override fun onCleared() {
        super.onCleared()
        briroNixManager.removeListener(this)
    }

    override fun onUidCountsChanged(map: HashMap<Long, Int>) {
        setLiveValue(giftWishes, map, false)
    }

    override fun getLiveDataForRoom(roomId: Long, isFresh: Boolean): SingleEventLiveData<Result2<UserBriroNixInfo>> {
        val result = SingleEventLiveData<Result2<UserBriroNixInfo>>()
        viewModelScope.launch {
            // isFresh is passed through unchanged, and choosing between cached and reloaded data
            // is left to the task.
            getUserBriroNixInfoTask(this@BriroNixViewModel, result, roomId, isFresh)
        }
        return result
    }

    fun sendBriroNix(roomId: Long,uid: Long,developCount: Long): SingleEventLiveData<Result2<Int?>> {
        val result = SingleEventLiveData<Result2<Int?>>()
        viewModelScope.launch {
            sendBriroNixTask(roomId,uid,developCount,this@BriroNixViewModel, result)
        }
        return result
    }
}
