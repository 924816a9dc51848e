package com.lanlatix.weparty.room.gift.view

import dimen.DimenUtils
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity

/**
 * Plays the common backpack gift animation from the sender's seat to each receiver's seat.
 */
internal class SendBackItemEffectAction(
    // 背包赠送
    private val notify: SendBackpackItemNotify,
    private val comp: RoomGiftComp
) : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        view.addEntity(
            CommonGiftEffectEntity(
                giftUrl = notify.previewUrl,
                giftSize = DimenUtils.dp(80),
                srcUid = notify.sender,
                toUidSet = notify.receivers.toSet(),
                seatView = SendBackSeatViewLookup(comp),
                seatViewsLookup = SendBackSeatViewsLookup(comp),
                windowLocation = SendBackWindowLocation(view),
                windowCenter = SendBackWindowCenter(view),
            )
        )
    }
}
