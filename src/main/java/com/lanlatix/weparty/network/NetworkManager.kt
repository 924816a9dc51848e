/*
 * Keeps the app's socket connection and a periodic ping running while a user is logged in.
 * Monitoring starts at startup only if logged in, or after a failed login; it registers with the
 * network service, app lifecycle and network monitor, then connects only when logged in and in the
 * foreground. Connection state callbacks drive a float tip, a self-rescheduling ping loop, a
 * delayed channel leave and a rejoin on reconnect. dismissBell undoes these registrations, closes
 * the socket and stops the ping loop, while pingIntervalMs, connectJob and qualityStatEvent are
 * shared between the loop and the callbacks.
 */
package com.lanlatix.weparty.network

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.network.ConnectStateListener
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.stat.NetQualityStatEvent
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.BooleanCallback
import com.lanlatix.frame.util.networkMonitor
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.room.RoomModule
import app.common.base.Result2
import app.common.base.lazyNone
import app.floatview.FloatViewFactory
import app.ui.visibility.hide
import app.ui.visibility.show
import network.tips.NetworkDisconnectTip
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.obmebex.event.IncrementRetryRunnable
import net.obmebex.event.RecordLatencyRunnable

class NetworkManager : BaseFrame<FrameState>(), AppInitializer, AccountListener, ConnectStateListener,
    BooleanCallback, ActivityLifecycleListener {

    private val pingSocketService: PingApi by lazy { App.instance.networkService.create(PingApi::class.java) }

    // initial float view
    private val floatViewFactory by lazyNone { FloatViewFactory }
    private var floatView: BaseFloatView? = null

    private var connectJob: Job? = null

    private var qualityStatEvent: NetQualityStatEvent? = null

    /**
     * Starts at 10 seconds; after each successful ping it takes the server's interval, falling
     * back to 10 seconds when none is returned.
     */
    private var pingIntervalMs = 10 * 1000L
    /**
     * The ping is launched asynchronously and the runnable reschedules itself right away, so the
     * delay it reads may still be the value from before this ping's response.
     */
    private val pingRunnable: Runnable by lazy {
        Runnable {
            launch {
                val start = SystemClock.elapsedRealtime()
                val result = pingSocketService.ping(
                    PingReq(
                        status = hashMapOf<Int, String>().apply {
                            // Key 0 is "0" in background and "1" in foreground; key 1 is the
                            // active channel id, or an empty string when there is none.
                            put(0, if (AppManager.isBackGround) "0" else "1")
                            put(1, App.instance.mediaManager.getActiveChannelId()?.toString().orEmpty())
                        },
                        supportRtc = App.instance.mediaManager.getSupportedRtcTypes()
                    )
                )
                Logger.d("tag_ping", "ping res, ", result)
                when (result) {
                    is Result2.Success -> {
                        val event = qualityStatEvent
                        // Latency uses elapsedRealtime, which is monotonic and not shifted by
                        // wall-clock changes.
                        event?.postDelayed(RecordLatencyRunnable(event, SystemClock.elapsedRealtime() - start), 0)
                        pingIntervalMs = result.data.data?.interval ?: 10 * 1000L

                        // The elvis operator binds tighter than ==, so a null or 0 room id both
                        // mean not in a room; local media is then stopped if a channel is still
                        // active.
                        if (result.data.data?.inRoomId ?: 0L == 0L && App.instance.mediaManager.getActiveChannelId() != null) {
                            App.instance.mediaManager.stopMedia()
                        }
                    }
                    is Result2.Failed -> {
                        val event = qualityStatEvent
                        event?.postDelayed(IncrementRetryRunnable(event), 0)
                    }
                }
            }

            // Cancelling first keeps at most one pending ping.
            cancelPost(pingRunnable)
            postDelayed(pingRunnable, pingIntervalMs)
        }
    }

    override fun initialize(application: Application) {
        AccountModule.registerListener2(this)
        if (AccountModule.isLoggedIn()) {
          startNetworkMonitor()
        }
    }

    /**
     * Skips connecting when logged out or in background; a later true result or app config check
     * retries.
     */
    private fun connectSocket() {
        if (!AccountModule.isLoggedIn()) {
            return
        }
        if (AppManager.isBackGround) {
            Logger.i("tag_network", "socketConnect, background")
            return
        }
        App.instance.networkService.connect()
    }

    override fun onKickedOut(verifyCode: String) {
    }

    override fun checkAppConfig() {
        connectSocket()
    }

    override fun onLoginFailed() {
        startNetworkMonitor()
    }

    /**
     * Teardown reverses startNetworkMonitor: drops the stat event, closes the socket and removes
     * every listener before stopping pings.
     */
    override fun dismissBell() {
        qualityStatEvent?.dismissBell()
        qualityStatEvent = null
        App.instance.networkService.close(ISocket.CloseCode.NORMAL)
        App.instance.networkService.removeNetworkManager(this)
        AppManager.removeCallback(this)
        networkMonitor.removeListener(this)

        runOnUiThread {
            floatView?.hide()
        }
        cancelPost(pingRunnable)
    }

    override fun onAppStart() {
    }

    /**
     * Only a true result triggers a connect attempt; false is ignored here.
     */
    override fun onResult(enabled: Boolean) {
        if (enabled) {
            connectSocket()
        }
    }

    override fun onConnectStateChanged(connectState: ISocket.ConnectState, reason: ISocket.ConnectStateReason) {
        if (connectState == ISocket.ConnectState.DISCONNECT) {
            // show the disconnected float view
            runOnUiThread {
                (floatView ?: floatViewFactory.createFloatView(NetworkDisconnectTip()).also { floatView = it })?.show()
            }
            cancelPost(pingRunnable)
            // A non-null job means a leave countdown is already pending, so repeated disconnects
            // don't restart it; the leave fires 20 seconds after the first one.
            if (connectJob == null) {
                // leave the room if the socket stays closed for a while
                connectJob = launch {
                    delay(20 * 1000L)
                    RoomModule.leaveChannel(LeaveChannelReason.SOCKET_CLOSED)
                }
            }
        } else {
            runOnUiThread {
                floatView?.hide()
            }
            // States other than CONNECTED and DISCONNECT only hide the tip.
            if (connectState == ISocket.ConnectState.CONNECTED) {
                cancelPost(pingRunnable)
                // On connect the ping loop restarts immediately, the pending leave is cancelled
                // and the channel is rejoined; a failed rejoin is only logged.
                postDelayed(pingRunnable, 0)
                connectJob?.cancel()
                connectJob = null
                launch {
                    val result = RoomModule.joinChannel(JoinChannelReason.SOCKET_RECONNECTED)
                    if (result is Result2.Failed) {
                        Logger.i("tag_network", "joinChannel failed", result)
                    }
                }
            }
        }
    }

    private fun startNetworkMonitor() {
        // A fresh stat event replaces any previous one each time monitoring starts.
        qualityStatEvent = NetQualityStatEvent(NetQualityStatEvent.Action.RTT)
        App.instance.networkService.addNetworkManager(this)
        connectSocket()

        AppManager.addCallback(this)
        networkMonitor.addListener(this)
    }

}
