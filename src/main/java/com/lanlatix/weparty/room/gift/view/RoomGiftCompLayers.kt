package com.lanlatix.weparty.room.gift.view

import android.text.TextPaint
import app.gift.model.GiftViewModel2
import applog.AppLog
import coin.CoinCountProvider
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.module.gift.data.DynamicEntityType
import com.lanlatix.weparty.module.gift.data.GiftDynamicEntity
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout
import app.effect.mp4.VideoEffectEntity
import com.opensource.svgaplayer.SVGADynamicEntity
import svga.effect.SVGAEffectEntity

/*
 * The room gift comp's layers and what it asks of them: each create* builds one lazily added slot
 * of the room's dynamic layers (or one view model), and the extensions below are the work the comp
 * hands to the slot's view once it is there.
 */

private const val TAG = "RoomGiftComp"

/** The full-screen gift effect slot. */
internal fun createGiftEffectView(comp: RoomGiftComp): GiftEffectDynamicView = GiftEffectViewProvider(comp)()

/** The edge flash slot shown while a gift effect plays. */
internal fun createEdgeFlashEffectView(comp: RoomGiftComp): EdgeFlashDynamicView = EdgeFlashEffectViewProvider(comp)()

/** The send-gift notice strip (one row per sender and receiver). */
internal fun createGiftNoticeLayout(comp: RoomGiftComp): GiftNoticeLayoutConfigurator =
    GiftNoticeLayoutConfigurator(comp.dynamicLayers, R.id.id_chat_room_gift_notice_view)

/** The falling free-gift layer. */
internal fun createFreeGiftFallingLayout(comp: RoomGiftComp): FreeGiftFallingDynamicView = FreeGiftFallingLayoutProvider(comp)()

/** The banner strip (lucky gift rewards). */
internal fun createBannerEffectView(comp: RoomGiftComp): BannerEffectDynamicView = BannerEffectViewProvider(comp)()

/** The gift module's view model of the room's activity: null until the gift split is installed. */
internal fun createGiftViewModel(comp: RoomGiftComp): GiftViewModel2? = GiftViewModelFactory(comp)()

/** The wallet's coin counter of the room's activity: null until the wallet split is installed. */
internal fun createWalletViewModel(comp: RoomGiftComp): CoinCountProvider? = WalletViewModelProvider(comp)() as? CoinCountProvider

internal fun EffectView.resumeAnim() = PlayEffectOnStart(this)

internal fun EffectView.pauseAnim() = StopEffectOnStop(this)

internal fun EffectView.clearAnim() = ResetEffectOnNewIntent(this)

internal fun SendGiftNoticeLayout.clearNotices() = ClearNoticeLayoutOnNewIntent(this)

/** One notice row per receiver of the send, with the gift's icon and count. */
internal fun SendGiftNoticeLayout.handleSendGiftNotify2(
    sendGiftNotify: SendGiftNotify,
    fromUser: UserInfo,
    toUserList: List<UserInfo>
) {
    showGiftNotice(sendGiftNotify.gitInfo.iconUrl, sendGiftNotify.count, fromUser, toUserList, null, sendGiftNotify)
}

/** A backpack item sent in the room: its notice row, once both users are known. */
internal fun RoomGiftComp.addBackpackItemNotice(item: SendGiftItem, userInfoMap: Map<Long, UserInfo>) {
    val fromUser = userInfoMap[item.fromUid] ?: return
    val toUser = userInfoMap[item.toUid] ?: return
    giftNoticeLayout.value.show {
        showGiftNotice(item.iconUrl, item.count, fromUser, listOf(toUser), null, null)
    }
}

/**
 * A gift with its own animation (SVGA, or an MP4 / effect-player video) saved at [resUrl]: played
 * full screen, with the gift's dynamic texts and pictures (names, avatars) filled in for SVGA.
 */
internal fun EffectView.showEffectNotice(
    comp: RoomGiftComp,
    dynamicEntities: List<GiftDynamicEntity>?,
    sendGiftNotify: SendGiftNotify,
    resUrl: String
) {
    val listener = GiftEffectPlayListener(sendGiftNotify, comp)
    val animType = EffectAnimType.fromType(sendGiftNotify.gitInfo.effectSaveResource?.animType)
    val entity = if (animType == EffectAnimType.SVGA) {
        SVGAEffectEntity(resUrl, PathType.FILE, dynamicEntity = dynamicEntities?.toSvgaDynamicEntity(), playListener = listener)
    } else {
        VideoEffectEntity(resUrl, mute = !comp.deviceViewModel.isDeviceActive(), playListener = listener)
    }
    addEntity(entity)
}

private fun List<GiftDynamicEntity>.toSvgaDynamicEntity(): SVGADynamicEntity? {
    if (isEmpty()) return null
    val svgaEntity = SVGADynamicEntity()
    forEach {
        when (DynamicEntityType.values().find { t -> t.type == it.type }) {
            DynamicEntityType.PictureUrl -> svgaEntity.setDynamicImage(it.value, it.key)
            DynamicEntityType.Text -> svgaEntity.setDynamicText(it.value, TextPaint().apply {
                it.sizePx?.let { size -> textSize = size.toFloat() }
            }, it.key)
            else -> Unit
        }
    }
    return svgaEntity
}

/** A gift without its own animation: its icon flies from the sender's seat to each receiver's. */
internal fun EffectView.showGiftEffect(sendGiftNotify: SendGiftNotify, comp: RoomGiftComp) {
    addEntity(
        flyingGiftEntity(
            this, comp, sendGiftNotify.gitInfo.iconUrl, sendGiftNotify.fromUid, sendGiftNotify.toUidSet,
            GiftEffectPlayListener(sendGiftNotify, comp)
        )
    )
}

/** A backpack item sent in the room: its picture flies from the sender to the receivers. */
internal fun EffectView.handleSendBackItemNotify2(notify: SendBackpackItemNotify, comp: RoomGiftComp) {
    addEntity(flyingGiftEntity(this, comp, notify.previewUrl, notify.sender, notify.receivers.toSet(), null))
}

private fun flyingGiftEntity(
    effectView: EffectView,
    comp: RoomGiftComp,
    iconUrl: String,
    fromUid: Long,
    toUidSet: Set<Long>,
    listener: app.callback2.PlayerListener?
): CommonGiftEffectEntity {
    return CommonGiftEffectEntity(
        iconUrl,
        ScreenUtil.dpToPx(80),
        fromUid,
        toUidSet,
        { uid -> comp.getGiftTargetView(uid) },
        // Receivers off the mic share the default target view, so the set can be smaller.
        { uids -> uids.map { comp.getGiftTargetView(it) }.toSet() },
        { ViewUtils.getWindowLocation(effectView) },
        { ViewUtils.getCenterInWindow(effectView) },
        playListener = listener,
        timeoutMS = 1280L
    )
}

/** The lucky gift's reward in the room's banner strip: the gift's own animation, when it has one. */
internal fun EffectView.handleLuckGiftRewardNotify2(notify: LuckyGiftLotteryNotify) {
    val resource = notify.giftInfo.effectSaveResource ?: return
    val path = resource.effectFile.use() ?: return
    val entity = if (EffectAnimType.fromType(resource.animType) == EffectAnimType.SVGA) {
        SVGAEffectEntity(path, PathType.FILE)
    } else {
        VideoEffectEntity(path, mute = true, playListener = null)
    }
    addEntity(entity)
}

/** A newcomer's first gift: the chat line is already added; it is logged for the room's record. */
internal suspend fun RoomGiftComp.handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
    AppLog.d(TAG, "newer first gift: ${notify.sender} ${notify.senderName} -> ${notify.receiverName}", null)
}

internal fun GiftFallingLayout.showFreeGiftFalling(freeGift: GiftInfo, comp: RoomGiftComp) =
    FreeGiftFallingStarter(freeGift, comp)(this)

