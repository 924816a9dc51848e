/*
 * Plays a couple effect on the room's effect view whenever the couple view model publishes couple
 * info, and keeps the on-mic couple manager in step. On create it subscribes to that stream and
 * then syncs the manager. A new intent clears the effect view and syncs again. Seat views for the
 * effect are looked up by user id through the seat manager.
 */
package com.lanlatix.weparty.room.couple

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.AppLifecycleListener
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.getLocation
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.viewmodel.EmotionViewModel
import com.lanlatix.weparty.room.couple.manager.getCoupleOnMicManager
import effect.CoupleEffectParams
import media.ChatRoomMediaRequest

class CoupleComp(private val lifecycleOwner: LifecycleOwner, private val coupleEffectView: EffectView, private val seatManager: ChatRoomMediaRequest) : ViewComponent(lifecycleOwner) {
    /**
     * Nullable and created lazily on first access; if creation yields null, no couple effects are
     * observed by this component.
     */
    private val coupleViewModel: EmotionViewModel? by lazy {
        AppLifecycleListener.createCoupleViewModel(viewModelOwner)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clears whatever effect the earlier room state left on the view before the manager is
        // re-synced.
        coupleEffectView.reset()
        syncOnMicManager()
    }

    private fun observerViewModel() {
        // Returns without registering anything if either the view model or its coupleInfo stream
        // is absent.
        val couple = coupleViewModel ?: return
        val coupleEvent = couple.coupleInfo ?: return
        coupleEvent.observe(viewLifecycleOwner, Observer {
            // Events whose type has no CoupleType mapping are dropped without playing.
            val coupleType = CoupleType.fromValue(it.type) ?: return@Observer
            val senderUid = it.partnerId
            val recipientUid = it.userId
            // Both users' ids go into recipientUid; seat views and the effect view's location are
            // resolved through the lambdas only when the effect calls them.
            coupleEffectView.play(CoupleEffectParams(
                imgUrl = "",
                senderHeight = 30f.dpToPx(),
                type = coupleType,
                recipientUid = listOf(recipientUid, senderUid),
                getSeatViewByUid = {
                    findSeatView(it)
                },
                getEffectViewLocation = {
                    coupleEffectView.getLocation()
                },
            ))
        })

    }

    override fun onCreate() {
        super.onCreate()
        // The observer is registered only here, so a new intent re-syncs without adding another
        // subscription.
        observerViewModel()
        syncOnMicManager()
    }

    private fun syncOnMicManager() {
        getCoupleOnMicManager().sync()
    }

    private fun findSeatView(uid: Long): View? {
        return seatManager.getSeatViewByUid(uid)
    }
}
