/*
 * Tracks the user's couple and friend intimacy relationships on the client and turns server push
 * messages about them into queued dialogs and float views. On construction it seeds default level
 * configs for levels 1 to 6 and registers six socket notify listeners. Invites and break-ups share
 * one queue and online notices use another; an AtomicBoolean for each lets only one item show at a
 * time. Network calls go through the lazily created CoupleApi service, and most of them pass
 * failures through mapServerError. Successful confirm, accept and dissolve calls update coupleUid
 * and intimacyUids and dispatch events to CpRoomListener listeners.
 */
package com.lanlatix.weparty.couple.manager

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.couple.CoupleApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.NotifyListener
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.safeClick
import com.lanlatix.weparty.App
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.couple.data.CoupleNotify
import com.lanlatix.weparty.couple.data.CoupleNotifyType
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.couple.data.ReportIntimacyOnMicTimeReq
import com.lanlatix.weparty.couple.data.cpBoldGradients
import com.lanlatix.weparty.couple.manager.showNoIntimacyRemindDialog as fetchAndShowNoIntimacyRemindDialog
import com.lanlatix.weparty.couple.data.cpCardBackgrounds
import com.lanlatix.weparty.couple.data.CP_DEFAULT_URL_PREFIX as cpDefaultUrlPrefix
import com.lanlatix.weparty.couple.data.cpLevelMedals
import com.lanlatix.weparty.couple.data.cpOnlineNotifyDecos
import com.lanlatix.weparty.couple.data.cpPairAfterImages
import com.lanlatix.weparty.couple.data.cpParallelFemaleMicUrls
import com.lanlatix.weparty.couple.data.cpParallelMaleMicUrls
import com.lanlatix.weparty.couple.data.cpParallelMicUrls
import com.lanlatix.weparty.couple.data.cpPersonalAfterImages
import com.lanlatix.weparty.couple.data.cpSoftGradients
import com.lanlatix.weparty.couple.data.friendCardBackgrounds
import com.lanlatix.weparty.couple.data.friendCardBackgroundsV2
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.couple.data.CoupleConfigInfo
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.CoupleInviteNotify
import com.lanlatix.weparty.module.couple.data.CoupleOnlineNotify
import com.lanlatix.weparty.module.couple.data.CoupleReleasedNotify
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleWeeklyCompleteNotify
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo
import com.lanlatix.weparty.module.couple.data.IntimacyOnMicNotify
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.family.data.CpRoomInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import app.common.base.Result2 as CallResult
import app.common.base.lazyNone
import databinding.LayoutCpNextConfirmDialogBinding
import errormap.mapServerError
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.family.listener.CpRoomListener
import resource.ResourceUtils
import app.network.model.SocketResponse
import toast.ToastUtils
import com.lanlatix.weparty.module.couple.data.CommonActivityRewardInfo2
import com.lanlatix.weparty.module.couple.data.CpFerrisWheel
import com.lanlatix.weparty.module.couple.data.CpRankingRewards
import com.lanlatix.weparty.module.couple.data.CpUserLevelReward
import com.lanlatix.weparty.module.couple.data.CpWeeklyRankBoard

/**
 * Extends BaseFrame typed on CpRoomListener, so every dispatch call below fans an event out to
 * those listeners. Dialog and float-view work is handed to functions outside the class that
 * receive this manager and call its internal members back.
 */
class CoupleManager : BaseFrame<CpRoomListener>(), ICoupleManager {

    /**
     * Uid of the current couple partner, or null when there is none. It is set from a self,
     * confirmed getIntimacyInfo result or an accepted Couple invite, and cleared by a Couple
     * dissolve or a full refresh with no type.
     */
    private var coupleUid: Long? = null

    /**
     * FIFO of online notices filled by onlineListener and drained one item per
     * showCoupleOnlineNotice call.
     */
    private val onlineNoticeQueue = ConcurrentLinkedQueue<CoupleOnlineNotify>()

    /**
     * FIFO of invite and break-up notices filled by the socket listeners and by pullOfflineInvite,
     * drained one item per showNextCoupleNoticeDialog call.
     */
    private val notifyQueue = ConcurrentLinkedQueue<CoupleNotify>()

    /**
     * Keyed by level. Init fills keys 1 to 6 with built-in assets, and each successful
     * pullCoupleConfigs overwrites the levels the server returns.
     */
    private val levelConfigs = hashMapOf<Int, CoupleConfigInfo>()

    private val coupleHttpService by lazy { App.instance.networkService.getService(CoupleApi::class.java) }

    /**
     * True while a notice taken from notifyQueue is being shown. While it stays true,
     * showNextCoupleNoticeDialog returns without polling. It is internal so the code that shows
     * the notice can reach it.
     */
    internal val isShowingNextNotice = AtomicBoolean(false)

    internal val isRequesting = AtomicBoolean(false)

    /**
     * Same gate as isShowingNextNotice, but for onlineNoticeQueue and showCoupleOnlineNotice.
     */
    internal val isShowingOnlineNotice = AtomicBoolean(false)

    internal var dialog: CommonDialog? = null
    internal val floatViewHolder = lazyNone(FloatViewFactoryProvider)

    /**
     * Uids of confirmed couple and friend partners. getPendingUids hands out this live set, while
     * getFollowUids returns a copy.
     */
    private val intimacyUids = CopyOnWriteArraySet<Long>()

    /**
     * Nested by user uid, then by CoupleType.type, holding the partner list for that type. Only
     * the batch getIntimacyInfo reads it.
     */
    private val intimacyCache by lazy { mutableMapOf<Long, MutableMap<Int, MutableList<CoupleBaseUserInfo>>>() }

    /**
     * Each listener declares the uri it handles, and isValid rejects null payloads before onNotify
     * runs.
     */
    private val weeklyCompleteListener = object : NotifyListener<CoupleWeeklyCompleteNotify> {
        override fun uri(): String = "URI_CP_WEEKLY_TASK_COMPLETE_NOTIFY"

        override fun onNotify(data: CoupleWeeklyCompleteNotify) {
            handleCoupleWeeklyCompleteNotify(data)
        }

        override fun isValid(data: CoupleWeeklyCompleteNotify?): Boolean = data != null
    }

    private val inviteListener = object : NotifyListener<CoupleInviteNotify> {
        override fun uri(): String = "INTIMACY_INVITE_NOTIFY"

        override fun onNotify(data: CoupleInviteNotify) {
            // Unknown coupleType codes drop the invite without queuing anything.
            val type = CoupleType.values().find { tt -> tt.type == data.coupleType } ?: return

            // 插入邀请者信息
            notifyQueue.add(CoupleNotify(CoupleNotifyType.Invite, type, data.inviterUserInfo))

            // 显示提示
            showNextCoupleNoticeDialog()
        }

        override fun isValid(data: CoupleInviteNotify?): Boolean = data != null
    }

    private val dissolveListener = object : NotifyListener<CoupleReleasedNotify> {
        override fun uri(): String = "INTIMACY_DISSOLVE_NOTIFY"

        override fun onNotify(data: CoupleReleasedNotify) {
            // Same type check as invites. An unknown code also skips the state update below.
            val type = CoupleType.values().find { tt -> tt.type == data.coupleType } ?: return

            // 插入解除者信息
            val intimacyUid = data.coupleUserInfo.uid
            val coupleType = data.coupleType

            // Runs before queuing, so by the time the break-up notice shows, coupleUid and
            // intimacyUids no longer hold this partner and listeners have had onCpRoomAction.
            onIntimacyDissolved(intimacyUid, coupleType)
            notifyQueue.add(CoupleNotify(CoupleNotifyType.BreakUp, type, data.coupleUserInfo))

            // 显示提示
            showNextCoupleNoticeDialog()
        }

        override fun isValid(data: CoupleReleasedNotify?): Boolean = data != null
    }

    private val onlineListener = object : NotifyListener<CoupleOnlineNotify> {
        override fun uri(): String = "INTIMACY_ONLINE_NOTIFY"

        override fun onNotify(data: CoupleOnlineNotify) {
            // If an online notice is already showing, the CAS in showCoupleOnlineNotice fails and
            // this one waits in the queue.
            onlineNoticeQueue.add(data)
            showCoupleOnlineNotice()
        }

        override fun isValid(data: CoupleOnlineNotify?): Boolean = data != null
    }

    private val onMicListener = object : NotifyListener<IntimacyOnMicNotify> {
        override fun uri(): String = "INTIMACY_ONMIC_NOTIFY"

        override fun onNotify(data: IntimacyOnMicNotify) {
            // Forwarded to CpRoomListener instances from a launched coroutine rather than directly
            // inside the socket callback.
            launch {
                dispatch { it.onCpChanged(data) }
            }
        }

        override fun isValid(data: IntimacyOnMicNotify?): Boolean = data != null
    }

    private val enterRoomListener = object : NotifyListener<CpRoomInfo> {
        override fun uri(): String = "URI_CP_ENTER_ROOM_NOTIFY"

        override fun onNotify(data: CpRoomInfo) {
            // Same forwarding pattern as onMicListener, with onCpRoomInfoLoaded.
            launch {
                dispatch { it.onCpRoomInfoLoaded(data) }
            }
        }

        override fun isValid(data: CpRoomInfo?): Boolean = data != null
    }

    /**
     * `1 until 7` excludes 7, so levels 1 to 6 are filled, and each asset array must have at least
     * six entries or construction throws. For example, level 3 reads index 2 of every array.
     */
    init {
        // Built-in level configs, replaced later by the server configs
        (1 until 7).forEach { level ->
            levelConfigs[level] = CoupleConfigInfo(
                level,
                coupleCardBg = cpDefaultUrlPrefix + cpCardBackgrounds[level - 1],
                friendCardBg = cpDefaultUrlPrefix + friendCardBackgrounds[level - 1],
                couplePersonalAvatarFrame = cpDefaultUrlPrefix + cpPersonalAfterImages[level - 1],
                couplePairAvatarFrame = cpDefaultUrlPrefix + cpPairAfterImages[level - 1],
                coupleLevelMedal = cpDefaultUrlPrefix + cpLevelMedals[level - 1],
                friendCardBgV2 = cpDefaultUrlPrefix + friendCardBackgroundsV2[level - 1],
                notifyBtnColor = cpSoftGradients[level - 1],
                notifyCardColor = cpBoldGradients[level - 1],
                notifyDeco = cpOnlineNotifyDecos[level - 1]
            )
        }
        // Listeners are registered here, so pushes are handled from the moment the manager is
        // constructed.
        App.instance.networkService.addListener(inviteListener)
        App.instance.networkService.addListener(dissolveListener)
        App.instance.networkService.addListener(onlineListener)
        App.instance.networkService.addListener(onMicListener)
        App.instance.networkService.addListener(weeklyCompleteListener)
        App.instance.networkService.addListener(enterRoomListener)
    }

    fun getCoupleService(): CoupleApi = coupleHttpService

    /**
     * Example: 3 friends and 3 positions means no free slot, so the one-argument overload runs on
     * the UI dispatcher. With 2 friends and 3 positions, a Friend invite is sent instead and a
     * toast follows on success.
     */
    fun onConfirmInviteFriend(info: CoupleAndFriendInfo, userInfo: UserInfo) {
        // All friend positions are taken
        if (info.friends.size >= info.friendPosition) {
            launch(Dispatcher.getUiDispatcher()) {
                onConfirmInviteFriend(userInfo)
            }
        } else {
            sendInviteAndTip(userInfo.uid, CoupleType.Friend, ResourceUtils.getString(R.string.couple_invited_sent))
        }
    }

    /**
     * A success is returned unchanged. A failure is rebuilt with its error passed through
     * mapServerError. The following suspend wrappers use the same shape.
     */
    override suspend fun inviteIntimacy(req: InviteIntimacyReq): CallResult<SocketResponse<Any?>> {
        return when (val rlt = coupleHttpService.inviteIntimacy(req)) {
            is CallResult.Success -> rlt
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    override suspend fun getCpUserLevelRewards(): CallResult<SocketResponse<List<CpUserLevelReward>>> {
        return when (val rlt = coupleHttpService.getCpUserLevelRewards()) {
            is CallResult.Success -> rlt
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    override suspend fun getCpFerrisWheel(): CallResult<SocketResponse<List<CpFerrisWheel>>> {
        return when (val rlt = coupleHttpService.getCpFerrisWheel()) {
            is CallResult.Success -> rlt
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    /**
     * The toast appears only when the invite call succeeds. A failed invite shows nothing here.
     * withContext moves the toast onto the UI dispatcher.
     */
    fun sendInviteAndTip(inviteUid: Long, coupleType: CoupleType, tipMessage: String) {
        launch {
            val res = inviteIntimacy(InviteIntimacyReq(inviteUid, coupleType.type))
            withContext(Dispatcher.getUiDispatcher()) {
                if (res is CallResult.Success) {
                    ToastUtils.show(tipMessage)
                }
            }
        }
    }

    /**
     * Runs on the frame's dispatcher and never calls the network. When lighted is false, the map
     * is always empty. Otherwise it holds only the uids whose cache entry has a list for this
     * type.
     */
    override suspend fun getIntimacyInfo(
        uids: List<Long>,
        type: CoupleType,
        lighted: Boolean
    ): Map<Long, List<CoupleBaseUserInfo>> = withContext(dispatcher) {
        val result = HashMap<Long, List<CoupleBaseUserInfo>>()
        if (lighted) {
            uids.forEach { uid ->
                intimacyCache[uid]?.get(type.type)?.let { result[uid] = it }
            }
        }
        result
    }

    /**
     * Both the tip text and the checkbox icon toggle the selection, each with a 300 ms safeClick
     * guard. The positive button passes the selection state to callback.
     */
    override fun showInviteCoupleRechargeTipDialog(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val binding = LayoutCpNextConfirmDialogBinding.inflate(LayoutInflater.from(activity))
        binding.tvContentTip.text = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_no_prompt)
        val onClickSelectedCallBack = { _: View ->
            binding.selectIv.isSelected = !binding.selectIv.isSelected
        }
        binding.tvContentTip.safeClick(300L, onClickSelectedCallBack)
        binding.selectIv.safeClick(300L, onClickSelectedCallBack)
        val tip = ResourceUtils.getString(R.string.couple_confirm_tip_content, "6000", "1")
        val commonDialog = CommonDialog.newInstance(
            null, tip, null, Gravity.CENTER,
            ResourceUtils.getString(com.lanlatix.weparty.R.string.common_invite), { callback(binding.selectIv.isSelected) },
            true, null, null, true, true, null, true, null, true,
            CommonThemeColor.RED.value, com.lanlatix.weparty.R.color.color_FF5A3A40, binding.root, 0, null, 0, 0, false, 0L
        )
        commonDialog.show(activity.supportFragmentManager)
    }

    /**
     * Unlike the sibling calls, a failure is returned as the service gave it, without
     * mapServerError.
     */
    override suspend fun reportIntimacyOnMicTime(uid: Long, uids: List<Long>): CallResult<SocketResponse<Any?>> =
        coupleHttpService.reportIntimacyOnMicTime(ReportIntimacyOnMicTimeReq(uids, uid))

    override suspend fun getCommonActivityRewardInfo(req: CommonActivityRewardInfoReq): CallResult<SocketResponse<CommonActivityRewardInfo2>> {
        return when (val rlt = coupleHttpService.getCommonActivityRewardInfo(req)) {
            is CallResult.Success -> rlt
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    /**
     * On failure nothing changes and the built-in configs stay. On success, each server config
     * replaces the entry for its level.
     */
    override fun pullCoupleConfigs() {
        launch {
            val res = coupleHttpService.getIntimacyConfigInfo()
            if (res is CallResult.Success) {
                res.data.data?.forEach {
                    levelConfigs.put(it.value.level, it.value)
                    // The local notify gradients and decoration are reapplied to the stored server
                    // object. getOrNull leaves them null for levels outside the local arrays.
                    levelConfigs[it.value.level]?.apply {
                        notifyBtnColor = cpSoftGradients.getOrNull(it.value.level - 1)
                        notifyCardColor = cpBoldGradients.getOrNull(it.value.level - 1)
                        notifyDeco = cpOnlineNotifyDecos.getOrNull(it.value.level - 1)
                    }
                }
            }
        }
    }

    /**
     * Any gender other than MALE uses the female list. Level 1 maps to index 0, and level 0 or a
     * level past the list returns null.
     */
    override fun getLevelText(level: Int, gender: Int): String? {
        return (if (gender == Gender.MALE.gender) cpParallelMaleMicUrls else cpParallelFemaleMicUrls).getOrNull(level - 1)
    }

    override suspend fun unlockFriendPosition(): CallResult<SocketResponse<Any>> {
        return when (val rlt = coupleHttpService.unlockedFriendPosition()) {
            is CallResult.Success -> rlt
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    override suspend fun getCpRankingRewards(): CallResult<SocketResponse<List<CpRankingRewards>>> {
        return when (val rlt = coupleHttpService.getCpRankingRewards()) {
            is CallResult.Success -> rlt
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    /**
     * Returns the live CopyOnWriteArraySet, so the caller sees later additions and removals.
     */
    override fun getPendingUids(): Set<Long> = intimacyUids

    override suspend fun getCpWeeklyRankBoard(req: CpWeeklyRankBoardReq): CallResult<SocketResponse<CpWeeklyRankBoard>> {
        return when (val rlt = coupleHttpService.getCpWeeklyRankBoard(req)) {
            is CallResult.Success -> rlt
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    /**
     * State changes only when the call succeeds and the status is Accept. Other statuses and
     * failures leave coupleUid and intimacyUids untouched.
     */
    override suspend fun hangingIntimacy(req: HangingIntimacyReq, uid: Long): CallResult<SocketResponse<Any?>> {
        return when (val rlt = coupleHttpService.hangingIntimacy(req)) {
            is CallResult.Success -> {
                if (req.status == CoupleHangingStatus.Accept.status) {
                    onIntimacyAdded(uid, req.type)
                }
                rlt
            }
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    /**
     * Friend partners are only added to intimacyUids. A Couple partner also becomes coupleUid.
     * Listeners then get onCpRoomStatus.
     */
    private fun onIntimacyAdded(uid: Long, type: Int) {
        intimacyUids.add(uid)
        if (type == CoupleType.Couple.type) {
            coupleUid = uid
        }
        dispatch { it.onCpRoomStatus(type, uid) }
    }

    /**
     * Mirror of onIntimacyAdded, but it notifies with onCpRoomAction.
     */
    private fun onIntimacyDissolved(uid: Long, type: Int) {
        intimacyUids.remove(uid)
        if (type == CoupleType.Couple.type) {
            coupleUid = null
        }
        dispatch { it.onCpRoomAction(type, uid) }
    }

    /**
     * Example: invites A and B arrive together. The first call wins the CAS and polls A. The
     * second call fails the CAS and returns, so B waits until the flag is cleared and this runs
     * again.
     */
    internal fun showNextCoupleNoticeDialog() {
        // 正在显示不处理
        if (!isShowingNextNotice.compareAndSet(false, true)) return
        val notify = notifyQueue.poll()
        // An empty queue releases the flag, so the next added notice can show.
        if (notify == null) {
            isShowingNextNotice.set(false)
            return
        }
        // The suspend overload that takes the notice does the display on the UI dispatcher.
        launch(Dispatcher.getUiDispatcher()) {
            showNextCoupleNoticeDialog(notify)
        }
    }

    override fun getCoupleUid(): Long? = coupleUid

    /**
     * Same level-to-index mapping as getLevelText, without a gender split.
     */
    override fun getLevelName(level: Int): String? = cpParallelMicUrls.getOrNull(level - 1)

    /**
     * Local state and listeners are updated only after the server confirms the dissolve.
     */
    override suspend fun dissolveIntimacy(req: DissolveIntimacyReq, uid: Long): CallResult<SocketResponse<Any?>> {
        return when (val rlt = coupleHttpService.dissolveIntimacy(req)) {
            is CallResult.Success -> {
                onIntimacyDissolved(uid, req.type)
                rlt
            }
            is CallResult.Failed -> CallResult.Failed(mapServerError(rlt.error))
        }
    }

    /**
     * Wraps the imported suspend function in a launched coroutine so callers need not suspend.
     */
    override fun showNoIntimacyRemindDialog(uid: Long, blockType: IntimacyBlockType) {
        launch {
            fetchAndShowNoIntimacyRemindDialog(uid, blockType)
        }
    }

    /**
     * Calls the suspend overload that takes this scope, the user and the chosen type.
     */
    internal fun onInviteTypeDialogConfirmClick(inviteUserInfo: UserInfo, type: CoupleType) {
        launch {
            onInviteTypeDialogConfirmClick(this, inviteUserInfo, type)
        }
    }

    internal suspend fun myCpAndFriendInfoRlt(): CallResult<CoupleAndFriendInfo> = getCpAndFriends(ProfileModule.getSelfUid())

    internal suspend fun othersCpAndFriendInfoRlt(inviteUserInfo: UserInfo): CallResult<CoupleAndFriendInfo> =
        getCpAndFriends(inviteUserInfo.uid)

    /**
     * Any value that is not a CoupleAndFriendInfo, such as a failed result, reaches
     * confirmInviteType as null.
     */
    internal fun onInviteTypeResult(myCpAndFriendInfo: Any?, othersCpAndFriendInfo: Any?, type: CoupleType, inviteUserInfo: UserInfo) {
        confirmInviteType(this, myCpAndFriendInfo as? CoupleAndFriendInfo, othersCpAndFriendInfo as? CoupleAndFriendInfo, type, inviteUserInfo)
    }

    /**
     * Shows nothing unless the top activity is a FragmentActivity.
     */
    internal fun showInviteNewCpRemind(originCpUserInfo: CoupleUserInfo) {
        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return
        InviteNewCpRemindAction(activity, this, originCpUserInfo).invoke()
    }

    /**
     * Same top-activity check. InviteOtherHasCpDialog holds the positive action.
     */
    internal fun onInviteOtherHasCp(myCpAndFriendInfo: CoupleAndFriendInfo, inviteUserInfo: UserInfo) {
        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return
        CommonDialog.createDialog(
            message = ResourceUtils.getString(R.string.couple_invite_others_has_cp),
            positiveText = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_invite),
            onPositive = InviteOtherHasCpDialog(this, myCpAndFriendInfo, inviteUserInfo),
            themeColor = CommonThemeColor.RED.value
        ).show(activity.supportFragmentManager)
    }

    // The other side already has a CP: confirming invites them as a friend instead, which is
    // why the caller hands over the user's own friend positions.
    internal fun onConfirmInviteOtherHasCp(myCpAndFriendInfo: CoupleAndFriendInfo, inviteUserInfo: UserInfo) =
        onConfirmInviteFriend(myCpAndFriendInfo, inviteUserInfo)

    /**
     * Takes the same free-position check as onConfirmInviteFriend.
     */
    internal fun sendFriendInvite(myCpAndFriendInfo: CoupleAndFriendInfo, inviteUserInfo: UserInfo) =
        onConfirmInviteFriend(myCpAndFriendInfo, inviteUserInfo)

    /**
     * The Boolean result of the recharge tip dialog is passed to a callback that also accepts
     * null.
     */
    internal fun requestCoupleAuth(activity: FragmentActivity, callback: (Boolean?) -> Unit) =
        showInviteCoupleRechargeTipDialog(activity, callback)

    /**
     * Loads the user's unconfirmed invites and queues couples before friends, then starts the
     * display once. A failed call queues nothing. Because the status is UnConfirm, getIntimacyInfo
     * leaves the relationship state alone.
     */
    override fun pullOfflineInvite() {
        launch {
            val res = getIntimacyInfo(ProfileModule.getSelfUid(), status = IntimacyStatus.UnConfirm.status)
            if (res is CallResult.Success) {
                res.data.data?.couples?.forEach {
                    notifyQueue.add(CoupleNotify(CoupleNotifyType.Invite, CoupleType.Couple, it))
                }
                res.data.data?.friends?.forEach {
                    notifyQueue.add(CoupleNotify(CoupleNotifyType.Invite, CoupleType.Friend, it))
                }
                showNextCoupleNoticeDialog()
            }
        }
    }

    /**
     * Same one-at-a-time gate as showNextCoupleNoticeDialog, applied to online notices.
     */
    internal fun showCoupleOnlineNotice() {
        if (!isShowingOnlineNotice.compareAndSet(false, true)) return

        val notify = onlineNoticeQueue.poll()
        if (notify == null) {
            isShowingOnlineNotice.set(false)
            return
        }
        launch(Dispatcher.getUiDispatcher()) {
            showOnlineNoticeFloatView(this@CoupleManager, notify)
        }
    }

    /**
     * The result is discarded. The call is useful because getIntimacyInfo refreshes coupleUid and
     * intimacyUids for the user's own confirmed data.
     */
    override fun getMyCpAndFriends() {
        launch {
            getCpAndFriends(ProfileModule.getSelfUid())
        }
    }

    /**
     * Only confirmed relationships are read. A success with null data becomes CommonDataNullError,
     * and failures pass through unchanged.
     */
    override suspend fun getCpAndFriends(uid: Long): CallResult<CoupleAndFriendInfo> {
        return when (val res = getIntimacyInfo(uid, status = IntimacyStatus.Confirmed.status)) {
            is CallResult.Success -> {
                val data = res.data.data ?: return CallResult.Failed(CommonDataNullError())
                // Only the first couple entry is kept. A missing friends list becomes empty.
                val couple = data.couples?.getOrNull(0)
                val friends = data.friends ?: emptyList()
                val friendPosition = data.friendPosition
                CallResult.Success(
                    CoupleAndFriendInfo(0).also {
                        it.cp = couple
                        it.friends = friends
                        it.friendPosition = friendPosition
                    }
                )
            }
            is CallResult.Failed -> res
        }
    }

    /**
     * A snapshot copy, so later changes to intimacyUids do not reach the caller.
     */
    override fun getFollowUids(): Set<Long> {
        val followUids = HashSet<Long>()
        followUids.addAll(intimacyUids)
        return followUids
    }

    /**
     * pagination is sent as 1 or 0. The local state update runs only for the user's own uid,
     * confirmed status and a successful call.
     */
    override suspend fun getIntimacyInfo(
        uid: Long,
        type: Int?,
        status: Int,
        pagination: Boolean
    ): CallResult<SocketResponse<GetIntimacyInfoRes>> {
        val res = coupleHttpService.getIntimacyInfo(uid, type, status, if (pagination) 1 else 0)
        if (res is CallResult.Success) {
            if (uid == ProfileModule.getSelfUid() && status == IntimacyStatus.Confirmed.status) {
                // 自己
                val couple = res.data.data?.couples?.getOrNull(0)
                val friends = res.data.data?.friends ?: emptyList()
                // Only a request without a type clears state first, so partners no longer returned
                // are dropped. A typed request only adds uids. For example, a Friend-typed refresh
                // never removes a former couple uid.
                if (type == null) {
                    coupleUid = null
                    intimacyUids.clear()
                }
                couple?.let {
                    coupleUid = it.uid
                    intimacyUids.add(it.uid)
                }
                friends.forEach {
                    intimacyUids.add(it.uid)
                }
            }
        }
        return res
    }

    override fun getCoupleConfig(level: Int): CoupleConfigInfo? {
        // A level above 6 with no entry falls back to the level 6 config, so level 9 yields level
        // 6 unless the server supplied 9. Levels of 0 or below return null.
        return levelConfigs[level] ?: if (level > 6) levelConfigs[6] else null
    }

    /**
     * Needs a FragmentActivity on top. The UI work runs in a new CoroutineScope on the UI
     * dispatcher rather than in the manager's own launch.
     */
    private fun handleCoupleWeeklyCompleteNotify(notify: CoupleWeeklyCompleteNotify) {
        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return
        val roomId = RoomModule.getRoomId()
        // Only shown while the user is in a room
        if (roomId != null && roomId > 0L) {
            CoroutineScope(Dispatcher.getUiDispatcher()).launch {
                handleCoupleWeeklyCompleteNotify(notify, activity)
            }
        }
    }
}
