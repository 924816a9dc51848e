package com.lanlatix.weparty.message.manager

import app.common.base.Result2
import app.im.session.DeleteSessionReq
import app.im.session.MuteGroupReq
import app.im.session.MuteStatusRes
import app.im.session.SessionListItemData
import app.im.session.UnreadActivityRewardInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.GroupMessageNotify
import com.lanlatix.weparty.message.datasource.MessageNotify
import com.lanlatix.weparty.module.message.data.MuteOperationType
import com.lanlatix.weparty.module.message.data.MuteType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.message.sessionlist.toDataModel
import com.lanlatix.weparty.message.viewmodel.MessageDaoProvider
import com.lanlatix.weparty.message.viewmodel.MessageHttpServiceProvider
import com.lanlatix.weparty.message.viewmodel.SessionDaoProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.MessageListener

/**
 * Holds the session list of the messages tab: every session by id ("official_im_v2" is the
 * official session), the sorted list the page shows, the 1v1 sessions by peer uid, the family
 * sessions by family id, the sessions the user deleted and the ids of the pinned sessions. The
 * list is loaded from the server and the local session table; listeners get a copy on each change.
 */
class MessageManager : BaseFrame<MessageListener>() {

    var sessionMap = hashMapOf<String, SessionListItemData>()

    val sessionList = arrayListOf<SessionListItemData>()

    var sessionByUidMap = hashMapOf<Long, SessionListItemData>()

    var sessionByGroupIdMap = hashMapOf<Long, SessionListItemData>()

    val removedSessionMap = hashMapOf<String, SessionListItemData>()

    val pinSessionIds: MutableSet<String> = mutableSetOf()

    val sessionDao by lazy(SessionDaoProvider)

    val messageDao by lazy(MessageDaoProvider)

    val remoteService by lazy(MessageHttpServiceProvider)

    private var initialized = false

    /** Whether each uid is a customer-service account, as the server last answered. */
    private val customerServiceCache by lazy(CustomerServiceCacheInit)

    /** A private message the server pushes: its session with the new message. */
    private val newMessageListener = object : Sendable<MessageNotify> {
        override fun getTag(): String = "IM_MESSAGE_NOTIFY"

        override fun offer(data: MessageNotify?): Boolean = data != null

        override fun send(data: MessageNotify) {
            launch { handleNewMessage(data.newSessionInfo) }
        }
    }

    /** A family group message the server pushes: the group session, once per new message. */
    private val newGroupMessageListener = object : Sendable<GroupMessageNotify> {
        override fun getTag(): String = "IM_GROUP_MESSAGE_NOTIFY"

        override fun offer(data: GroupMessageNotify?): Boolean = data != null && data.newSessionInfoList.isNotEmpty()

        override fun send(data: GroupMessageNotify) {
            launch { handleGroupNewMessage(data.newSessionInfoList) }
        }
    }

    private val saveRunnable = Runnable {
        sessionDao.insertAll(ArrayList(copySessionList().map { it.toDataModel() }))
    }

    fun initialize() {
        if (initialized) return
        initialized = true
        App.instance.networkService.addListener(newMessageListener)
        App.instance.networkService.addListener(newGroupMessageListener)
    }

    @JvmName("sessionDaoOf")
    fun getSessionDao() = sessionDao

    /**
     * Loads the sessions (server and local table) on the manager's own thread.
     */
    suspend fun loadSessions(): Result2<Any> = withContext(coroutineContext) {
        initialize()
        RefreshSessionListCoroutine(this@MessageManager).invoke(this)
    }

    /**
     * 获取置顶会话ID: the server's pinned ids replace the local ones.
     */
    suspend fun getPinSessionList() {
        val result = remoteService.getPinnedSessions()
        if (result is Result2.Success) {
            val ids = result.data.data?.pinSessionList ?: return
            pinSessionIds.clear()
            pinSessionIds.addAll(ids)
            notifySessionListChanged(copySessionList())
        }
    }

    suspend fun deleteSession(item: SessionListItemData) {
        val result = remoteService.removeSession(DeleteSessionReq(item.sessionId))
        if (result !is Result2.Success) return
        val local = sessionMap.remove(item.sessionId) ?: item
        sessionList.remove(local)
        sessionByUidMap.remove(local.mentionTime)
        removedSessionMap[local.sessionId] = local
        notifySessionListChanged(copySessionList())
        flushUnreadCount(false)
    }

    /**
     * A hidden session leaves the list and is kept hidden in the local table.
     */
    suspend fun hideSession(item: SessionListItemData) {
        val local = sessionMap[item.sessionId] ?: item
        local.hidden = true
        sessionList.remove(local)
        persistHiddenSession(local)
        notifySessionListChanged(copySessionList())
        flushUnreadCount(false)
    }

    suspend fun getUnreadCommonMessageInfoList() {
        val result = remoteService.getUnreadNum()
        if (result is Result2.Success) {
            val list = result.data.data.orEmpty()
            dispatch(OnUnreadCommonMessageInfoListCallback(list))
            dispatch(CommonUnreadCountCallback(list.sumOf { it.num }))
        }
    }

    /**
     * The caller's role in family group [groupId] and whether the group is muted; a reply without
     * data is a failure.
     */
    suspend fun getSessionSettings(groupId: Long): Result2<MuteStatusRes> =
        when (val result = remoteService.getMuteStatus(groupId)) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failed(CommonDataNullError())
            is Result2.Failed -> result
        }

    /** Mutes or unmutes family group [groupId] for everyone [muteType] covers. */
    suspend fun muteGroup(groupId: Long, muteType: MuteType, operationType: MuteOperationType): Result2<Any> =
        remoteService.setGroupMute(MuteGroupReq(groupId, muteType.type, operationType.type))

    suspend fun getUnreadActivityRewardInfo(): UnreadActivityRewardInfo? {
        val result = remoteService.getActivityRewardCount()
        return if (result is Result2.Success) result.data.data else null
    }

    /**
     * Sends the unread count of the shown sessions to the listeners.
     */
    fun flushUnreadCount(immediately: Boolean) {
        val runnable = Runnable {
            val count = copySessionList().sumOf { it.unreadCount }
            dispatch(UnreadMsgCountCallback(count))
        }
        if (immediately) runnable.run() else postDelayed(runnable)
    }

    /**
     * Marks a session pinned or not from the pinned ids.
     */
    fun updateSessionTime(session: SessionListItemData) {
        session.hasDraft = pinSessionIds.contains(session.sessionId)
    }

    /**
     * Fills the user info of the 1v1 sessions that have none.
     */
    suspend fun fillUserInfos() {
        val uids = sessionList.filter { it.userInfo == null && !it.isOfficialSession() && !it.hasFamily() }
            .map { it.mentionTime }.filter { it != 0L }.toSet()
        if (uids.isEmpty()) return
        val result = ProfileModule.fetchUserInfoMap(uids, true, null)
        if (result is Result2.Success) {
            sessionList.forEach { session ->
                if (session.userInfo == null) session.userInfo = result.data[session.mentionTime]
            }
        }
    }

    suspend fun fetchUserInfo(uid: Long): Result2<UserInfo> = ProfileModule.fetchUserInfo(uid, true, null)

    /** Fills the user info of one 1v1 session that has none. */
    suspend fun fillUserInfo(session: SessionListItemData) {
        if (session.userInfo != null || session.isOfficialSession() || session.hasFamily() || session.mentionTime == 0L) return
        val result = fetchUserInfo(session.mentionTime)
        if (result is Result2.Success) session.userInfo = result.data
    }

    /** The user infos of [this] uids (from the profile cache where it has them). */
    suspend fun Set<Long>.getCacheUserInfos(): Map<Long, UserInfo> {
        val result = ProfileModule.fetchUserInfoMap(this, true, null)
        return if (result is Result2.Success) result.data else emptyMap()
    }

    /**
     * Whether each of [uids] is a customer-service account; with [useCache] the answers of the
     * last 30 minutes are kept and only the other uids are asked.
     */
    suspend fun checkCustomerService(uids: List<Long>, useCache: Boolean): Result2<Map<Long, Boolean>> {
        val known = if (useCache) uids.mapNotNull { uid -> customerServiceCache.get2(uid)?.let { uid to it } }.toMap() else emptyMap()
        val ask = uids.filter { it !in known }
        if (ask.isEmpty()) return Result2.Success(known)
        return when (val result = remoteService.checkCustomers(ask)) {
            is Result2.Success -> {
                val answered = result.data.data.orEmpty()
                answered.forEach { (uid, isCustomer) -> customerServiceCache.put2(uid, isCustomer) }
                Result2.Success(known + answered)
            }
            is Result2.Failed -> result
        }
    }

    /**
     * The official session the server holds: it replaces the local one when newer, and the list
     * and the unread count follow.
     */
    fun handleOfficialSession(session: SessionListItemData) {
        val local = sessionMap[session.sessionId]
        if (local != null && !session.isNewerThan(local)) return
        sessionMap[session.sessionId] = session
        if (local != null) sessionList.remove(local)
        sessionList.add(calculateSortInsertPosition(sessionList, session), session)
        sessionDao.insert(session.toDataModel())
        notifySessionListChanged(copySessionList())
        flushUnreadCount(false)
    }

    fun notifySessionListChanged(list: List<SessionListItemData>) {
        dispatch(NotifySessionListChangedCallback(list))
    }

    /**
     * The shown sessions (not hidden), pinned ones first, each list in its sorted order.
     */
    fun copySessionList(): List<SessionListItemData> {
        val shown = sessionList.filter { !it.hidden }
        shown.forEach { updateSessionTime(it) }
        return shown.filter { it.hasDraft } + shown.filter { !it.hasDraft }
    }

    /**
     * Where a session goes in the sorted list (newest first).
     */
    fun calculateSortInsertPosition(list: List<SessionListItemData>, session: SessionListItemData): Int {
        val comparator = SessionComparator()
        val index = list.indexOfFirst { comparator.compare(session, it) <= 0 }
        return if (index < 0) list.size else index
    }

    /**
     * Writes the list to the local session table, now or on the manager's thread.
     */
    fun saveSessionList(immediately: Boolean) {
        cancelPost(saveRunnable)
        if (immediately) saveRunnable.run() else postDelayed(saveRunnable)
    }

    companion object {
        fun updateSessionTime(manager: MessageManager, session: SessionListItemData) = manager.updateSessionTime(session)

        fun notifySessionListChanged(manager: MessageManager, list: List<SessionListItemData>) =
            manager.notifySessionListChanged(list)

        fun copySessionList(manager: MessageManager) = manager.copySessionList()
    }
}

val messageManager = MessageManager()

@JvmName("messageManagerOf")
fun getMessageManager(): MessageManager = messageManager
