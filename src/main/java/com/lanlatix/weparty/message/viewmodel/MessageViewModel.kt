package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import app.common.base.Result2
import app.im.session.ActivityRewardInfo
import app.im.session.BatchUpdateCommonMessageStatusReq
import app.im.session.CustomerInfo
import app.im.session.CommonMessageData
import app.im.session.MuteStatusRes
import app.im.session.SessionListItemData
import app.im.session.UnreadActivityRewardInfo
import app.im.session.UnreadCommonMessageInfo
import app.common.base.DownloadError
import com.lanlatix.weparty.message.sessiondetail.PullGroupMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryRes
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.message.manager.changePinSessionResult
import com.lanlatix.weparty.message.manager.loadCustomerServiceStatus
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.module.message.data.CommonMessageType
import com.lanlatix.weparty.module.message.data.GroupMemberRole
import com.lanlatix.weparty.module.message.data.MuteOperationType
import com.lanlatix.weparty.module.message.data.MuteType
import com.lanlatix.weparty.module.profile.ProfileModule
import conversation.ConversationListView
import conversation.MessageConversationView
import kotlinx.coroutines.launch
import listener.MessageListener
import com.lanlatix.weparty.message.viewmodel.getPinSessionList as loadPinSessionList

/**
 * View model of the session list. It listens to the message manager while alive, and hands the
 * manager's session list, unread common messages and unread activity rewards to the page.
 */
class MessageViewModel : BaseViewModel(), MessageListener, MessageConversationView, ConversationListView {

    internal val sessionDao = lazy(SessionDaoProvider)

    internal val messageDao = lazy(MessageDaoProvider)

    internal val messageHttpService = lazy(MessageHttpServiceProvider)

    val sessionListLiveData = MutableLiveData<List<SessionListItemData>>()

    val messageInfoListLiveData = MutableLiveData<List<UnreadCommonMessageInfo>>()

    val newMessageLiveData = MutableLiveData<UnreadActivityRewardInfo>()

    /**
     * Pages of common messages as (type, records of the page): every type's pages arrive here, so
     * a page observes only its own type. A failed request arrives as Failed.
     */
    val unreadTotalLiveData = MutableLiveData<Result2<Pair<CommonMessageType, List<CommonMessageData>>>>()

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
            loadPinSessionList()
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

    /**
     * The user's activity rewards (MessageRewardActivity's list), asked of the server once, when
     * first read; empty when the request fails.
     */
    val activityRewardList: LiveData<List<ActivityRewardInfo>> by lazy {
        MutableLiveData<List<ActivityRewardInfo>>().also { liveData ->
            viewModelScope.launch {
                val result = messageHttpService.value.getActivityRewardList()
                liveData.setLiveValue((result as? Result2.Success)?.data?.data.orEmpty(), true)
            }
        }
    }

    /** Loads page [page] (the first is 1) of the common messages of [type] into unreadTotalLiveData. */
    fun getCommonMessageList(type: CommonMessageType, page: Int) {
        viewModelScope.launch {
            val result = when (val res = messageHttpService.value.getMessageList(type.type, page, COMMON_MESSAGE_PAGE_SIZE)) {
                is Result2.Success -> Result2.Success(type to res.data.data?.records.orEmpty())
                is Result2.Failed -> res
            }
            unreadTotalLiveData.setLiveValue(result, true)
        }
    }

    /** Marks the common messages [ids] of [type] as read; the returned live data gets the result once. */
    fun batchUpdateCommonMessageStatus(ids: List<Long>, type: CommonMessageType): LiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val result = messageHttpService.value.batchUpdateStatus(
                BatchUpdateCommonMessageStatusReq(ids, type.type, COMMON_MESSAGE_STATUS_READ)
            )
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /** The caller's role in family group [familyId] and its mute state; the result arrives once. */
    fun getMuteGroupMuteStatus(familyId: Long): LiveData<Result2<MuteStatusRes>> {
        val liveData = SingleEventLiveData<Result2<MuteStatusRes>>()
        viewModelScope.launch {
            getMuteGroupMuteStatus(liveData, familyId)
        }
        return liveData
    }

    /** Mutes or unmutes family group [familyId]; the result arrives once. */
    fun muteGroupMute(familyId: Long, muteType: MuteType, operationType: MuteOperationType): LiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            muteGroupMute(this@MessageViewModel, liveData, familyId, muteType, operationType)
        }
        return liveData
    }

    /**
     * Whether any of [uids] is a customer-service account (as the server's checkCustomer answers);
     * false when the check fails. The result arrives once.
     */
    fun checkCustomerService(uids: List<Long>): LiveData<Boolean> {
        val liveData = SingleEventLiveData<Boolean>()
        viewModelScope.launch {
            val customers = (messageManager.loadCustomerServiceStatus(uids) as? Result2.Success)?.data.orEmpty()
            liveData.setLiveValue(uids.any { customers[it] == true }, true)
        }
        return liveData
    }

    /**
     * Whether the user may not speak in the family group chat open now: muted one by one, or a
     * plain member while everyone is muted. Set by loadMessage.
     */
    val unreadFlagLiveData = MutableLiveData<Boolean>()

    /**
     * Loads the user's role and the mute state of family group [familyId] and sets
     * unreadFlagLiveData from them (not muted when they can't be had); the status arrives once.
     */
    fun loadMessage(familyId: Long): LiveData<Result2<MuteStatusRes>> {
        val liveData = SingleEventLiveData<Result2<MuteStatusRes>>()
        viewModelScope.launch {
            val result = messageManager.getSessionSettings(familyId)
            val info = (result as? Result2.Success)?.data
            val isMuted = info != null && (info.isAllMuted && GroupMemberRole.findByRole(info.role) == GroupMemberRole.MEMBER ||
                ProfileModule.getSelfUid() in info.muteUser)
            unreadFlagLiveData.setLiveValue(isMuted, true)
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    fun refreshUnreadCount() {
        messageManager.flushUnreadCount(false)
    }

    /** The base module's names for the calls above (MessageModule.createMessageView). */
    override fun refreshConversations() {
        refreshSessionList()
    }

    override fun clearUnread() {
        refreshUnreadCount()
    }

    override fun markRead() {
        loadMessageInfo()
    }

    /** The customer service account and whether it is online, once. */
    /**
     * Pulls the newest page of the private chat with the other of [uids] (loading the sessions
     * when the manager holds none with them) and keeps its last [count] messages.
     */
    override fun loadPrivateMessages(count: Int, uids: List<Long>): LiveData<Result2<PullMsgHistoryRes>> {
        val result = MutableLiveData<Result2<PullMsgHistoryRes>>()
        viewModelScope.launch {
            val other = uids.firstOrNull { it != ProfileModule.getSelfUid() } ?: 0L
            if (messageManager.sessionByUidMap[other] == null) messageManager.loadSessions()
            val session = messageManager.sessionByUidMap[other]
            val pulled: Result2<PullMsgHistoryRes> = if (session == null) {
                Result2.Failed(DownloadError("no chat with $other"))
            } else {
                when (val resp = messageHttpService.value.pullSessionHistory(PullMsgHistoryReq(session.sessionId, 0L, 0L))) {
                    is Result2.Success -> resp.data.data?.let { Result2.Success(it.copy(messages = it.messages.takeLast(count))) }
                        ?: Result2.Failed(DownloadError("no chat with $other"))
                    is Result2.Failed -> resp
                }
            }
            result.setLiveValue(pulled, true)
        }
        return result
    }

    /** Pulls the group chat of family [familyId] and keeps its last [count] messages. */
    override fun loadGroupMessages(count: Int, familyId: Long): LiveData<Result2<PullMsgHistoryRes>> {
        val result = MutableLiveData<Result2<PullMsgHistoryRes>>()
        viewModelScope.launch {
            val pulled: Result2<PullMsgHistoryRes> =
                when (val resp = messageHttpService.value.pullGroupMessages(PullGroupMessageListReq("", familyId))) {
                    is Result2.Success -> resp.data.data?.messages?.let {
                        Result2.Success(PullMsgHistoryRes(it.sessionId, it.messages.orEmpty().takeLast(count), 0L, 0L, it.seqId))
                    } ?: Result2.Failed(DownloadError("not in the group chat"))
                    is Result2.Failed -> resp
                }
            result.setLiveValue(pulled, true)
        }
        return result
    }

    override fun getCustomerServiceInfo(): LiveData<Result2<CustomerInfo>> {
        val liveData = SingleEventLiveData<Result2<CustomerInfo>>()
        viewModelScope.launch {
            loadCustomerInfo(liveData)
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        messageManager.removeListener(this)
    }
}

private const val COMMON_MESSAGE_PAGE_SIZE = 20

/** The status of a common message once its receiver has seen it (unread ones are 0). */
private const val COMMON_MESSAGE_STATUS_READ = 1
