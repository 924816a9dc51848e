/*
 * Keeps the user's level and SVIP data. At construction it loads cached SVIP configs, seeds level
 * configs 1 to 6 from local defaults, and registers four server-push listeners. Later pull calls
 * refresh both config maps from LevelApi. The reward and SVIP-change pushes are handled on the UI
 * dispatcher, and the other two in plain launched coroutines. After a successful SVIP fetch it
 * writes the configs, the emoji number used as the SVIP level and the privilege config to
 * LevelLocalService, so the next construction starts from the last server copy. It also sends
 * room-enter and room-share experience requests and shows a confirmation dialog.
 */
package com.lanlatix.weparty.level.manager

import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import applog.Logger
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull as fromJson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.AddLevelExpType
import com.lanlatix.weparty.level.datasource.local.LevelLocalService
import com.lanlatix.weparty.level.floatview.LevelUpgradeFloatData
import com.lanlatix.weparty.level.floatview.LevelUpgradeHeadlineFloatView
import com.lanlatix.weparty.module.level.data.SVIPLevelChangeNotify
import com.lanlatix.weparty.module.room.RoomModule
import app.common.base.Result2
import com.lanlatix.frame.network.NetworkService
import app.common.base.lazyNone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.floatview.FloatViewFactory
import app.level.api.LevelApi
import app.level.GetSTorbeTiaReq
import app.level.GetTorbeTiaRequest
import app.level.VipResourceConfig
import app.level2.LevelUpgradeListener
import app.network.model.SocketResponse
import resource.string as asString
import app.bonus.typed.TypedItem
import app.torbetia.CongratulateUserLevelUpNotify
import app.torbetia.STorbeTia
import app.torbetia.ServerLevelRewardNotify
import app.torbetia.ServerLevelUpgradeNotify
import app.torbetia.SvipPrivilegeMinLevelConfig
import app.torbetia.UserLevelInfo
import app.torbetia.TorbeTia

/**
 * Listeners added through BaseFrame get onSvipConfigsUpdated from dispatch after each successful
 * SVIP fetch.
 */
internal class LevelManager : BaseFrame<LevelUpgradeListener>(), LevelManagerApi {
    internal val floatViewFactory by lazyNone { FloatViewFactory }

    private var currentSvipLevel: Int = 0
    /**
     * Falls back to an empty map when fromJson yields null. After construction the map object is
     * only cleared and refilled, never reassigned.
     */
    private val svipConfigs: HashMap<Int, STorbeTia> =
        LevelLocalService.sVipConfigs.fromJson<HashMap<Int, STorbeTia>>() ?: HashMap()

    private val levelConfigs = HashMap<Int, TorbeTia>()

    /**
     * Counts SVIP fetch failures. Nothing in this class sets it back to zero.
     */
    private var retryCount = 0

    private val levelUpNotifyListener = object : Sendable<ServerLevelUpgradeNotify> {
        override fun getTag(): String {
            return "URI_LEVEL_UP_NOTIFY"
        }

        // Null payloads are refused here, so send always receives a non-null notify. The other
        // three listeners follow the same rule.
        override fun offer(data: ServerLevelUpgradeNotify?): Boolean {
            return data != null
        }

        override fun send(data: ServerLevelUpgradeNotify) {
            launch {
                handleLevelUpgradeNotify(data)
            }
        }
    }

    private val congratulateLevelUpNotifyListener = object : Sendable<CongratulateUserLevelUpNotify> {
        override fun getTag(): String {
            return "URI_CONGRATULATE_LEVEL_UP_NOTIFY"
        }

        override fun offer(data: CongratulateUserLevelUpNotify?): Boolean {
            return data != null
        }

        override fun send(data: CongratulateUserLevelUpNotify) {
            launch {
                congratulateLevelUpdateNotify(data)
            }
        }
    }

    private val levelUpRewardNotifyListener = object : Sendable<ServerLevelRewardNotify> {
        override fun getTag(): String {
            return "URI_LEVEL_UP_REWARD_NOTIFY"
        }

        override fun offer(data: ServerLevelRewardNotify?): Boolean {
            return data != null
        }

        override fun send(data: ServerLevelRewardNotify) {
            // Pushes with a level of zero or below show nothing. The level is read before
            // switching to the UI dispatcher.
            if (data.level > 0) {
                val level = data.level
                launch(Dispatcher.uiDispatcher) {
                    showLevelUpgradeRewardDialogFragment(level)
                }
            }
        }
    }

    private val svipChangeNotifyListener = object : Sendable<SVIPLevelChangeNotify> {
        override fun getTag() = "SVIP_CHANGE_NOTIFY"
        override fun offer(data: SVIPLevelChangeNotify?) = data != null
        override fun send(data: SVIPLevelChangeNotify) {
            launch(Dispatcher.uiDispatcher) {
                handleSvipLevelChangedMessage(data)
            }
        }
    }

    init {
        // Seeds the SVIP level from the stored number that getSVipConfigs writes from
        // miniCustomEmojiNum, so getVipLevel has a value before any fetch.
        currentSvipLevel = LevelLocalService.defaultCustomEmojiNum
        // The listeners are registered at construction, so pushes can arrive before either pull
        // method is called.
        App.instance.networkService.addListener(levelUpRewardNotifyListener)
        App.instance.networkService.addListener(levelUpNotifyListener)
        App.instance.networkService.addListener(svipChangeNotifyListener)
        App.instance.networkService.addListener(congratulateLevelUpNotifyListener)

        // 本地默认配置也需要一份
        // LV.1
        val lv1Config = TorbeTia(vipLevel = 1, vipOnlineListBg = null, vipNewMedal = VipResourceConfig.vipMedal1Config, vipUserInfoDynamicCard = null, vipColorNameArray = null)
        // LV.2
        val lv2Config = TorbeTia(vipLevel = 2, vipOnlineListBg = null, vipNewMedal = VipResourceConfig.vipMedal2Config, vipUserInfoDynamicCard = null, vipColorNameArray = VipResourceConfig.purpleGradientColors)
        // LV.3
        val lv3Config = TorbeTia(vipLevel = 3, vipOnlineListBg = null, vipNewMedal = VipResourceConfig.vipMedal3Config, vipUserInfoDynamicCard = VipResourceConfig.vip3BorderConfig, vipColorNameArray = VipResourceConfig.purpleGradientColors)
        // LV.4
        val lv4Config = TorbeTia(vipLevel = 4, vipOnlineListBg = VipResourceConfig.vip4OnlineBackground, vipNewMedal = VipResourceConfig.vipMedal4Config, vipUserInfoDynamicCard = VipResourceConfig.vip4CardConfig, vipColorNameArray = VipResourceConfig.goldGradientColors)
        // LV.5
        val lv5Config = TorbeTia(vipLevel = 5, vipOnlineListBg = VipResourceConfig.vip5OnlineBackground, vipNewMedal = VipResourceConfig.vipMedal5Config, vipUserInfoDynamicCard = VipResourceConfig.vip5CardConfig, vipColorNameArray = VipResourceConfig.goldGradientColors)
        // LV.6
        val lv6Config = TorbeTia(vipLevel = 6, vipOnlineListBg = VipResourceConfig.vip6OnlineBackground, vipNewMedal = VipResourceConfig.vipMedal6Config, vipUserInfoDynamicCard = VipResourceConfig.vip6CardConfig, vipColorNameArray = VipResourceConfig.goldGradientColors)

        // These local defaults cover levels 1 to 6, so getLevelConfig has an answer before
        // pullVipConfigs finishes. Each level is built with its own level value and stored under
        // the matching key.
        levelConfigs[1] = lv1Config
        levelConfigs[2] = lv2Config
        levelConfigs[3] = lv3Config
        levelConfigs[4] = lv4Config
        levelConfigs[5] = lv5Config
        levelConfigs[6] = lv6Config
    }

    override fun createFloatView(data: TypedItem): BaseFloatView {
        // The cast throws ClassCastException if any other TypedItem is passed.
        return LevelUpgradeHeadlineFloatView(data as LevelUpgradeFloatData)
    }

    private val levelServiceLazy = lazy {
        // Runs on the first getLevelService call. Kotlin's default lazy is synchronized, so there
        // is only one LevelApi instance.
        val httpService = NetworkService.instance
        httpService.create(LevelApi::class.java)
    }

    private suspend fun getSVipConfigs() {
        val resp = getLevelService().getSVIPConfig(GetSTorbeTiaReq(0))
        Logger.logInfo("tag_level", "getSVipConfigs")
        if (resp is Result2.Success) {
            // Merges remote entries over a copy of the current map. For example, stored keys {1,
            // 2} and remote keys {2, 3} give {1, remote 2, 3}, so levels the server omits keep
            // their old config.
            val svipConfigMap = HashMap<Int, STorbeTia>(svipConfigs)
            resp.data.data?.svipConfigMap?.let { svipConfigMap.putAll(it) }
            // Clearing and refilling the same map, instead of assigning a new one, keeps the
            // field's object unchanged.
            svipConfigs.clear()
            svipConfigs.putAll(svipConfigMap)
            // Listeners are told before the JSON is persisted. A null from toJson2 only skips
            // persisting.
            dispatch { it.onSvipConfigsUpdated() }
            val string = svipConfigs.toJson2()

            string?.let {
                LevelLocalService.sVipConfigs = it
            }

            resp.data.data?.miniCustomEmojiNum?.let {
                currentSvipLevel = it
                LevelLocalService.defaultCustomEmojiNum = it
            }

            resp.data.data?.privilegeMinLevel?.let {
                svipConfig = it
                val string = it.toJson2()
                string?.let {
                    LevelLocalService.svipPrivilegeMinLevelConfigJson = it
                }
            }

        } else if (resp is Result2.Failed) {
            Logger.logError("tag_level_manager", "getRemoteSVipConfigs: failed", resp.error)
            // On failures with retryCount 0, 1 and 2 the fetch is tried again after 5 seconds. A
            // failure once it has reached 3 ends retrying.
            if (retryCount > 2) return
            retryCount++
            delay(5 * 1000)
            // Starts a fresh coroutine through pullSVipConfigs instead of calling getSVipConfigs
            // directly.
            pullSVipConfigs()
        }
    }

    override fun pullSVipConfigs() {
        launch {
            getSVipConfigs()
        }
    }

    override fun getMinEnabledLevel(): Int {
        // Returns the smallest key whose config has isCustomChatEmoji. For keys 5 (true), 1
        // (false) and 3 (true) the result is 3. An empty map, or one with no match, gives
        // Int.MAX_VALUE.
        var level = Int.MAX_VALUE
        svipConfigs.forEach {
            if (it.key < level && it.value.isCustomChatEmoji()) {
                level = it.key
            }
        }
        return level
    }

    override suspend fun fetchLevelInfo(uid: Long): Result2<SocketResponse<UserLevelInfo>> {
        return getLevelService().getLevel(uid)
    }

    override fun getSvipConfigByLevel(level: Int): STorbeTia? {
        // Returns null for any level without a config, which includes every level before the first
        // successful fetch if nothing was cached.
        return svipConfigs[level]
    }

    override fun getLevelConfig(level: Int): TorbeTia? {
        return levelConfigs[level]
    }

    override fun getVipLevel(): Int {
        return currentSvipLevel
    }

    private fun getLevelService() = levelServiceLazy.value

    /**
     * Property initializers and init run in declaration order, so this is read from storage after
     * the init block. It is null when the stored JSON is missing or will not parse.
     */
    private var svipConfig: SvipPrivilegeMinLevelConfig? =
        LevelLocalService.svipPrivilegeMinLevelConfigJson.fromJson<SvipPrivilegeMinLevelConfig>()

    override fun getSvipConfig(): SvipPrivilegeMinLevelConfig? {
        if (svipConfig != null) {
            return svipConfig
        }

        // While the cached value is null, each call reads and parses the stored JSON again.
        val json = LevelLocalService.svipPrivilegeMinLevelConfigJson
        svipConfig = json.fromJson<SvipPrivilegeMinLevelConfig>()
        return svipConfig
    }

    override fun pullVipConfigs() {
        launch {
            val service = getLevelService()
            val resp = service.getTorbeTia(GetTorbeTiaRequest())
            // A failed response is ignored without retry, and the current configs, such as the
            // local defaults, stay in use.
            if (resp is Result2.Success) {
                resp.data.data?.let { config ->
                    config.vipConfigs?.forEach {
                        // A remote entry replaces the config for its vipLevel. Levels the server
                        // does not send keep their existing config.
                        levelConfigs[it.vipLevel] = it
                        if (it.vipColorName) {
                            val level = it.vipLevel
                            // When vipColorName is set, levels 2 and 3 get purple, 4 and up get
                            // gold, and 1 or below get null. For example, level 3 gives purple.
                            // Configs without the flag keep the array the server sent.
                            val colors = when(level) {
                                in 2 until 4 -> VipResourceConfig.purpleGradientColors
                                in 4..Int.MAX_VALUE -> VipResourceConfig.goldGradientColors
                                else -> null
                            }
                            it.vipColorNameArray = colors
                        }
                    }
                }
            }
        }
    }

    override fun onEnterRoom() {
        val enterRoomTime = LevelLocalService.enterRoomTime
        // A stored time of 0 means no grant has been recorded. A time within the current local day
        // skips the request, so at most one successful grant is recorded per day.
        if (enterRoomTime != 0L && DateUtils.isToday(enterRoomTime)) {
            return
        }
        launch {
            val result = getLevelService().addExp(AddLevelExpType.ENTER_ROOM.type)
            Logger.logResult("tag_level", "onEnterRoom", result)
            if (result is Result2.Success) {
                // The time is saved only on success, so a failed request lets the next room entry
                // try again.
                LevelLocalService.enterRoomTime = System.currentTimeMillis()
            }
        }
    }

    override fun onShareRoom() {
        val shareRoomTime = LevelLocalService.shareRoomTime
        // Uses its own stored time, so sharing and entering are limited separately.
        if (shareRoomTime != 0L && DateUtils.isToday(shareRoomTime)) {
            return
        }
        launch {
            val result = getLevelService().addExp(AddLevelExpType.SHARE_ROOM.type)
            Logger.logResult("tag_level", "onShareRoom", result)
            if (result is Result2.Success) {
                LevelLocalService.shareRoomTime = System.currentTimeMillis()
            }
        }
    }

    override fun showBreakInvisibleDialogIfNeeded(): Boolean {
        // Without a FragmentActivity on top there is no FragmentManager, and the method reports
        // false without showing anything.
        val activity = AppManager.getTopActivity().takeIf { it is FragmentActivity } as? FragmentActivity
        val fm = activity?.supportFragmentManager ?: return false
        // The dialog is shown only when no room is active and the mic is muted.
        if (RoomModule.isRoomActive() || !RoomModule.isMicMuted()) {
            return false
        }
        val dialog = CommonDialog.newInstance(
            headerIconUri = null, title = null,
            message = R.string.level_break_invisible_tip.asString(), messageGravity = android.view.Gravity.CENTER,
            positiveText = R.string.level_continue_invisible.asString(), onPositive = null, showDefaultConfirm = true,
            negativeText = R.string.level_confirm_op.asString(),
            onNegative = {
                launch {
                    // The negative button launches showBreakInvisibleDialog in a coroutine. The
                    // positive button has no handler and only closes the dialog, because
                    // dismissAfterClick is true.
                    showBreakInvisibleDialog()
                }
            },
            showDefaultCancel = true, cancelable = true, onDismiss = null,
            canceledOnTouchOutside = true, cancelListener = null, dismissAfterClick = true,
            themeColor = CommonThemeColor.WHITE.value, titleColor = 0, customMessageView = null, topBgRes = 0,
            topImgUri = null, topImgWidth = 0, topImgHeight = 0, isShowCloseBtn = false, positiveCountdownMs = 0L
        )
        dialog.show(fm)
        // True tells the caller that the dialog was shown.
        return true
    }
}
