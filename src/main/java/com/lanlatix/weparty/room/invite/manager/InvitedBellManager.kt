/*
 * Receives room-invite notifications from the network service and shows them one at a time as
 * floating views. It also keeps the latest notification on a countdown so callers can ask whether
 * a bell is active and route into its room. The receiver queues each notice and calls
 * showHeadline. There an AtomicBoolean gate keeps one view on screen, and the view's removal
 * callback frees the gate and pulls the next item. Separately, each notice with a positive
 * refreshTime replaces currentNotify and restarts a BellCountDownTimer over headlineState.
 * clearCurrentHeadline resets both.
 */
package com.lanlatix.weparty.room.invite.manager

import app.switches.ActivityUtils
import androidx.annotation.MainThread
import applog.Logger
import stats.invite.event.InviteBellEvent
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.isMainThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.invite.view.InvitedBellFloatView
import app.invite.InviteBellHeadline
import app.floatview.FloatViewFactory
import room.notify.InviteBellHeadlineData
import kotlinx.coroutines.launch
import app.common.base.lazyNone as fastLazy
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class InvitedBellManager : BaseFrame<FrameState>(), BellController {
    private val floatViewFactory = FloatViewFactory
    private val headlineQueue = ConcurrentLinkedQueue<InviteBellHeadlineData>()
    private val isShowing = AtomicBoolean(false)
    private val headlineState = InviteBellTimerState()
    private var currentNotify: InviteBellHeadlineData? = null

    init {
        // isBellShowing reads this flag, so it is given a value before the receiver is registered
        // and any notice arrives.
        headlineState.counting = AtomicBoolean(false)
        val notifyReceiver =
            object : Sendable<InviteBellHeadlineData> {
                override fun getTag() = "URI_NEW_ROOM_INVITE_SEND"
                override fun send(data: InviteBellHeadlineData) {
                    Logger.i(LOG_TAG,"handleInviteUserNotify, notify: $data , headlineQueue: $headlineQueue")
                    // The login check runs inside this coroutine only: a logged-out notice is
                    // never queued, but the second launch below still resets the current headline.
                    launch {
                        Logger.i(LOG_TAG, "addNotifyData, $data, isMainThread: ${isMainThread()}")
                        if (!AccountModule.isLoggedIn()) {
                            Logger.i(LOG_TAG, "addNotifyData return, for can't show")
                            return@launch
                        }
                        headlineQueue.add(data)
                        showHeadline()
                    }
                    // This timer path is independent of the display path. A notice whose
                    // refreshTime is 0 or less still clears the previous headline and leaves
                    // currentNotify null, so isBellShowing then returns false.
                    launch {
                        //1.先取消定时
                        clearCurrentHeadline()
                        if(data.refreshTime > 0 ){
                            currentNotify = data
                            headlineState.apply {
                                // refreshTime is in seconds; for example, 30 becomes 30000 ms for
                                // the timer.
                                val time = TimeUnit.SECONDS.toMillis(data.refreshTime)
                                // The old timer is cancelled before it is replaced so a single
                                // timer drives headlineState.
                                countDownTimer?.cancel()
                                val bellCountDownTimer = BellCountDownTimer(time, this)
                                countDownTimer = bellCountDownTimer
                                bellCountDownTimer.start()
                            }
                        }
                    }
                }

                // Only non-null notifications are handled
                override fun offer(data: InviteBellHeadlineData?): Boolean = data != null
            }
        App.instance.networkService.addListener(notifyReceiver)
    }
    companion object {
        private const val LOG_TAG = "tag_room_bell_invite"

        private fun InvitedBellManager.showHeadline() {
            // If a view is already showing, the new item stays queued and is picked up when that
            // view removes itself.
            if (!isShowing.compareAndSet(false, true))  return
            val headline = headlineQueue.poll()
            // An empty queue releases the gate so the next notice can show immediately.
            if (headline ==  null) { isShowing.set(false) }
            else {
                launch(Dispatcher.getUiDispatcher()) {
                    val view = (floatViewFactory.createFloatView(InviteBellHeadline(headline)) as? InvitedBellFloatView)?.apply {
                        onSelfRemovedCallback = {
                            Logger.i(LOG_TAG, "HeadlineFloatView, onSelfRemovedCallback")
                            launch {
                                isShowing.set(false)
                                // Freeing the gate and then calling showHeadline again drains the
                                // queue one view at a time.
                                showHeadline()
                            }
                        }
                    }
                    Logger.i(LOG_TAG, "add to window")
                    if (view != null) {
                        Logger.i(LOG_TAG, "add HeadlineFloatView")
                        WindowManagerProxy.getModeWindowManager().addView(view)
                        // The show event is reported only when a view was actually added to the
                        // window.
                        InviteBellEvent(CommonEventValue.Action.SHOW).apply {
                            roomIdKey.set(headline.roomId)
                            sidKey.set(ProfileModule.getCurrentUid().toString())
                        }.report()
                    }
                }
            }
        }

        /**
         * Setting counting to false makes isBellShowing report false until a new notice starts
         * another timer.
         */
        private fun clearCurrentHeadline(headlineManager: InvitedBellManager) {
            headlineManager.apply {
                currentNotify = null
                headlineState.apply {
                    countDownTimer?.cancel()
                    counting.set(false)
                }
            }

        }
    }

    /**
     * Only pending items and the gate are reset; a view already on screen and currentNotify are
     * left untouched.
     */
    override fun dismissBell() {
        launch {
            headlineQueue.clear()
            isShowing.set(false)
        }
    }

    @MainThread
    override fun postBellAction(block: () -> Unit) {
        // Without a current notice or a valid top activity, the method returns before block runs
        // and nothing is routed.
        val headline = currentNotify ?: return
        val curr = AppManager.getTopActivity() ?: return
        if (!ActivityUtils.isActivityValid(curr)) return
        block()
        val request = Router.createRequest(
            curr,
            "/room"
        )
        val intent = request.intent
        intent.putExtra("extra_invited_bell_enter_room", true)
        val enterRoomInfo = EnterRoomInfo(
            headline.roomId,
            JoinRoomFrom.ROOM_BELL_INVITE.from
        )
        intent.putExtra("extra_enter_room_info", enterRoomInfo)
        request.route()
        // All float views are removed once the room route has been started.
        WindowManagerProxy.getModeWindowManager().clearAll()
        InviteBellEvent(CommonEventValue.Action.BTN_CLICK).apply {
            roomIdKey.set(headline.roomId)
            sidKey.set(ProfileModule.getCurrentUid().toString())
            nextInvitedKey.set(true)
        }.report()
        // Clearing afterwards means the same notice cannot be acted on twice through isBellShowing
        // or postBellAction.
        launch {
            clearCurrentHeadline()
        }
    }

    override val bellState: InviteBellHeadlineData? get() = currentNotify

    /**
     * Returns true only while counting with a notice whose room is not the user's own. For
     * example, if roomId equals getOwnerId(), the result is false without clearing. When counting
     * is false or there is no notice, it also schedules a clear.
     */
    override val isBellShowing: Boolean get() {
        val state = currentNotify
        if (headlineState.counting.get() && state != null) {
            val roomId = state.roomId
            val selfOwnerRoomId = RoomModule.getOwnerId()
            return selfOwnerRoomId == null || roomId != selfOwnerRoomId
        }
        launch {
            clearCurrentHeadline()
        }
        return false
    }

    /**
     * This delegates to the companion so members and the init block can clear without passing the
     * manager.
     */
    private fun InvitedBellManager.clearCurrentHeadline() {
        Companion.clearCurrentHeadline(this)
    }
}
