package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.im.session.SessionListItemData
import app.im.session.UnreadActivityRewardInfo
import app.im.session.UnreadCommonMessageInfo
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.message.manager.changePinSessionResult
import com.lanlatix.weparty.message.manager.messageManager
import kotlinx.coroutines.launch
import listener.MessageListener

/**
 * View model of the session list. It listens to the message manager while alive, and hands the
 * manager's session list, unread common messages and unread activity rewards to the page.
 */
class MessageViewModel : BaseViewModel(), MessageListener {

    internal val sessionDao = lazy(SessionDaoProvider)

    internal val messageDao = lazy(MessageDaoProvider)

    internal val messageHttpService = lazy(MessageHttpServiceProvider)

    val sessionListLiveData = MutableLiveData<List<SessionListItemData>>()

    val messageInfoListLiveData = MutableLiveData<List<UnreadCommonMessageInfo>>()

    val newMessageLiveData = MutableLiveData<UnreadActivityRewardInfo>()

    init {
        messageManager.addListener(this)
    }

    override fun onSessionListChanged(sessionList: List<SessionListItemData>) {
        sessionListLiveData.setLiveValue(sessionList, true)
    }

    override fun onUnreadCommonMessageInfoList(list: List<UnreadCommonMessageInfo>) {
        messageInfoListLiveData.setLiveValue(list, true)
    }

    /**
     * Reloads the sessions; the returned live data gets the result once. The sessions themselves
     * arrive through sessionListLiveData.
     */
    fun refreshSessionList(): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            refreshSessionList(this@MessageViewModel, liveData)
        }
        return liveData
    }

    /**
     * 获取置顶会话ID
     */
    fun getPinSessionList() {
        viewModelScope.launch {
            messageManager.getPinSessionList()
        }
    }

    fun changePinSession(sessionInfo: SessionListItemData) {
        viewModelScope.launch {
            messageManager.changePinSessionResult(sessionInfo)
        }
    }

    fun deleteSession(sessionInfo: SessionListItemData) {
        viewModelScope.launch {
            messageManager.deleteSession(sessionInfo)
        }
    }

    fun hideSession(sessionInfo: SessionListItemData) {
        viewModelScope.launch {
            com.lanlatix.weparty.message.viewmodel.hideSession(sessionInfo)
        }
    }

    /**
     * Asks for the unread common messages (they arrive through the listener) and the unread
     * activity rewards.
     */
    fun loadMessageInfo() {
        viewModelScope.launch {
            messageManager.getUnreadCommonMessageInfoList()
            val rewardInfo = messageManager.getUnreadActivityRewardInfo()
            if (rewardInfo != null) {
                newMessageLiveData.setLiveValue(rewardInfo, true)
            }
        }
    }

    fun refreshUnreadCount() {
        messageManager.flushUnreadCount(false)
    }

    override fun onCleared() {
        super.onCleared()
        messageManager.removeListener(this)
    }
}
