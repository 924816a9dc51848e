/*
 * Called with an effect view, it builds one CommonGiftEffectEntity from the backpack notify and
 * adds it to that view. Seat views are looked up through the component, while the window position
 * helpers wrap the effect view itself.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.util.ScreenUtil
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
        // The receivers become a set, so a uid listed twice is passed only once. The gift image
        // size is 80dp converted to pixels for this screen.
        view.addEntity(
            CommonGiftEffectEntity(
                path = notify.previewUrl,
                giftImgSizePx = ScreenUtil.dpToPx(80),
                fromUid = notify.sender,
                toUidSet = notify.receivers.toSet(),
                startView = SendBackSeatViewLookup(comp),
                endViews = SendBackSeatViewsLookup(comp),
                windowLocation = SendBackWindowLocation(view),
                windowCenterLocation = SendBackWindowCenter(view),
            )
        )
    }
}
