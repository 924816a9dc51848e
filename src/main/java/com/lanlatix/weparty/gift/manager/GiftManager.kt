/*
 * Keeps an in-memory gift catalogue that is filled from a JSON copy in GiftLocalService and from
 * GiftApi, and answers lookups, sends and config requests against it. Every batch change to the
 * catalogue goes through addGifts or removeGifts, which persist the list and pass listeners a
 * copy; addGifts also re-sorts it. The init block registers socket listeners whose payloads are
 * handed to handlers through dispatch or launch, and per-room limited-time gift data is kept in
 * its own map apart from the catalogue.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.api2.GiftApi
import applog.Logger
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.ImageUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.gift.data.BuyUpdateCustomGiftNumReq
import com.lanlatix.weparty.gift.data.GiftTypesResult
import com.lanlatix.weparty.gift.data.GetGiftsReq
import com.lanlatix.weparty.gift.data.GiftVersion
import com.lanlatix.weparty.gift.data.RenewCustomGiftReq
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.gift.data.UploadCustomGiftReq
import com.lanlatix.weparty.gift.datasource.local.GiftLocalService
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.mapServerError
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftInvalidError
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.GiftSendNoSelectGiftError
import com.lanlatix.weparty.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.weparty.module.gift.data.GiftStatus
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.ServerSendGiftNotify
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import com.lanlatix.weparty.module.room.data.RoomNoSelectMicOnMemberError
import com.lanlatix.weparty.module.room.data.RoomNotInRoomError
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.stat.SendGiftStatEvent2
import app.gift.listener.GiftEventListener
import app.common.base.Result2
import app.network.model.SocketResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * launch, dispatch and coroutineContext come from BaseFrame; catalogue reads and writes mostly run
 * inside those coroutines rather than on the caller's thread.
 */
internal class GiftManager : BaseFrame<GiftEventListener>(), GiftManagerService {

    /**
     * Display order: appended on add and re-sorted with GiftSortComparator only when addGifts
     * changes something; this is the list that is saved and copied to listeners.
     */
    private val giftList: ArrayList<GiftInfo> = arrayListOf()
    /**
     * Indexes the same GiftInfo objects as giftList by id; addGift and removeGift keep the two in
     * step, one entry per id.
     */
    private val giftById: HashMap<Long, GiftInfo> = hashMapOf()
    /**
     * Room id to (gift id to limited-time data); updateTimeLimitGift swaps in a whole new inner
     * map rather than editing the stored one.
     */
    private val limitTimeGifts = linkedMapOf<Long, Map<Long, RoomLimitTimeGiftData>>()

    /**
     * Lazy, so the API service is looked up from the network service on first use, not when the
     * manager is built.
     */
    private val giftHttpServiceHolder = lazy { App.instance.networkService.getService(GiftApi::class.java) }

    private fun getGiftRemoteService(): GiftApi {
        return giftHttpServiceHolder.value
    }

    init {
        // Acts only when the notification's roomId equals the active media channel; a null active
        // channel drops it. offer rejects null payloads, as in every listener below.
        val sendGiftListener = object : Sendable<ServerSendGiftNotify> {
            override fun getTag(): String = "GIFT_SEND_NOTIFY"

            override fun send(data: ServerSendGiftNotify) {
                val curRoomId = App.instance.mediaManager.getActiveChannelId()
                val isRoom = (curRoomId != null) && (curRoomId == data.roomId)
                // Unlike the other listeners, the handler is built with this manager and run
                // inside a launched coroutine rather than passed to dispatch.
                if (isRoom) launch { HandleSendGiftNotifyAction(this@GiftManager, data)(this) }
            }

            override fun offer(data: ServerSendGiftNotify?): Boolean {
                return data != null
            }
        }

        // This listener and the next two forward every non-null payload to dispatch with no room
        // check.
        val sendFirstGiftListener = object : Sendable<NewerSendFirstGiftNotify> {
            override fun getTag(): String = "SEND_FIRST_GIFT_NOTIFY"
            override fun send(data: NewerSendFirstGiftNotify) {
                dispatch(GiftManagerHandleNewerSendGiftNotify1(data))
            }

            override fun offer(data: NewerSendFirstGiftNotify?): Boolean = data != null
        }

        val newUserListener = object : Sendable<NewUserGiftNotify> {
            override fun getTag(): String = "NEW_USER_OMMIC_REWARD_NOTIFY"

            override fun send(data: NewUserGiftNotify) {
                dispatch(GiftManagerHandleNewUserGiftNotify1(data))
            }

            override fun offer(data: NewUserGiftNotify?): Boolean = data != null
        }

        val luckyGiftListener = object : Sendable<LuckyGiftLotteryNotify> {
            override fun getTag(): String = "LUCKYGIFT_LOTTERY_NOTIFY"

            override fun send(data: LuckyGiftLotteryNotify) {
                dispatch(GiftManagerHandleLuckyGiftRewardNotify1(data))
            }

            override fun offer(data: LuckyGiftLotteryNotify?): Boolean = data != null
        }

        val sendGoodsItemListener = object : Sendable<SendBackpackItemNotify> {
            override fun getTag(): String = "GOODS_SEND_NOTIFY"

            override fun send(data: SendBackpackItemNotify) {
                // Same active-channel filter as the send-gift listener.
                val curRoomId = App.instance.mediaManager.getActiveChannelId()
                val isRoom = (curRoomId != null) && (curRoomId == data.roomId)
                if (isRoom) dispatch(GiftManagerHandleSendBackpackItemNotify1(data))
            }

            override fun offer(data: SendBackpackItemNotify?): Boolean = data != null
        }

        App.instance.networkService.addListener(sendGiftListener)
        App.instance.networkService.addListener(sendFirstGiftListener)
        App.instance.networkService.addListener(newUserListener)
        App.instance.networkService.addListener(luckyGiftListener)
        App.instance.networkService.addListener(sendGoodsItemListener)
    }

    /**
     * Cache first; on a miss one config is fetched and passed to addGifts, which also saves and
     * notifies if the catalogue changed. A null payload is Success(null). An OFFLINE or
     * APPROVAL_REJECT gift is returned but addGifts does not cache it.
     */
    override suspend fun getGift(giftId: Long): Result2<GiftInfo?> {
        return withContext(coroutineContext) {
            val cache = giftById[giftId]
            if (cache != null) {
                return@withContext Result2.Success(cache)
            }
            val remoteResult = getGiftRemoteService().getGiftConfigById(giftId)
            if (remoteResult is Result2.Failed) {
                return@withContext Result2.Failed(remoteResult.error)
            }
            // The cast holds because Result2 is only Success or Failed, as the exhaustive when in
            // sendGift shows.
            val gift = (remoteResult as Result2.Success).data.data
            if (gift != null) {
                addGifts(arrayListOf(gift), TaskPriority.HIGH)
            }
            Result2.Success(gift)
        }.also {
            // Logged on every path, cache hits included.
            Logger.log(GIFT_TAG, "getGift, giftId:$giftId", it)
        }
    }

    /**
     * Splits the ids into cached and missing, fetches all missing ones in one request and merges.
     * Ids the server leaves out are dropped quietly: ids {1,2,3} with 1 cached and the server
     * returning only 3 give [1,3]. A failed request fails the whole call, even when some ids were
     * cached.
     */
    override suspend fun getGifts(giftIds: Set<Long>): Result2<List<GiftInfo>> {
        return withContext(coroutineContext) {
            if (giftIds.isEmpty()) {
                return@withContext Result2.Success(emptyList())
            }
            val resultMap = hashMapOf<Long, GiftInfo>()
            val noCacheIds = hashSetOf<Long>()

            giftIds.forEach {
                val gift = giftById[it]
                if (gift != null) {
                    resultMap[it] = gift
                } else {
                    noCacheIds.add(it)
                }
            }

            if (noCacheIds.isNotEmpty()) {
                val remoteResult = getGiftRemoteService().getGiftConfigByIds(noCacheIds)
                if (remoteResult is Result2.Failed) {
                    return@withContext Result2.Failed(remoteResult.error)
                }

                val data = (remoteResult as Result2.Success).data.data
                if (!data.isNullOrEmpty()) {
                    addGifts(data, TaskPriority.HIGH)
                    data.forEach {
                        // Server gifts reach the result even when addGifts refused to cache them
                        // because of their status.
                        resultMap[it.id] = it
                    }
                }
            }

            val result = arrayListOf<GiftInfo>()
            // Walking giftIds, not resultMap, makes the result follow the caller's set order.
            giftIds.forEach {
                resultMap[it]?.apply { result.add(this) }
            }
            Result2.Success(result)
        }
    }

    /**
     * Checks run in this order: no recipients, no gift, only self, balance, not in a room. The
     * caller's memberIds set is changed in place when it holds the own uid.
     */
    override suspend fun sendGift(
        memberIds: MutableSet<Long>,
        gift: GiftInfo?,
        number: Int,
        comboCount: Int
    ): Result2<SocketResponse<Any?>> {
        if (memberIds.isEmpty()) {
            return Result2.Failed(RoomNoSelectMicOnMemberError())
        }
        if (gift == null) {
            return Result2.Failed(GiftSendNoSelectGiftError())
        }
        val uid = ProfileModule.getSelfUid()
        // With the own uid and others selected, the own uid is removed and the gift goes only to
        // the others.
        if (memberIds.contains(uid)) {
            if (memberIds.size == 1) {
                return Result2.Failed(GiftSendOnlySelfError())
            }
            memberIds.remove(uid)
        }
        // Free gifts skip the check; otherwise price 10 and number 3 need a coin balance of at
        // least 30.
        if (!gift.isFreeGift && WalletModule.getBalance(Currency.Coin) < gift.price * number) {
            return Result2.Failed(CurrencyNotSufficientError())
        }

        val roomId = App.instance.mediaManager.getActiveChannelId() ?: return Result2.Failed(RoomNotInRoomError())
        val sendGiftReq = SendGiftReq(roomId, gift.id, number, memberIds.toList(), comboCount)
        val sendGiftResult = getGiftRemoteService().sendGift(sendGiftReq)
        return when (sendGiftResult) {
            is Result2.Success -> {
                // The stat event is reported only when the server accepts the send.
                SendGiftStatEvent2().report()
                sendGiftResult
            }
            is Result2.Failed -> {
                // A GiftInvalidError drops the gift from the cache, the stored JSON and the
                // listeners' list, so it is not offered again until a later fetch returns it.
                val error = mapServerError(sendGiftResult.error)
                if (error is GiftInvalidError) {
                    removeGifts(arrayListOf(gift))
                }
                Result2.Failed(error)
            }
        }
    }

    /**
     * Passed straight to the API; the catalogue is not touched.
     */
    override suspend fun uploadCustomGift(bagId: Int, bagTime: String?, bagName: String?, point: Long?): Result2<SocketResponse<Any?>> {
        return getGiftRemoteService().uploadCustomGift(
            UploadCustomGiftReq(
                bagId,
                bagTime,
                bagName,
                point,
            )
        )
    }

    /**
     * Wraps bagId and giftId in RenewCustomGiftReq for renewalCustomGift and returns its result
     * unchanged; the catalogue is not touched.
     */
    override suspend fun sendRoomGift(bagId: Long, giftId: Long): Result2<SocketResponse<Any?>> {
        return getGiftRemoteService().renewalCustomGift(
            RenewCustomGiftReq(
                bagId,
                giftId,
            )
        )
    }

    /**
     * Sends the id and version of each cached gift; a null payload or null gift list becomes an
     * empty successful list.
     */
    private suspend fun getRemoteGifts(): Result2<List<GiftInfo>> {
        return withContext(coroutineContext) {
            val fetchResult = getGiftRemoteService().getGiftConfig(GetGiftsReq(giftList.map { GiftVersion(it.id, it.version) }))
            if (fetchResult !is Result2.Success) {
                return@withContext Result2.Failed((fetchResult as Result2.Failed).error)
            }
            Result2.Success(fetchResult.data.data?.giftList.orEmpty())
        }.also {
            Logger.log(GIFT_TAG, "getRemoteGifts", it)
        }
    }

    /**
     * A blank pref, JSON that parses to null, an empty list or any thrown exception all end as
     * CommonDataNullError; only a non-empty list succeeds.
     */
    private suspend fun loadLocalGifts(): Result2<List<GiftInfo>> {
        return withContext(coroutineContext) {
            try {
                val giftPref = GiftLocalService.giftsPref
                if (giftPref.isBlank()) {
                    Result2.Failed(CommonDataNullError())
                } else {
                    // This local giftList shadows the field of the same name.
                    val giftList: List<GiftInfo> = giftPref.froJsonErrorNull() ?: emptyList()
                    if (giftList.isEmpty()) {
                        Result2.Failed(CommonDataNullError())
                    } else {
                        Result2.Success(giftList)
                    }
                }
            } catch (ex: Exception) {
                Result2.Failed(CommonDataNullError())
            }
        }.also {
            Logger.log(GIFT_TAG, "loadLocalGifts", it)
        }
    }

    /**
     * An OFFLINE or APPROVAL_REJECT gift is removed by id. Otherwise an unknown id is added, a
     * higher version replaces the cached one, and an equal or lower version is kept unless
     * needReplace is set. With v3 cached, v2 is ignored and v4 replaces it. Sorting, saving,
     * notifying and pre-downloading happen only when something changed.
     */
    private suspend fun addGifts(
        gifts: List<GiftInfo>,
        priority: TaskPriority,
        needNotify: Boolean = true,
        needReplace: Boolean = false,
        needPreDownloadGiftEffect: Boolean = false
    ) {
        var changed = false
        val ids = mutableSetOf<Long>()
        gifts.forEach { gift ->
            if (gift.status != GiftStatus.OFFLINE.status && gift.status != GiftStatus.APPROVAL_REJECT.status) {
                val oldGift = giftById[gift.id]
                if (oldGift == null) {
                    addGift(gift)
                    changed = true
                } else if (oldGift.version < gift.version) {
                    // Removing before adding keeps one entry per id; addGift appends, so the sort
                    // below restores the order.
                    removeGift(oldGift)
                    addGift(gift)
                    changed = true
                } else {
                    if (needReplace) {
                        removeGift(oldGift)
                        addGift(gift)
                        changed = true
                    }
                }
                ids.add(gift.id)
            } else {
                // removeGift is called first so the removal runs even when changed is already
                // true; it matches by id, so the incoming object can remove the cached one.
                changed = removeGift(gift) || changed
            }
        }
        if (changed) {
            if (giftList.size > 1) {
                giftList.sortWith(GiftSortComparator())
            }
            saveGiftsLocally(giftList)
            if (needNotify) {
                notifyGifts(
                    copyGiftList(),
                    null
                )
            }
            // Walks the sorted list. A gift counts toward the first branch that matches and still
            // has room, so the list holds at most 36 gifts. Once 12 normal, free or lucky gifts
            // are taken, further ones are skipped unless they also match a later branch.
            if (needPreDownloadGiftEffect) {
                // Pre-download at most 12 effects per category
                val maxLimitNormal = 12
                var normalCount = 0
                val maxLimitVip = 12
                var vipCount = 0
                val maxLimitExclusive = 12
                var exclusiveCount = 0
                val filterList = ArrayList<GiftInfo>(36)
                giftList.forEach { gift ->
                    when {
                        normalCount < maxLimitNormal && (gift.isNormalGift || gift.isFreeGift || gift.isLuckyGift) -> {
                            normalCount++
                            filterList.add(gift)
                        }

                        vipCount < maxLimitVip && gift.isVipGift -> {
                            vipCount++
                            filterList.add(gift)
                        }

                        exclusiveCount < maxLimitExclusive && gift.isExclusiveGift -> {
                            exclusiveCount++
                            filterList.add(gift)
                        }
                    }
                }
                // One launched coroutine downloads sequentially, so addGifts returns without
                // waiting, and the download results are discarded.
                launch(coroutineContext) {
                    filterList.forEach { gift ->
                        downloadGiftEffect(gift, priority)
                    }
                }
            }
        }
    }

    /**
     * Saves and notifies only when at least one id was cached; no re-sort, as removal keeps the
     * remaining order.
     */
    private suspend fun removeGifts(gifts: List<GiftInfo>) {
        withContext(coroutineContext) {
            var changed = false
            gifts.forEach { gift ->
                changed = removeGift(gift) || changed
            }
            if (changed) {
                saveGiftsLocally(giftList)
                notifyGifts(
                    copyGiftList(),
                    null
                )
            }
        }
    }

    /**
     * Appends without a duplicate check; callers remove any cached entry with the same id first.
     */
    private fun addGift(gift: GiftInfo) {
        giftList.add(gift)
        giftById[gift.id] = gift
    }

    /**
     * Removes the cached instance found by id, which may not be the object passed in, and reports
     * whether the id was cached.
     */
    private fun removeGift(gift: GiftInfo): Boolean {
        val removedGift = giftById.remove(gift.id)
        if (removedGift != null) {
            giftList.remove(removedGift)
        }
        return removedGift != null
    }

    /**
     * An unknown anim type fails at once. The file path comes from the effect URL, so an effect
     * already on disk is returned without downloading; otherwise the download manager's result is
     * wrapped together with the anim type.
     */
    override suspend fun downloadGiftEffect(gift: GiftInfo, priority: TaskPriority): Result2<EffectSaveResource> {
        val effect = gift.giftEffectInfo
        val type = effect.animType
        if (EffectAnimType.fromType(type) == null) {
            return Result2.Failed(CommonDataNullError())
        }
        val effectUrl = effect.resourceUrl
        val filePath = getUrlCachePath(effectUrl)
        val giftEffectFile = getStorageService().getFileStorage().createFile(filePath)
        // The disk check runs on the thread pool dispatcher.
        val isGiftExist = withContext(Dispatcher.threadPoolDispatcher) {
            giftEffectFile.exists()
        }
        if (isGiftExist) {
            return Result2.Success(EffectSaveResource(giftEffectFile, type))
        }
        val downloadGiftTask = downloadManager.addDownloadResourceTaskSuspend(effectUrl, priority)
        return when (downloadGiftTask) {
            is Result2.Success -> {
                Result2.Success(EffectSaveResource(downloadGiftTask.data, type))
            }
            is Result2.Failed -> {
                Result2.Failed(downloadGiftTask.error)
            }
        }
    }

    /**
     * Listeners get a new list, so later changes to giftList don't show in it; the GiftInfo
     * objects themselves are shared.
     */
    private fun copyGiftList(): ArrayList<GiftInfo>{
        return ArrayList<GiftInfo>().apply {
            addAll(giftList)
        }
    }

    /**
     * scene is null when called from addGifts and removeGifts, and the requested page type when
     * called from getGifts.
     */
    private fun notifyGifts(gifts: ArrayList<GiftInfo>, scene: GiftPageType?) {
        dispatch {
            it.onGiftPageLoaded(gifts, scene)
        }
    }

    /**
     * A null JSON result stores an empty string, which loadLocalGifts reads as no data.
     */
    private fun saveGiftsLocally(giftList: ArrayList<GiftInfo>) {
        GiftLocalService.giftsPref = giftList.toJson2() ?: ""
    }

    /**
     * The stored JSON and limitTimeGifts are left as they are.
     */
    override fun clear() {
        launch {
            giftList.clear()
            giftById.clear()
        }
    }

    /**
     * Seeds an empty cache from the local copy, optionally wipes, fetches remotely, then notifies
     * exactly once with scene. On a cold start with a stored list and a failed fetch, listeners
     * get the stored list.
     */
    override fun getGifts(isClear: Boolean, scene: GiftPageType?) {
        launch {
            if (!isClear && giftList.isEmpty()) {
                val localResult = loadLocalGifts()
                if (localResult is Result2.Success) {
                    // No notify here; the single notify at the end covers it, and these gifts'
                    // versions go into the remote request.
                    addGifts(localResult.data, TaskPriority.LOW, needNotify = false)
                }
            }

            // The wipe comes before the remote fetch, so the fetch asks for every gift afresh. If
            // the fetch fails with isClear set, listeners therefore receive an empty list rather
            // than stale gifts.
            if (isClear) {
                GiftLocalService.giftsPref = ""
                giftList.clear()
                giftById.clear()
            }

            val result = getRemoteGifts()

            if (result is Result2.Failed) {
                notifyGifts(copyGiftList(), scene)
                return@launch
            }

            val remoteGifts = (result as Result2.Success).data

            // needNotify is false because the notify below carries scene; only this remote merge
            // pre-downloads effects.
            addGifts(remoteGifts, TaskPriority.HIGH, needNotify = false, needPreDownloadGiftEffect = true)

            notifyGifts(copyGiftList(), scene)
        }
    }

    /**
     * Recently sent, the normal gifts and Customize (where a user sets up his custom gift) always,
     * each other page when it has gifts in the cache, in the pages' order, and the backpack last.
     * The panel opens on the page it was left on, else on the normal gifts.
     */
    override suspend fun getAvailableGiftTypes(): GiftTypesResult = withContext(coroutineContext) {
        val types = ArrayList<GiftPageType>()
        // The order of values() gives the page order, and the when has no else, so each constant
        // must be listed.
        GiftPageType.values().forEach { type ->
            val shown = when (type) {
                GiftPageType.RECENTLY, GiftPageType.NORMAL, GiftPageType.CUSTOMIZE, GiftPageType.BACKPACK -> true
                GiftPageType.EXCLUSIVE -> giftList.any { it.isExclusiveGift }
                GiftPageType.SVIP -> giftList.any { it.isSvipGift }
                GiftPageType.VIP -> giftList.any { it.isVipGift }
                GiftPageType.FLAG -> giftList.any { it.isFlagGift }
            }
            if (shown) types.add(type)
        }
        // If the stored page is VIP and no cached gift is a VIP gift, VIP is absent, this yields
        // -1, and the result points at NORMAL's position in types, not its enum index.
        val last = types.indexOfFirst { it.index == GiftLocalService.lastPageIndex }
        GiftTypesResult(if (last >= 0) last else types.indexOf(GiftPageType.NORMAL), types)
    }

    /**
     * Passed straight to the API; the catalogue is not touched.
     */
    override suspend fun buyUpdateCustomGiftNum(fetchType: Long): Result2<SocketResponse<Any?>> {
        return getGiftRemoteService().buyUpdateCustomGiftNum(
            BuyUpdateCustomGiftNumReq(
                fetchType
            )
        )
    }

    /**
     * Null if the room was never updated; values come in the order gift ids were first put in.
     */
    override fun getTimeLimitGifts(roomId: Long): List<RoomLimitTimeGiftData>? {
        return limitTimeGifts[roomId]?.values?.toList()
    }

    /**
     * Existing entries stay, same giftId is overwritten in place, new ones go last: {5,7} updated
     * with {7,9} gives 5, the new 7, then 9. Listeners get only the incoming list, not the merged
     * one.
     */
    override fun updateTimeLimitGift(roomId: Long, gifts: List<RoomLimitTimeGiftData>) {
        launch {
            val temp = LinkedHashMap<Long, RoomLimitTimeGiftData>()
            limitTimeGifts[roomId]?.let { temp.putAll(it) }
            gifts.forEach {
                temp[it.giftId] = it
            }
            limitTimeGifts[roomId] = temp
            dispatch {
                it.notifyRoomLimitTimeGiftInfo(roomId, gifts)
            }
        }
    }

    /**
     * Expiry and multiplier are copied into giftInfo whenever the room has the gift, even an
     * expired one; the result is true only while the current millisecond time is below expireTime.
     */
    override fun removeRoomGift(roomId: Long?, giftId: Long, giftInfo: GiftInfo): Boolean {
        if (roomId == null || limitTimeGifts[roomId].isNullOrEmpty()) {
            return false
        }
        val gift = limitTimeGifts[roomId]?.get(giftId) ?: return false
        giftInfo.limitTimeGiftExpireTs = gift.expireTime
        giftInfo.limitTimeGiftExpAddMultiple = gift.expAddMultiple
        return if (System.currentTimeMillis() < gift.expireTime) {
            true
        } else {
            false
        }
    }

    /**
     * A failed request or an empty list leaves the stored data and listeners untouched; the room
     * id is sent as a string.
     */
    override fun pullTimeLimitGiftConfig(roomId: Long) {
        launch {
            val result = getGiftRemoteService().fetchLimitTimeGifts(roomId.toString())
            if (result !is Result2.Success) {
                return@launch
            }
            val gifts = result.data.data?.restGiftConfigs
            if (gifts.isNullOrEmpty()) {
                return@launch
            }
            updateTimeLimitGift(roomId, gifts)
        }
    }

    /**
     * Width stays defaultWidth and height keeps the video's aspect ratio with integer division. A
     * 720x1280 video and default 360x640 give 1280*360/720 = 640. A missing or zero dimension
     * falls back to the default, and width 0 leaves the height unscaled.
     */
    override fun getVideoSize(defaultWidth: Int, defaultHeight: Int, url: String): VideoSize {
        val videoSize = ImageUtils.getVideoSize(url)
        val width = videoSize.first ?: defaultWidth
        val height: Int = videoSize.second ?: defaultHeight
        val videoHeight = (if (height != 0) height else defaultHeight) * defaultWidth / if (width == 0) defaultWidth else width
        return VideoSize(defaultWidth, videoHeight)
    }

    /**
     * Only a success reaches listeners; a failure is just logged inside getRemoteFreeGiftConfig.
     */
    override fun getFreeGiftConfig(refreshReceiveTime: Boolean) {
        launch {
            val fetchResult = getRemoteFreeGiftConfig(refreshReceiveTime)
            if (fetchResult is Result2.Success) {
                val config = fetchResult.data
                dispatch(NotifyFreeGiftInfoUpdated(config))
            }
        }
    }

    /**
     * As with the free gift config, failures don't reach listeners.
     */
    override fun getCustomGiftConfig() {
        launch {
            val result = getRemoteCustomGiftConfig()
            if (result is Result2.Success) {
                val config = result.data
                dispatch(NotifyCustomGiftConfig(config))
            }
        }
    }

    /**
     * A Success with a null payload becomes CommonDataNullError.
     */
    private suspend fun getRemoteCustomGiftConfig(): Result2<CustomGiftConfig> {
        return withContext(coroutineContext) {
            val fetchResult = getGiftRemoteService().getCustomGiftConfig()
            if (fetchResult !is Result2.Success) {
                return@withContext Result2.Failed((fetchResult as Result2.Failed).error)
            }
            val config = fetchResult.data.data ?: return@withContext Result2.Failed(CommonDataNullError())
            Result2.Success(config)
        }.also {
            Logger.log(GIFT_TAG, "getRemoteCustomGiftConfig", it)
        }
    }

    /**
     * A null payload fails. The returned object is the one passed to addGifts, so setting the
     * receive time also shows on the cached copy.
     */
    private suspend fun getRemoteFreeGiftConfig(refreshReceiveTime: Boolean): Result2<GiftInfo> {
        return withContext(coroutineContext) {
            val fetchResult = getGiftRemoteService().getFreeGiftConfig()
            if (fetchResult !is Result2.Success) {
                return@withContext Result2.Failed((fetchResult as Result2.Failed).error)
            }
            val gift = fetchResult.data.data ?: return@withContext Result2.Failed(CommonDataNullError())
            // As the written copy (GiftManagerFreeGiftConfig.fetchFreeGiftConfig) does: the receive time
            // (seconds) when asked, and the gift replaces the cached one, so the pages show its state.
            if (refreshReceiveTime) gift.freeGiftReceiveTime = System.currentTimeMillis() / 1000
            // needReplace swaps in the gift even at the same version, and addGifts notifies
            // listeners by default.
            addGifts(listOf(gift), TaskPriority.HIGH, needReplace = true)
            Result2.Success(gift)
        }.also {
            Logger.log(GIFT_TAG, "getRemoteFreeGiftConfig", it)
        }
    }

    // Set through GiftModule (the start turns animations on); the room's gift layer reads it.
    @Volatile
    var giftAnimationEnabled = true
        private set

    /**
     * Volatile so a value written through the setter is seen by readers on other threads; only the
     * setter below changes it.
     */
    @Volatile
    var sendGiftEnabled = true
        private set

    override fun setGiftAnimationEnabled(enabled: Boolean) {
        giftAnimationEnabled = enabled
    }

    /**
     * reason is accepted but not stored.
     */
    override fun setSendGiftEnabled(enabled: Boolean, reason: String?) {
        sendGiftEnabled = enabled
    }

    /**
     * The gift is kept as the NORMAL page's last selection ("pageIndex#giftId", as GiftViewModel
     * writes it), so the panel opens with it selected.
     */
    override fun selectGift(giftId: Long) {
        // A single stored string, so this replaces any earlier selection, whatever its page.
        GiftLocalService.lastSelectedGift = "${GiftPageType.NORMAL.index}#$giftId"
    }

    companion object {
        /**
         * Tag for every Logger call in this class.
         */
        private const val GIFT_TAG = "tag_gift_get"
    }
}
