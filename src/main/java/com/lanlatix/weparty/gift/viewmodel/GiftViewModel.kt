/*
 * Feeds the gift panel by listening to giftManager from construction until onCleared, republishing
 * each pushed notification through its own gated live data, and turning loaded gift lists into one
 * ordered item list per tab. onGiftPageLoaded filters and orders a tab's gifts, restores or picks
 * a selection, and only then publishes the pair of page type and items on pageGifts. Selection is
 * shared state: pageGiftMap keeps the last gift per tab, while GiftLocalService persists the
 * current tab's choice and a once-per-day record for free gifts. Operations started by the UI each
 * return a fresh SingleEventLiveData that a coroutine in viewModelScope fills later.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.effect.EffectResource
import com.lanlatix.weparty.gift.data.DiffItem
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.data.TimeLimitGiftItemData
import com.lanlatix.weparty.gift.datasource.local.GiftLocalService
import com.lanlatix.weparty.gift.datasource.local.RecentGiftCache
import com.lanlatix.weparty.gift.datasource.local.RecentGiftMapTypeToken
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.room.RoomModule
import applog.AppLog
import app.common.base.Result2
import app.gift.model.SendGiftResult
import app.gift.model.GiftViewModel2
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.util.FormatPattern
import app.gift.listener.GiftEventListener
import kotlinx.coroutines.launch
import com.lanlatix.weparty.gift.viewmodel.onFreeGiftInfoUpdated as refreshFreeGiftWhenReady
import applog.ConsoleLogger
import kotlin.math.min

class GiftViewModel : BaseViewModel(), GiftViewModel2,
    GiftEventListener {

    override val sendResultLiveData = DefaultGatedLiveData<SendGiftResult>()

    // 送礼通知
    override val sendGiftNotifyLiveData = DefaultGatedLiveData<SendGiftNotify>()

    // 当前选中的礼物
    override val selectedGiftLiveData = DefaultGatedLiveData<GiftInfo?>()

    // 背包送礼通知
    override val sendBackpackItemNotifyLiveData = DefaultGatedLiveData<SendBackpackItemNotify>()

    // 自定义礼物配置
    override val customGiftConfigLiveData = MutableLiveData<CustomGiftConfig>()

    // 免费礼物更新
    override val freeGiftUpdateLiveData = DefaultGatedLiveData<GiftInfo>()

    ///当前页面
    override var currentPageType = GiftPageType.NORMAL

    // 选中的用户的ID
    override val selectedUidList = DefaultGatedLiveData<HashSet<Long>>()

    // 新用户礼物
    override val newUserGiftLiveData = DefaultGatedLiveData<NewUserGiftNotify>()

    // 幸运礼物开奖结果
    override val luckyGiftResult = DefaultGatedLiveData<LuckyGiftLotteryNotify>()

    override val giftCountLiveData = DefaultGatedLiveData<Any?>()

    // 新用户首次送礼通知
    override val newerSendFirstGiftLiveData = DefaultGatedLiveData<NewerSendFirstGiftNotify>()

    override val walletRefreshLiveData = DefaultGatedLiveData<Any?>()

    // 场景
    private val fromSence: Int = FromScene.IN_ROOM.scene

    // 选中的用户的ID
    var selectedUidSet: HashSet<Long> = HashSet()

    // 本地送礼中最近送出的礼物缓存Cache
    internal val recentGiftCache = RecentGiftCache()

    // 记录在不同的类型Tab中切换时最后一次选中的礼物
    internal val pageGiftMap = HashMap<GiftPageType, GiftInfo?>()

    // 在不同的类型Tab中分别获取最新的礼物列表的数据
    val pageGifts = DefaultGatedLiveData<Pair<GiftPageType, List<DiffItem>>>()

    /**
     * Registering here pairs with removeListener in onCleared, so giftManager stops calling this
     * instance once the view model is cleared; the recent-gift cache is filled before any page
     * load can read it.
     */
    init {
        giftManager.addListener(this)
        initCache()
    }

    /**
     * Reads the persisted recent-gift JSON as a map from gift id to time. A parse failure is
     * logged and the cache is left empty, so the recently-sent tab then shows no gifts instead of
     * crashing.
     */
    private fun initCache() {
        // 初始化从本地加载最近的送礼记录
        val value = GiftLocalService.recentGifts
        val map = try {
            gson.fromJson<Map<Long, Long>>(value, RecentGiftMapTypeToken().type)
        } catch (e: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e", null)
            null
        }
        map?.let {
            recentGiftCache.putRecentGiftMap(it)
        }
    }

    /**
     * Returns its live data right away; the coroutine posts the check result into it later, and is
     * cancelled with viewModelScope if the view model is cleared first.
     */
    fun checkCustomGiftVideoValid(path: String) =
        SingleEventLiveData<Result2<Any?>>().also {
            viewModelScope.launch {
                checkCustomGiftVideoValid(path, it)
            }
        }

    fun sendBackpackItem(toUidSet: HashSet<Long>, userPackageInfo: UserPackageInfo, sendNum: Int, actionId: Int) =
        SingleEventLiveData<Result2<Any?>>().also {
            viewModelScope.launch {
                sendBackpackItem(toUidSet, it, userPackageInfo, sendNum, actionId)
            }
        }

    override fun onGiftPush(notify: NewerSendFirstGiftNotify) {
        setLiveValue(newerSendFirstGiftLiveData, notify, false)
    }

    /**
     * With a null type the list is treated as belonging to the tab that is current at the time of
     * the call.
     */
    override fun onGiftPageLoaded(gifts: List<GiftInfo>, type: GiftPageType?) {
        val roomId = RoomModule.getRoomId()
        val pageType = type ?: currentPageType
        val pageList: List<GiftInfo> = when (pageType) {
            GiftPageType.RECENTLY -> pickRecentGifts(gifts, roomId)
            // Custom gifts skip every filter and are shown exactly as received.
            GiftPageType.CUSTOMIZE -> gifts
            else -> gifts.filter { info ->
                val match = when (pageType) {
                    // The normal tab also holds free and lucky gifts; any page type not listed
                    // below passes the type check.
                    GiftPageType.NORMAL -> info.isNormalGift || info.isFreeGift || info.isLuckyGift
                    GiftPageType.SVIP -> info.isSvipGift
                    GiftPageType.VIP -> info.isVipGift
                    GiftPageType.FLAG -> info.isFlagGift
                    GiftPageType.EXCLUSIVE -> info.isExclusiveGift
                    else -> true
                }
                // A limit-time gift stays only if giftManager.removeRoomGift returns true for this
                // room; other gifts stay only when marked visible in the panel.
                match && if (info.isLimitTimeGift) {
                    giftManager.removeRoomGift(roomId, info.id, info)
                } else {
                    info.isVisibleInGiftPanel
                }
            }
        }

        // Other tabs keep their filtered order, each gift wrapped as an unselected item.
        val items: List<DiffItem> = if (pageType != GiftPageType.NORMAL) {
            pageList.map { NormalGiftListItemData(it, false) }
        } else {
            // 限时礼物放在首位，免费礼物放在第8位
            val list = ArrayList<DiffItem>()
            var limitTimeGift: GiftInfo? = null
            var freeGift: GiftInfo? = null
            // Only one limit-time gift and one free gift are kept: if several exist, the last one
            // in the list wins and the earlier ones are dropped.
            for (info in pageList) {
                if (info.isLimitTimeGift) {
                    limitTimeGift = info
                    continue
                }
                if (info.isFreeGift) {
                    freeGift = info
                    continue
                }
                list.add(NormalGiftListItemData(info, false))
            }
            if (limitTimeGift != null) {
                // min(0, size) is always 0, so the limit-time gift always goes first; e.g. with 5
                // normal items it becomes index 0 and the rest shift down.
                list.add(min(0, list.size), TimeLimitGiftItemData(limitTimeGift))
            }
            if (freeGift != null) {
                // Inserted after the limit-time gift, so that gift counts toward the 7 items
                // before it; with only 4 items, min(7, 4) appends it at index 4.
                list.add(min(7, list.size), NormalGiftListItemData(freeGift, false))
            }
            list
        }

        // 恢复上次选中的礼物
        val lastGift = pageGiftMap[pageType]
        // The in-memory choice for this tab wins; if that gift is no longer listed, nothing is
        // restored and the fallback below runs.
        var selectItem: DiffItem? = if (lastGift != null) {
            items.firstOrNull { it is SelectableGiftItem && it.giftInfo.id == lastGift.id }
        } else {
            val lastSelected = GiftLocalService.lastSelectedGift
            // The persisted value is used only if it was saved for this tab; e.g. index 2 and gift
            // 1005 give "2#1005", and an unparsable id restores nothing.
            val prefix = "${pageType.index}#"
            if (lastSelected.startsWith(prefix)) {
                val giftId = lastSelected.removePrefix(prefix).toLongOrNull()
                if (giftId != null) {
                    items.firstOrNull { it is SelectableGiftItem && it.giftInfo.id == giftId }
                } else {
                    null
                }
            } else {
                null
            }
        }

        if (selectItem == null) {
            if (pageType != GiftPageType.NORMAL) {
                selectItem = items.firstOrNull { it is SelectableGiftItem }
            } else {
                // On the normal tab a limit-time gift is selected first, then a free gift, then
                // the first selectable item.
                selectItem = items.firstOrNull { it is TimeLimitGiftItemData }
                if (selectItem == null) {
                    val freeItem = items.firstOrNull {
                        it is NormalGiftListItemData && it.giftInfo.isFreeGift
                    } as? NormalGiftListItemData
                    selectItem = freeItem
                    // 可领取的免费礼物每天只自动选中一次
                    var selectFreeGift = false
                    if (freeItem != null) {
                        val freeGiftInfo = freeItem.giftInfo
                        val (status, _) = freeGiftInfo.freeGiftStatus
                        // The record holds a date in the YYYY_MM_DD pattern, a comma, then a gift
                        // id; a match on both today's date and this gift's id means it was already
                        // auto-selected today.
                        val record = GiftLocalService.freeGiftSelectRecord
                        var selectedToday = false
                        if (record.isNotEmpty()) {
                            val parts = record.split(",")
                            val date = parts.getOrNull(0)
                            val today = DateTimeUtils.formatWithPattern(System.currentTimeMillis(), FormatPattern.YYYY_MM_DD)
                            if (!date.isNullOrEmpty() && date == today) {
                                val recordId = parts.getOrNull(1)
                                if (!recordId.isNullOrEmpty() && freeGiftInfo.id == recordId.toLongOrNull()) {
                                    selectedToday = true
                                }
                            }
                        }
                        // Only a READY free gift not yet auto-selected today is chosen, and the
                        // record is rewritten at once so later loads on the same day fall through
                        // to the first selectable item.
                        if (!selectedToday && status == FreeGiftStatus.READY) {
                            GiftLocalService.freeGiftSelectRecord =
                                DateTimeUtils.formatWithPattern(System.currentTimeMillis(), FormatPattern.YYYY_MM_DD) + "," + freeGiftInfo.id.toString()
                            selectFreeGift = true
                        }
                    }
                    if (!selectFreeGift) {
                        selectItem = items.firstOrNull { it is SelectableGiftItem }
                    }
                }
            }
        }

        // With no selectable item the tab's selection is cleared by passing null, so an old choice
        // is not left behind.
        if (selectItem is SelectableGiftItem) {
            selectItem.isSelected = true
            selectGift(pageType, selectItem.giftInfo)
        } else {
            selectGift(pageType, null)
        }
        // Published last, so observers of pageGifts see the list with the selected item already
        // flagged.
        setLiveValue(pageGifts, Pair(pageType, items), false)
    }

    /**
     * Builds the recently-sent tab from the cache, newest first; e.g. {10→300, 20→500} gives gift
     * 20 then gift 10. Cached ids missing from the given gifts, or failing the same visibility
     * rules as other tabs, are dropped, and an empty cache gives an empty list.
     */
    private fun pickRecentGifts(gifts: List<GiftInfo>, roomId: Long?): List<GiftInfo> {
        val recentMap = recentGiftCache.getRecentGiftMap()
        if (recentMap.isEmpty()) {
            return emptyList()
        }
        val giftMap = gifts.associateBy { it.id }
        return recentMap.entries.asSequence()
            .mapNotNull { (giftId, time) ->
                val gift = giftMap[giftId] ?: return@mapNotNull null
                val visible = if (gift.isLimitTimeGift) {
                    giftManager.removeRoomGift(roomId, gift.id, gift)
                } else {
                    gift.isVisibleInGiftPanel
                }
                if (visible) gift to time else null
            }
            .sortedByDescending { it.second }
            .map { it.first }
            .toList()
    }

    fun renewalCustomGift(giftId: Long, period: Long) =
        SingleEventLiveData<Result2<Any?>>().also {
            viewModelScope.launch {
                renewalCustomGift(period, giftId, it)
            }
        }

    fun onGiftPageVisibleChanged(visible: Boolean, giftPageType: GiftPageType) {
        giftManager.getGifts(visible, giftPageType)
    }

    override fun onCleared() {
        super.onCleared()
        giftManager.removeListener(this)
    }

    /**
     * Stores the tab index for later use; it does not republish the selection for the new tab.
     */
    fun updatePageType(type: GiftPageType) {
        currentPageType = type
        GiftLocalService.lastPageIndex = type.index
    }

    fun getGiftInfoEffectPath(giftInfo: GiftInfo) =
        SingleEventLiveData<Result2<EffectResource>>().also {
            viewModelScope.launch {
                getGiftInfoEffectPath(giftInfo, it)
            }
        }

    /**
     * Non-free gifts are ignored. The update is published right away and does not wait for the
     * launched coroutine to finish.
     */
    override fun onFreeGiftInfoUpdated(giftInfo: GiftInfo) {
        if (!giftInfo.isFreeGift) {
            return
        }
        viewModelScope.launch {
            refreshFreeGiftWhenReady(giftInfo)
        }
        setLiveValue(freeGiftUpdateLiveData, giftInfo, true)
    }

    override fun onGiftStatusChanged(giftNotify: SendGiftNotify) {
        setLiveValue(sendGiftNotifyLiveData, giftNotify, false)
    }

    override fun onNewUserGift(giftNotify: NewUserGiftNotify) {
        setLiveValue(newUserGiftLiveData, giftNotify, false)
    }

    /**
     * Runs the page load in viewModelScope, so the custom list is built and published from that
     * scope's main-thread dispatcher.
     */
    fun onCustomGifts(gifts: List<GiftInfo>) {
        viewModelScope.launch {
            onGiftPageLoaded(gifts, GiftPageType.CUSTOMIZE)
        }
    }

    /**
     * The choice is remembered for every tab, but it is persisted and published only for the
     * current tab, so a background tab's load cannot replace the visible selection.
     */
    fun selectGift(pageType: GiftPageType, info: GiftInfo?) {
        pageGiftMap[pageType] = info
        if (currentPageType != pageType) {
            return
        }
        // 记录格式：页面index#礼物id
        GiftLocalService.lastSelectedGift = info?.let { "${pageType.index}#${it.id}" } ?: ""
        setLiveValue(selectedGiftLiveData, info, true)
    }

    // 送礼回调触发
    override fun sendGift(toUidSet: Set<Long>, giftInfo: GiftInfo?, sendNum: Int, actionId: Int) {
        viewModelScope.launch {
            sendGiftAndReport(toUidSet, giftInfo, sendNum, actionId)
        }
    }

    override fun onGiftSent(notify: SendBackpackItemNotify) {
        setLiveValue(sendBackpackItemNotifyLiveData, notify, false)
    }

    override fun onCustomGiftConfig(config: CustomGiftConfig) {
        setLiveValue(customGiftConfigLiveData, config, true)
    }

    override fun requestCustomGiftConfig() {
        giftManager.getCustomGiftConfig()
    }

    override fun updateUids(uidSet: HashSet<Long>) {
        // 选中用户
        this.selectedUidSet = LinkedHashSet<Long>().apply { addAll(uidSet) }
        selectedUidList.setLiveValue(uidSet, true)
        GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            roomId.setValue(RoomModule.getRoomId())
            btn.setValue(GiftBoardOperaStatEvent.Btn.SELECT_USER)
            page.setValue(GiftBoardOperaStatEvent.Page.GIFT_BOARD)
        }.report()
    }

    fun buyUpdateCustomGiftNum(num: Long) =
        SingleEventLiveData<Result2<Any?>>().also {
            viewModelScope.launch {
                buyUpdateCustomGiftNum(num, it)
            }
        }

    fun uploadCustomGift(name: String?, coverUrl: String?, effectUrl: String, type: Int, giftId: Long?) =
        SingleEventLiveData<Result2<Any?>>().also {
            viewModelScope.launch {
                uploadCustomGiftAndSend(name, coverUrl, effectUrl, it, type, giftId)
            }
        }

    override fun onLuckyGiftResult(notify: LuckyGiftLotteryNotify) {
        setLiveValue(luckyGiftResult, notify, false)
    }

    fun getNormalMp4GiftSize(width: Int, height: Int, path: String) =
        SingleEventLiveData<VideoSize>().also {
            viewModelScope.launch {
                getNormalMp4GiftSize(it, path, width, height)
            }
        }

}
