/*
 * Rebuilds the message manager's session list by merging the cached private session, in-memory
 * one-to-one sessions, persisted sessions on a cold start, the family group session and remote
 * pulls of official and one-to-one sessions into one map keyed by session id. Remote entries
 * replace local ones only when newer or absent, and those adopted entries are written to the
 * session DAO. Removal records then drop sessions that are not newer than their deletion.
 * Duplicates by private or family toId are filtered out, and the result is sorted and published to
 * the manager's sessionList, sessionMap and lookup maps before listeners are notified and the list
 * is saved. A failed official or one-to-one pull returns that failure before sessionMap or
 * sessionList is replaced.
 */
package com.lanlatix.weparty.message.manager

import app.common.base.Result2 as Rlt
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.PullGroupMessageListReq
import com.lanlatix.weparty.message.sessiondetail.toSessionKey
import com.lanlatix.weparty.message.sessionlist.toDataModel
import com.lanlatix.weparty.message.sessionlist.toSessionItem
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.CoroutineScope
import applog.Logger
import app.network.model.SocketResponse as Res
import result.orNull
import app.im.session.LocalSessionInfo
import app.im.session.PullOfficialSessionReq
import app.im.session.PullOfficialSessionRes
import app.im.session.PullSessionListReq
import app.im.session.PullSessionListRes
import app.im.session.SessionListItemData

/**
 * Refresh session list
 */
internal class RefreshSessionListCoroutine(
    private val messageManager: MessageManager
) : suspend (CoroutineScope) -> Rlt<ArrayList<SessionListItemData>> {
    override suspend fun invoke(coroutineScope: CoroutineScope): Rlt<ArrayList<SessionListItemData>> {
        // Later writes for the same sessionId overwrite earlier ones, so the order of the steps
        // below decides which source wins unless an isNewerThan check guards the write.
        val tempSessionMap = hashMapOf<String, SessionListItemData>()
        // === 1. 读取私密会话
        val selfUid = ProfileModule.getSelfUid()
        // Stays 0 when FamilyModule has no family, the profile fetch fails (orNull gives null) or
        // the user has no familyInfo.
        var familyId = 0L
        if (FamilyModule.familyId != 0L) {
            familyId = FamilyModule.familyId
        } else {
            val familyResult = ProfileModule.fetchUserInfo(ProfileModule.getSelfUid(), false);
            val userInfo = familyResult.orNull()
            if (userInfo?.familyInfo != null) familyId = userInfo.familyInfo!!.id
        }
        // 缓存下私密会话
        val privateSessionItem = messageManager.sessionMap["official_im_v2"]
            ?: messageManager.sessionDao.findLatest(selfUid)?.toSessionItem()
        // The private session comes from memory first, else from the latest DAO row for selfUid;
        // when both are missing, the official pull below sends a LocalSessionInfo with zero
        // values.
        if (privateSessionItem != null) {
            tempSessionMap[privateSessionItem.sessionId] = privateSessionItem
        }
        // === 2. 补齐会话信息
        val officialSessionInfo = messageManager.remoteService.pullOfficialSessions(
            PullOfficialSessionReq(
            privateSessionItem?.localSessionInfo ?: LocalSessionInfo(
                    "official_im_v2", 0L, 0L
                )
            )
        )
        // Returns the Failed result as is, so the caller sees why the refresh stopped and no
        // session state has been replaced yet.
        if (officialSessionInfo is Rlt.Failed) {
            Logger.e("tag_message_list", "refreshSessionList, pullOfficialSession failed", officialSessionInfo)
            return officialSessionInfo
        }
        val oneVOneLocalList = ArrayList<SessionListItemData>()
        // Keeps non-official sessions that have no family or belong to the current family; for
        // example, a session with familyId 7 is dropped while familyId is 8.
        messageManager.sessionList.filter {
            it.sessionId != "official_im_v2"
                    && (!it.hasFamily() || it.familyId == familyId)
        }
            .forEach {
                oneVOneLocalList.add(it)
            }
        // This refers to the same list as oneVOneLocalList, so the clear below also empties that
        // list.
        val oneVOneCopyList = oneVOneLocalList
        for (item in oneVOneCopyList) {
            tempSessionMap[item.sessionId] = item
        }
        // An empty map, or one holding only the official session, is treated as a first pull or
        // cold start.
        if (messageManager.sessionMap.isEmpty() ||
            (messageManager.sessionMap.size == 1
                    && messageManager.sessionMap.containsKey("official_im_v2"))
        ) {
            // 如果会话列表为空，说明是第一次拉取或冷启动
            // 将SessionDao里面的会话列表作为历史会话列表补齐信息
            oneVOneCopyList.clear()
            // Persisted rows enter the map and become the list whose local info is sent in the
            // one-to-one pull.
            val persistList = messageManager.sessionDao.getMessagesBySession(selfUid).map {
                val d = it.toSessionItem()
                tempSessionMap[d.sessionId] = d
                d
            }
            oneVOneCopyList.addAll(persistList)
        }
        // 补齐家族群组会话
        val familySessionItem = messageManager.sessionDao.findById(familyId)
        if (familySessionItem != null) {
            // With closeGroupNewMsg set, the family session is removed from the map even if an
            // earlier step added it.
            if (!MessageLocalService.closeGroupNewMsg) {
                tempSessionMap[familySessionItem.sessionId] = familySessionItem.toSessionItem()
            } else {
                // 删除引用
                tempSessionMap.remove(familySessionItem.sessionId)
            }
        } else {
            // 拉取群组消息
            val pullResult = messageManager.remoteService.pullGroupMessages(
                PullGroupMessageListReq("", familyId)
            )
            // A failed group pull is ignored and the refresh continues without a family session.
            if (pullResult is Rlt.Success) {
                val pullPayload = pullResult.data.data
                val pullSessionInfo = pullPayload?.messages
                if (pullSessionInfo != null) {
                    if (!MessageLocalService.closeGroupNewMsg) {
                        // 添加到列表，供后续逻辑使用
                        tempSessionMap[pullSessionInfo.sessionId] =
                            pullSessionInfo.buildDetail(familyId)
                        // 保存消息到数据库
                        val allMessages = pullSessionInfo.messages.orEmpty()
                        val sessionKey = pullSessionInfo.sessionId
                        // Pulled group messages are stored under the group's sessionId so the
                        // detail view can read them locally.
                        messageManager.messageDao.insertAll(
                            ArrayList(allMessages.map { it.toSessionKey(sessionKey) }))

                    } else {
                        // 删除引用
                        tempSessionMap.remove(pullSessionInfo.sessionId)
                    }
                }
            }
        }
        // Only items with a non-null localSessionInfo are reported to the server.
        val pullResult = messageManager.remoteService.pullOneToOneSessions(
            PullSessionListReq(
                oneVOneCopyList.asSequence().mapNotNull { it.localSessionInfo }.toList()
            )
        )
        if (pullResult is Rlt.Failed) {
            Logger.e("tag_message_list", "refreshSessionList, oneVOneSessionList failed", pullResult)
            return pullResult
        }
        // === 3. 合并更新会话列表（新增的插入DB）
        val insertList = arrayListOf<SessionListItemData>()
        // === 3.1 私密会话的数据在officialSessionInfo字段
        val newCreatedPrivateInfo =
            (officialSessionInfo as Rlt.Success<Res<PullOfficialSessionRes>>).data.data?.officialSessionInfo
        // The remote private session is adopted when there is no local one or it is newer.
        if (newCreatedPrivateInfo != null && (privateSessionItem == null || newCreatedPrivateInfo.isNewerThan(
                privateSessionItem
            ))
        ) {
            tempSessionMap[newCreatedPrivateInfo.sessionId] = newCreatedPrivateInfo
            insertList.add(newCreatedPrivateInfo)
        }

        // === 3.2 普通会话的数据，比本地更新或本地没有时才采用
        val sessionList =
            (pullResult as Rlt.Success<Res<PullSessionListRes>>).data.data?.localSessionInfo
        for (msg in sessionList.orEmpty()) {
            // `!= false` is true when the id is absent (null) or the remote entry is newer; an
            // unknown sessionId therefore yields null, and the entry is adopted and inserted.
            if (tempSessionMap[msg.sessionId]?.let { msg.isNewerThan(it) } != false) {
                tempSessionMap[msg.sessionId] = msg
                insertList.add(msg)
            }
        }
        // === 4. 新增会话保存进 DB
        messageManager.sessionDao.insertAll(ArrayList(insertList.map { session ->
            MessageManager.updateSessionTime(messageManager, session)
            session.toDataModel()
        }))
        // === 5. 移除已经删除的会话
        val notYetInsetSessionIds = arrayListOf<SessionListItemData>()
        val deletedSessionIds = arrayListOf<SessionListItemData>()
        // Each removal record is compared with the merged session of the same key; records without
        // a merged session are left untouched.
        messageManager.removedSessionMap.forEach {
            val oldSession = tempSessionMap[it.key]
            // 将对应的会话取出来，然后与删除记录比较时间
            if (oldSession != null) {
                // A session newer than its deletion record was revived, so the record is cleared;
                // otherwise the session stays hidden.
                if (oldSession.isNewerThan(it.value)) {
                    // 会话比删除记录新，从删除列表中移除
                    notYetInsetSessionIds.add(it.value)
                } else {
                    // 会话已删除，从会话列表中移除
                    deletedSessionIds.add(it.value)
                }
            }
        }
        // Removals are applied after the forEach so that the map is not changed while it is being
        // iterated.
        for (item in notYetInsetSessionIds) {
            messageManager.removedSessionMap.remove(item.sessionId)
        }
        for (item in deletedSessionIds) {
            tempSessionMap.remove(item.sessionId)
        }
        // === 6. 归档操作
        messageManager.sessionMap = tempSessionMap
        val usePrivateUidSet = hashMapOf<Long, SessionListItemData>()
        val useFamilyUidSet = hashMapOf<Long, SessionListItemData>()
        // === 6.1 排序
        val array = tempSessionMap
            .asSequence()
            .mapNotNull { entry ->
                entry.value.takeIf { session ->
                    // === 当Type为单聊或家族时，过滤使用相同Id的session
                    return@takeIf when (session.sessionType) {
                        // Only the first session seen per toId passes to the list; a later one
                        // with the same toId is filtered out, though it replaces the map entry
                        // when it is newer.
                        SessionType.PRIVATE_SESSION_TYPE -> {
                            if (usePrivateUidSet[session.toId] != null) {
                                if (session.isNewerThan(usePrivateUidSet[session.toId]!!)) {
                                    usePrivateUidSet[session.toId] = session
                                }
                                return@takeIf false
                            } else usePrivateUidSet[session.toId] = session;
                            true
                        }

                        // The same first-wins rule keyed by toId applies to family sessions.
                        SessionType.FAMILY_SESSION_TYPE -> {
                            if (useFamilyUidSet[session.toId] != null) {
                                if (session.isNewerThan(useFamilyUidSet[session.toId]!!)) {
                                    useFamilyUidSet[session.toId] = session
                                }
                                return@takeIf false
                            } else useFamilyUidSet[session.toId] = session;
                            true
                        }

                        else -> true
                    }
                }
            }
            .sortedWith(SessionComparator())
            .toCollection(ArrayList())
        // 清空session列表，并且重置
        messageManager.sessionList.clear()
        messageManager.sessionList.addAll(array)
        messageManager.sessionByUidMap = usePrivateUidSet
        // When no family session is present, the previous sessionByGroupIdMap is kept.
        if (useFamilyUidSet.isNotEmpty()) {
            messageManager.sessionByGroupIdMap = useFamilyUidSet
        }
        messageManager.fillUserInfos()
        // Listeners receive a copy, while the live sessionList is returned to the caller.
        MessageManager.notifySessionListChanged(messageManager, MessageManager.copySessionList(messageManager))
        messageManager.saveSessionList(immediately = false)
        return Rlt.Success(messageManager.sessionList)
    }

}
