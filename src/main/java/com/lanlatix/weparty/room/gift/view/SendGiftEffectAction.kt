/*
 * Adds a gift animation for a send-gift notify to an EffectView. Each call builds one
 * WeEffectEntity from the saved effect path with center-crop scaling and the device's active
 * state. It also passes an optional dynamic provider and a play listener that holds the notify and
 * the component.
 */
package com.lanlatix.weparty.room.gift.view

import android.widget.ImageView
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.weparty.module.gift.data.GiftDynamicEntity
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.getGiftAnimDynamicProvider

internal class SendGiftEffectAction(
    private val comp: RoomGiftComp,
    // 动画
    private val fetchEntity: List<GiftDynamicEntity>?,
    private val sendGiftNotify: SendGiftNotify,
    private val effectSavePath: String
) : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        val deviceState = comp.deviceViewModel
        val isDeviceActive = deviceState.isDeviceActive()
        val scaleType = ImageView.ScaleType.CENTER_CROP
        // With no entity list the provider is null, and that null is passed to the entity
        // unchanged.
        val weDynamicProvider = fetchEntity?.getGiftAnimDynamicProvider()
        val giftAnimLoadListener = GiftEffectPlayListener(sendGiftNotify, comp)
        // 0 and null fill the second and third positions; timeoutMS is 15000, so 15 seconds.
        val entity = WeEffectEntity(
            effectSavePath, 0, null, isDeviceActive, scaleType = scaleType, animDynamicProvider = weDynamicProvider,
            playListener = giftAnimLoadListener, timeoutMS = 15000L
        )
        view.addEntity(entity)
    }
}
