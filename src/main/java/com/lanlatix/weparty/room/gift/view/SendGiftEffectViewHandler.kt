/*
 * Turns a send-gift notify into a gift effect entity and adds it to the effect view. The entity
 * gets the gift icon at 80 dp and the sender and receiver uids. It also gets lookups on the room
 * gift comp and the effect view, which supply seat views and window positions.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.frame.util.ScreenUtil

/**
 * Builds a `CommonGiftEffectEntity` for a send-gift notify and adds it to the effect view.
 */
class SendGiftEffectViewHandler(
    private val sendGiftNotify: SendGiftNotify,
    private val comp: RoomGiftComp
) : (EffectView) -> Unit {

    override fun invoke(effectView: EffectView) {
        val iconUrl = sendGiftNotify.gitInfo.iconUrl
        val size80dp = ScreenUtil.dpToPx(80)
        val fromUid = sendGiftNotify.fromUid
        val uidSet = sendGiftNotify.toUidSet
        val sizeProvider = SendGiftSeatViewLookup(comp)
        val mapper = UidSetToViewsMapper(comp)
        val locationProvider = WindowLocationProvider(effectView)
        val centerProvider = CenterInWindowProvider(effectView)
        val listener = GiftEffectPlayListener(sendGiftNotify, comp)
        // The timeout is 1280 milliseconds, and the play listener is built from the same notify
        // and comp.
        val entity = CommonGiftEffectEntity(
            iconUrl,
            size80dp,
            fromUid,
            uidSet,
            sizeProvider,
            mapper,
            locationProvider,
            centerProvider,
            playListener = listener,
            timeoutMS = 1280
        )
        effectView.addEntity(entity)
    }
}
