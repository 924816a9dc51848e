/*
 * Player callbacks for a gift effect that drive the edge flash slot of the gift component. A play
 * start shows the slot with the gift's flash url and round value, or removes the slot when the url
 * is empty. Completion releases and clears the slot's views, then removes the slot. Error and
 * infinite-loop events are handed to the proxy listener.
 */
package com.lanlatix.weparty.room.gift.view

import android.widget.ImageView
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import java.lang.reflect.Proxy
import app.callback2.PlayerListener

class GiftEffectPlayListener(
    private val sendGiftNotify: SendGiftNotify,
    private val giftComp: RoomGiftComp,
) : PlayerListener {

    // Callbacks not handled here are forwarded to a no-op proxy
    private val playListener = Proxy.newProxyInstance(
        PlayerListener::class.java.classLoader,
        arrayOf(PlayerListener::class.java), NoOpInvocationHandler
    ) as PlayerListener

    override fun onComplete() {
        if (!giftComp.isFinishedOrDetached()) return
        val edgeFlashView = giftComp.edgeFlashEffectView.value
        edgeFlashView.view {
            // Cleanup runs on the held view first, and remove() then drops the slot itself.
            it.releaseViews()
            it.removeAllViews()
        }
        edgeFlashView.remove()
    }

    override fun onError(code: Int) {
        playListener.onError(code)
    }

    override fun onInfiniteLoop() {
        playListener.onInfiniteLoop()
    }

    override fun onPlayStart() {
        if (!giftComp.isFinishedOrDetached()) return
        val flowLightUrl = sendGiftNotify.gitInfo.flashUrl
        val edgeFlashView = giftComp.edgeFlashEffectView.value
        // An empty flash url means this gift has no edge flash, so the slot is removed rather than
        // shown.
        if (flowLightUrl.isNotEmpty()) {
            edgeFlashView.show()
            edgeFlashView.view {
                // The effect is stretched with FIT_XY, and it is muted whenever deviceViewModel
                // reports the device as inactive.
                it.setEffectUrl(
                    sendGiftNotify.gitInfo.flashUrl,
                    sendGiftNotify.gitInfo.round,
                    scaleType = ImageView.ScaleType.FIT_XY,
                    mute = !giftComp.deviceViewModel.isDeviceActive(),
                )
            }
        } else {
            edgeFlashView.remove()
        }
    }
}
