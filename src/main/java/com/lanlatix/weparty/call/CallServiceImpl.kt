/*
 * Implements the call module's service on top of the shared callManager and callMatchManager
 * singletons. Float views and match-entrance visibility come from callMatchManager's data. Hang-up
 * and reset launch leaveCall on the UI dispatcher and return at once. The media provider answers
 * conflict checks from callManager and settles a conflict by rejoining the call or leaving it.
 * Below API level 31 the service can also start and stop a keep-alive foreground service that
 * carries a call notification.
 */
package com.lanlatix.weparty.call

import android.content.Intent
import android.os.Build
import applog.Logger
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.media.MediaConfigProvider
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatData
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatView
import com.lanlatix.weparty.room.service.KeepForegroundService
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.call.ICallService
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import resource.ResourceUtils as ResourceUtil
import app.common.base.Result2
import app.bonus.typed.TypedItem

class CallServiceImpl : ICallService {
    /**
     * Returns itself, so the service is its own provider.
     */
    override fun getService(): ServiceProvider<ICallService> {
        return this
    }

    override fun releaseCall() {
        // Accessing the manager creates it
        callMatchManager
    }

    /**
     * Only CallMatchOrderFloatData is accepted; any other TypedItem makes the cast throw
     * ClassCastException.
     */
    override fun createFloatView(data: TypedItem): BaseFloatView {
        return CallMatchOrderFloatView(data as CallMatchOrderFloatData)
    }

    suspend fun isCallMatchShow(): Boolean {
        // Must run in a coroutine. A failed config fetch counts as a hidden entrance, so Failed
        // maps to false.
        val result = callMatchManager.getMatchConfig()
        return when (result) {
            is Result2.Success -> {
                result.data.isEntranceVisible()
            }
            is Result2.Failed -> false
        }
    }

    /**
     * Each read builds a new provider through getMediaOperator; nothing is cached.
     */
    override val musicPlayer: MediaConfigProvider get() = getMediaOperator()

    /**
     * Ends the user's side of the call, as a hang-up does.
     */
    override fun hangUp() {
        // Each call uses a new scope tied to no lifecycle, so hangUp returns before leaveCall
        // runs. It differs from reset only in passing true as the second argument.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            callManager.leaveCall(LeaveCallReason.INITIATIVE, true)
        }
    }

    /**
     * Leaves any call without a call screen to close.
     */
    override fun reset() {
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            callManager.leaveCall(LeaveCallReason.INITIATIVE, false)
        }
    }

    fun getMediaOperator(): MediaConfigProvider {
        return object : MediaConfigProvider {
            override fun getMediaId(): Long? {
                return callManager.getCallDuration()
            }

            override fun getMediaConflictConfig(): MediaConflictConfig {
                // Labels this media as the 1v1 chat type, with the localized voice-call name.
                return MediaConflictConfig(MediaInfo2(MediaType.CHAT_1V1.type, ResourceUtil.getString(R.string.call_voice)))
            }

            override fun isSameTypeConflict(): Boolean? {
                // A same-type conflict is reported exactly when a call is in progress.
                return callManager.isInCall()
            }

            override suspend fun checkConflict(): Result2<Any> {
                // Checking a conflict rejoins the current call and passes the manager's result
                // straight back.
                return callManager.rejoinCall()
            }

            override suspend fun getConflictResult(): Result2<Any> {
                // Settling a conflict leaves the call with ENTER_OTHER_MEDIA and reports Success
                // whatever leaveCall did.
                callManager.leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA, true)
                return Result2.Success(Any())
            }
        }
    }

    fun stopKeepCallForeground() {
        Logger.i("KeepForegroundService", "stopKeepCallForeground", null)
        // On API level 31 and above this method only logs.
        if (Build.VERSION.SDK_INT < 31) {
            try {
                val context = AppManager.getContext()
                context.stopService(Intent(context, KeepForegroundService::class.java))
            } catch (e: Exception) {
                Logger.e("KeepForegroundService", "stopKeepCallForeground, e:", e)
            }
        }
    }

    fun startKeepCallForeground() {
        Logger.i("KeepForegroundService", "startKeepCallForeground, keep call alive", null)
        if (Build.VERSION.SDK_INT < 31) {
            try {
                val context = AppManager.getContext()
                val intent = Intent(context, KeepForegroundService::class.java)
                // The action is set here, and the channel id, localized channel name, running text
                // and a fixed notification id go on next as extras, all before startService sends
                // the intent.
                intent.action = "com.partyjoy.weparty.KeepForeground"
                // The keep-alive service is the room's; it shows the call's own notification.
                KeepForegroundService.putNotification(
                    intent, "call_keep_foreground", ResourceUtil.getString(R.string.call_channel_name),
                    ResourceUtil.getString(R.string.call_notification_running), 0x6901
                )
                context.startService(intent)
            } catch (e: Exception) {
                Logger.e("KeepForegroundService", "startKeepCallForeground, e:", e)
            }
        }
    }
}
