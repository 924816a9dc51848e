package com.lanlatix.weparty.room.gift.view

import app.gift.model.GiftViewModel2
import coin.CoinCountProvider
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout

/*
 * The room gift comp's layers and what it asks of them: each create* builds one lazily added slot
 * of the room's dynamic layers (or one view model), and the extensions below are the work the comp
 * hands to the slot's view once it is there.
 */

/** The full-screen gift effect slot. */
internal fun createGiftEffectView(comp: RoomGiftComp): GiftEffectDynamicView = GiftEffectViewProvider(comp)()

/** The edge flash slot shown while a gift effect plays. */
internal fun createEdgeFlashEffectView(comp: RoomGiftComp): EdgeFlashDynamicView = EdgeFlashEffectViewProvider(comp)()

/** The send-gift notice strip (one row per sender and receiver). */
internal fun createGiftNoticeLayout(comp: RoomGiftComp): GiftNoticeLayoutConfigurator =
    GiftNoticeLayoutConfiguratorFactory(comp)()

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

internal fun GiftFallingLayout.showFreeGiftFalling(freeGift: GiftInfo, comp: RoomGiftComp) =
    FreeGiftFallingStarter(freeGift, comp)(this)

