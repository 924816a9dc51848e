/*
 * Turns gift-related notifications from the gift view model into room UI: full-screen effects,
 * gift notices, chat messages, free-gift falling animations, banners and dialogs. observeViewModel
 * registers every observer on viewLifecycleOwner, so each handler runs only while the view is
 * alive. The effect, notice, falling and banner layers are created lazily on first use. Lifecycle
 * callbacks resume, pause or clear the effect layer. Member lookups go through RoomMemberViewModel
 * and reach their callbacks asynchronously, so chat messages built from lookups can arrive after
 * the effect for the same notify.
 */
package com.lanlatix.weparty.room.gift.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import app.chat.message.GiftTreasureSendMsgContent
import app.chat.message.LuckyGiftRewardMsgContent
import app.chat.message.Message2
import app.chat.message.NewUserGiftMsgContent
import app.chat.message.SendGiftMsgContent
import app.chat.message.SystemMsgContent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.weparty.apm.DeviceWeakChecker
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.toSendGiftItems
import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftSendNotify
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.gift.SendFreeGiftFeedbackDialog
import com.lanlatix.weparty.room.member.listener.RoomMemberListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import app.gift.model.GiftViewModel2
import app.guide.GuideManager
import kotlin.math.max
import kotlinx.coroutines.launch
import resource.ResourceUtils as StringResources
import coin.CoinCountProvider

/**
 * 直播间房礼物层
 */
class RoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    internal val dynamicLayers: DynamicLayers<*, *>,
    /**
     * 默认的礼物目标View
     */
    private val defaultGiftTargetView: LinearLayoutCompat,
    /**
     * 根据用户id获取麦位View
     */
    private val getSeatViewBy: (Long) -> View?,
    /**
     * 获取底部按钮View
     */
    internal val getBottomOperateItemBy: (Int) -> View?
) : BaseRoomComp(lifecycleOwner), RoomMemberListener {

    /**
     * Built on first access; giftEffectLayer reads this value, so the onStart call already creates
     * the layer.
     */
    private val giftEffectView = lazyNone { createGiftEffectView(this) }
    private val giftEffectLayer: IDynamicView<EffectView> get() = giftEffectView.value
    internal val edgeFlashEffectView = lazyNone { createEdgeFlashEffectView(this) }
    internal val giftNoticeLayout = lazyNone { createGiftNoticeLayout(this) }
    private val freeGiftFallingLayout = lazyNone { createFreeGiftFallingLayout(this) }
    private val bannerEffectView = lazyNone {
        createBannerEffectView(this)
    }
    /**
     * May be null; observeViewModel then registers no gift observers at all.
     */
    private val giftViewModel = lazyNone<GiftViewModel2?> {
        createGiftViewModel(this)
    }
    private val memberViewModel by viewModels<RoomMemberViewModel> {
        RoomViewModelFactory()
    }
    internal val chatMessageViewModel by viewModels<ChatMessageViewModel> {
        RoomViewModelFactory()
    }
    internal val deviceViewModel by activityViewModels<RoomDeviceViewModel> {
        RoomViewModelFactory()
    }
    /**
     * May be null; the lucky-gift handler then skips the coin count refresh.
     */
    private val walletViewModel = lazyNone<CoinCountProvider?> { createWalletViewModel(this) }

    /**
     * 用户的麦位View，没有时使用默认的礼物目标View
     */
    fun getGiftTargetView(uid: Long): View {
        // A receiver without a seat view, such as one off the mic, is targeted at the default view
        // instead.
        return getSeatViewBy(uid) ?: defaultGiftTargetView
    }

    override fun onDelayLoad() {
        // Gift sending is switched on only when the delayed load runs, not at construction.
        GiftModule.run { setSendGiftEnabled(true) }
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // The LiveData is observed with viewLifecycleOwner, so the callback may fire again on each
        // new emission while the view lives.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) { MemberInfoCallback(callback)(it) }
    }

    /**
     * Diamonds are not known here; the decoration getters below likewise never invoke their
     * callbacks.
     */
    override fun getDiamonds(uid: Long): Long? = null

    override fun getUserRipple(uid: Long, callback: (Result<DecorItem?>) -> Unit) = Unit

    override fun getAvatarFrame(uid: Long, callback: (Result<DecorItem?>) -> Unit) = Unit

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) = Unit

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) = Unit

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Effect animation resumes on start and pauses on stop, so it does not play while the
        // screen is hidden.
        giftEffectLayer.show { resumeAnim() }
    }

    override fun onStop() {
        super.onStop()
        giftEffectLayer.show { pauseAnim() }
    }

    fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        // The result map comes from the member view model; a uid in uidSet may be absent from it
        // if it could not be resolved.
        memberViewModel.getRoomMembersInfo(uidSet).observe(viewLifecycleOwner) {
            MembersInfoCallback(callback)(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Running animations and queued notices from before the new intent are dropped rather than
        // shown over the new content.
        giftEffectLayer.show { clearAnim() }
        giftNoticeLayout.value.show { clearNotices() }
    }

    fun sendGiftChatMessage(
        sendGiftNotify: SendGiftNotify,
        fromUser: UserInfo,
        toUser: UserInfo,
        index: Int,
        total: Int
    ) {
        // The gift info is read from the notify's gitInfo field as named.
        val giftInfo = sendGiftNotify.gitInfo
        val sendGiftMessage = Message2(MessageType.SEND_GIFT)
        sendGiftMessage.content = (
            SendGiftMsgContent(
                sendGiftNotify.roomId,
                fromUser,
                toUser,
                giftInfo.iconUrl,
                sendGiftNotify.count
            )
        )
        // One SEND_GIFT chat message is added per call, so a notify with three receivers yields
        // three messages.
        chatMessageViewModel.addMessages(listOf(sendGiftMessage))
        // Only one treasure message is added per notify, on the last index. The caller passes the
        // number of resolved receivers as total.
        if (index == total - 1 && giftInfo.isTreasureGift) {
            val currentTimeMillis = System.currentTimeMillis()
            val sendTime = sendGiftNotify.ts
            // 宝箱剩余倒计时（秒），总时长11秒
            val countDown = (11000L - max(0L, currentTimeMillis - sendTime)) / 1000L
            val treasureMessage = Message2(MessageType.GIFT_TREASURE_SEND)
            treasureMessage.content = (
                GiftTreasureSendMsgContent(
                    TreasureGiftSendNotify(
                        "${System.currentTimeMillis()}_${ProfileModule.getSelfUid()}",
                        sendTime
                    ),
                    countDown
                )
            )
            chatMessageViewModel.addMessages(listOf(treasureMessage))
        }
    }

    override fun observeViewModel() {
        giftViewModel.value?.run {
            sendGiftNotifyLiveData.observe(viewLifecycleOwner) { sendGiftNotify ->
                // 忽略没有房间的礼物通知
                if (sendGiftNotify.roomId == 0L) return@observe
                // 该场景的礼物不在房间内显示
                if (FromScene.fromValue(sendGiftNotify.giftScene).canNotShowInRoom()) return@observe
                val giftInfo = sendGiftNotify.gitInfo
                if (!giftInfo.isVisibleToUser) return@observe
                val fromUid = sendGiftNotify.fromUid
                val fromUser = sendGiftNotify.notifyUserInfo?.get(fromUid)
                // Receivers with no entry in notifyUserInfo are dropped, so toUserList can be
                // shorter than toUidSet.
                val toUserList = sendGiftNotify.toUidSet
                    .map { uid -> sendGiftNotify.notifyUserInfo?.get(uid) }
                    .filterNotNull()
                // When the notify carries the users itself, one notice is shown synchronously.
                // Otherwise each gift item is resolved through member lookups and handled in
                // AddInfoNoticeCallback.
                if (fromUser != null && toUserList.isNotEmpty()) {
                    giftNoticeLayout.value.show(SendGiftNoticeAction(sendGiftNotify, fromUser, toUserList))
                    // The total here is toUserList.size, so the last resolved receiver reaches the
                    // treasure check.
                    toUserList.forEachIndexed { index, user ->
                        sendGiftChatMessage(sendGiftNotify, fromUser, user, index, toUserList.size)
                    }
                } else {
                    // Each item keeps its index and the full list, so the callback can tell where
                    // it sits among the items.
                    val noticeGiftItems = sendGiftNotify.toSendGiftItems()
                    noticeGiftItems.forEachIndexed { index, sendGiftItem ->
                        getMembersInfo(setOf(sendGiftItem.fromUid, sendGiftItem.toUid),
                            AddInfoNoticeCallback(sendGiftItem, this@RoomGiftComp, sendGiftNotify, index, noticeGiftItems))
                    }
                }
                // 显示特效通知
                val resUrl = giftInfo.effectSaveResource?.effectFile?.use()
                val animRes = giftInfo.effectSaveResource
                // Entities on the notify take precedence over those on the gift info.
                val dynamicEntities = sendGiftNotify.dynamicEntities ?: giftInfo.dynamicEntities
                // SVGA, MP4 and TC effects need a resource URL. Any other or unknown type goes to
                // SendGiftEffectViewHandler.
                when (EffectAnimType.fromType(animRes?.animType)) {
                    EffectAnimType.SVGA, EffectAnimType.MP4, EffectAnimType.TC -> {
                        // 低端机只显示与自己相关的特效通知
                        if (DeviceWeakChecker.isWeakDevice() &&
                            sendGiftNotify.fromUid != ProfileModule.getSelfUid() &&
                            !sendGiftNotify.toUidSet.contains(ProfileModule.getSelfUid())
                        ) return@observe
                        if (!resUrl.isNullOrEmpty()) {
                            giftEffectLayer.show(SendGiftEffectAction(this@RoomGiftComp, dynamicEntities, sendGiftNotify, resUrl))
                        }
                    }
                    else -> {
                        giftEffectLayer.show(SendGiftEffectViewHandler(sendGiftNotify, this@RoomGiftComp))
                    }
                }
            }
            sendBackpackItemNotifyLiveData.observe(viewLifecycleOwner) { backpackGiftNotify ->
                val backGiftItems = backpackGiftNotify.receivers.map {
                    SendGiftItem(
                        backpackGiftNotify.roomId,
                        backpackGiftNotify.sender,
                        it,
                        "",
                        backpackGiftNotify.previewUrl,
                        backpackGiftNotify.giftCount,
                        0L
                    )
                }
                // The backpack notice list is processed through toList before the member lookups.
                backGiftItems.toList().forEach { backGiftItem ->
                    getMembersInfo(setOf(backGiftItem.fromUid, backGiftItem.toUid), SendBackItemMemberAction(backGiftItem, this@RoomGiftComp))
                }
                // The effect is shown once per backpack notify, independent of the per-receiver
                // member lookups.
                giftEffectLayer.show(SendBackItemEffectAction(backpackGiftNotify, this@RoomGiftComp))
            }
            newerSendFirstGiftLiveData.observe(viewLifecycleOwner) { newerSendFirstGiftNotify ->
                val welcomeTipMsg = StringResources.getString(
                    R.string.room_newer_first_send_gift,
                    newerSendFirstGiftNotify.senderName,
                    newerSendFirstGiftNotify.receiverName
                )
                val systemMessage = Message2(MessageType.SYSTEM)
                systemMessage.content = (SystemMsgContent(welcomeTipMsg))
                chatMessageViewModel.addMessages(listOf(systemMessage))
                // The coroutine runs in the view lifecycle scope, so it is cancelled when the view
                // is destroyed. The system chat message is added first either way.
                viewLifecycleOwner.lifecycleScope.launch { handleNewerSendFirstGiftNotify(newerSendFirstGiftNotify) }
            }
            newUserGiftLiveData.observe(viewLifecycleOwner) { newUserGiftNotify ->
                if (newUserGiftNotify.userInfo.uid == ProfileModule.getSelfUid()) {
                    // Records that the gift was received and closes the matching guide before the
                    // chat message is posted.
                    RoomLocalService.newUserGiftReceived = true
                    GuideManager.dismissGuideIfLabel("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
                    val newUserGiftMessage = Message2(MessageType.NEW_USER_GIFT)
                    newUserGiftMessage.content = (
                        NewUserGiftMsgContent(newUserGiftNotify.userInfo, newUserGiftNotify.rewards)
                    )
                    // This message goes through the chat message manager rather than
                    // chatMessageViewModel.
                    getChatMessageManager().addMessage(newUserGiftMessage)
                }
            }
            sendResultLiveData.observe(viewLifecycleOwner) {
                result ->
                if (result.res is Result.Failed) return@observe
                result.gift?.run {
                    if (isFreeGift) {
                        val todayDate = DateTimeUtils.formatDate(System.currentTimeMillis())
                        // Skipped when today's formatted date equals the stored ready time, or
                        // when the gift has no return gift id.
                        if (todayDate == GiftExportLocalService.freeGiftReadyTime) return@observe
                        val freeReturnGiftId = this.freeReturnGiftId
                        if (freeReturnGiftId == 0L) return@observe
                        // Only the first receiver is used; a missing receiver or uid 0 ends the
                        // handler.
                        val receiverId = result.toUidSet.firstOrNull() ?: return@observe
                        if (receiverId == 0L) return@observe
                        // The dialog opens 3 seconds later. By then the component may have lost
                        // its activity, so activity is read again inside the delayed block.
                        postToUiThreadDelayed({
                            val activity = activity ?: return@postToUiThreadDelayed
                            val supportFragmentManager = activity.supportFragmentManager
                            val bundle = Bundle()
                            bundle.putLong("extra_gift_id", freeReturnGiftId)
                            bundle.putLong("extra_to_uid", receiverId)
                            // The dialog is created by reflection from its class, and the ids are
                            // passed in its arguments bundle.
                            val fragment = SendFreeGiftFeedbackDialog::class.java.newInstance() as BaseDialogFragment
                            fragment.arguments = bundle
                            fragment.show(supportFragmentManager)
                        }, 3000L)
                    }
                }
            }
            freeGiftUpdateLiveData.observe(viewLifecycleOwner) { freeGift ->
                if (!freeGift.isFreeGift) return@observe
                // Only a free gift whose status pair has READY as its first value can trigger the
                // falling animation.
                if (freeGift.freeGiftStatus.first != FreeGiftStatus.READY) return@observe
                val freeReturnGiftId = freeGift.id
                // 今天已展示过该礼物的掉落则不再展示
                if (RoomLocalService.curFreeGiftStatus.isNotEmpty()) {
                    // The stored value is expected as "date,giftId", for example "<today>,42". The
                    // falling animation is skipped only when the date is today and the id matches
                    // this gift. An empty or malformed value lets it show.
                    val freeGiftArray = RoomLocalService.curFreeGiftStatus.split(",")
                    val todayStr = freeGiftArray.getOrNull(0)
                    val todayDate = DateTimeUtils.formatDotDate(System.currentTimeMillis())
                    if (!todayStr.isNullOrEmpty() && todayStr == todayDate) {
                        val showedGiftIdStr = freeGiftArray.getOrNull(1)
                        if (!showedGiftIdStr.isNullOrEmpty()) {
                            val showedGiftId = showedGiftIdStr.toLongOrNull()
                            if (showedGiftId != null && freeReturnGiftId == showedGiftId) return@observe
                        }
                    }
                }
                freeGiftFallingLayout.value.show { showFreeGiftFalling(freeGift, this@RoomGiftComp) }
            }
            luckyGiftResult.observe(viewLifecycleOwner) { luckyGiftRewardNotify ->
                if (luckyGiftRewardNotify.userInfo.uid == ProfileModule.getSelfUid()) {
                    (Router.getService("/gift/lucky_gift_reward") as BaseDialogFragment?)?.run {
                        val bd = Bundle()
                        bd.putParcelable("extra_lucky_gift_reward", luckyGiftRewardNotify)
                        arguments = bd
                        show(this@RoomGiftComp.fragmentManager)
                    }
                    // Coins are refreshed only for the viewer's own reward.
                    walletViewModel.value?.getMyCoinCount()
                }
                // A showPlace value of 1 shows the reward banner in the room.
                if (luckyGiftRewardNotify.showPlace == 1) { // 直播间内显示
                    bannerEffectView.value.show(LuckGiftRewardNotifyAction(luckyGiftRewardNotify))
                }
                // Every lucky-gift notify adds a chat message, whether or not it is the viewer's
                // own.
                val luckyRewardMessage = Message2(MessageType.LUCKY_GIFT_REWARD)
                luckyRewardMessage.content = (LuckyGiftRewardMsgContent(luckyGiftRewardNotify))
                chatMessageViewModel.addMessages(listOf(luckyRewardMessage))
            }
        }
    }

}
