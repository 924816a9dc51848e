/*
 * Registers with welnoNiaManager when constructed and unregisters in onCleared; effects already
 * pending in the manager seed notifyMap. toggleNotify passes each notification to
 * WelnoNiaNotifyTask on the UI thread, which fills or drains notifyMap, and getNotifyList copies
 * the map's values. downloadResource picks a URL and animation type, then starts the download in
 * viewModelScope and reports back through the SingleEventLiveData it returns.
 */
package com.lanlatix.weparty.welnonia.viewmodel

import androidx.lifecycle.MutableLiveData

import app.common.base.Result2
import app.room2.RoomUserEnterAttr

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.welnonia.manager.welnoNiaManager
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import listener.DialogClickListener

import welnonia.WelnoNiaContract
import effect.EffectResourceContract

/**
 * Receives enter notifications from welnoNiaManager and holds each user's latest notification
 * until an observer is active to show it.
 */
internal class WelnoNiaViewModel : BaseViewModel(), WelnoNiaContract, EffectResourceContract, DialogClickListener {

    /** 状态数据 */
    override val stateLiveData = DefaultGatedLiveData<RoomUserEnterAttr>()

    /** 配置数据 */
    override val configLiveData = MutableLiveData<RoomGiftLevelUpSpeedUpDecor>()

    /** 未发送的通知数据 */
    val notifyMap = HashMap<Long, RoomUserEnterAttr>()

    init {
        welnoNiaManager.addListener(this)
        // Pending entries are copied into notifyMap under the same keys the manager used.
        val notifyList = welnoNiaManager.takePendingEffects()
        notifyMap.putAll(notifyList)
    }

    override fun downloadResource(
        oldCarUrl: String,
        preferredUrl: String?,
        animType: Int,
        forceDefault: Boolean,
        priority: TaskPriority
    ): SingleEventLiveData<Result2<EffectSaveResource>> {
        val singleEvent = SingleEventLiveData<Result2<EffectSaveResource>>()
        val targetUrl: String
        val resolvedAnimType: Int

        // preferredUrl is used only when the default is not forced and the URL is non-empty.
        // Example: with forceDefault false and preferredUrl "", the code falls back to oldCarUrl
        // and takes the animation type from that URL, ignoring the animType argument.
        if (!forceDefault && !preferredUrl.isNullOrEmpty()) {
            targetUrl = preferredUrl
            resolvedAnimType = animType
        } else {
            targetUrl = oldCarUrl
            resolvedAnimType = EffectAnimType.fromUrl(oldCarUrl)
        }

        // The LiveData is returned at once and receives its result later; the launch is tied to
        // viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch {
            downloadEffectResource(resolvedAnimType, this@WelnoNiaViewModel, singleEvent, targetUrl, priority)
        }
        return singleEvent
    }

    override suspend fun downloadEffectFile(url: String, priority: TaskPriority) =
        welnoNiaManager.downloadResource(url, priority)

    override fun toggleNotify(notify: RoomUserEnterAttr) {
        // Posted to the UI thread so the observer check, the map update and the LiveData set all
        // happen there.
        runOnUiThread(WelnoNiaNotifyTask(this, notify))
    }

    override fun getNotifyList(): ArrayList<RoomUserEnterAttr> {
        val notifyList = arrayListOf<RoomUserEnterAttr>()
        // The result is a new list of the cached values in HashMap order, not arrival order; the
        // entries remain in notifyMap.
        notifyMap.forEach { entity ->
            notifyList.add(entity.value)
        }
        return notifyList
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering means the manager no longer reaches this view model through the listener
        // after it is cleared.
        welnoNiaManager.removeListener(this)
    }

    override fun postConfig(config: RoomGiftLevelUpSpeedUpDecor) {
        BaseViewModel.setLiveValue(configLiveData, config, true)
    }
}
