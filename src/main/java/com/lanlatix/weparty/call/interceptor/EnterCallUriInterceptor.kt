/*
 * Handles a routed request to enter a voice call. intercept requires a FragmentActivity context,
 * requests RECORD_AUDIO and hands the result to RecordAudioResultConsumer, which runs enterRoom
 * when permission is granted. enterRoom reads the EnterCallInfo from the intent and checks for an
 * RTC media conflict. It then leaves any current call and joins the new one behind a progress
 * dialog. Finally it either binds the request or releases the callback.
 */
package com.lanlatix.weparty.call.interceptor

import androidx.fragment.app.FragmentActivity
import applog.Logger
import app.common.base.Result2 as Result
import calldata.JoinCallRequest
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.permission.PermissionRequester
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.stat.CallStatEvent
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import com.lanlatix.weparty.module.gift.GiftModule
import app.switches.ActivityUtils
import app.panel.PanelListener
import app.rocket.panel.RocketPanel
import resource.ResourceUtils
import routing.RealInterceptorChain
import app.toast.ResultToaster

/**
 * 接通语聊钩子
 */
class EnterCallUriInterceptor : RocketPanel {

    override fun setRocketListener(listener: PanelListener) {}

    override fun intercept(chain: RealInterceptorChain) {
        // The permission request and the progress dialog both need a FragmentActivity. Any other
        // context ends routing here and leaves the chain uncalled.
        val activity = chain.request.context as? FragmentActivity
        if (activity == null) {
            Logger.log("tag_call_enter", "EnterCallUriInterceptor, activity is null", null)
            return
        }
        // 申请录音权限
        val permissionRequest = PermissionRequester(activity)
        permissionRequest.request("android.permission.RECORD_AUDIO")
            .subscribe(RecordAudioResultConsumer(chain, this, activity))
    }

    suspend fun enterRoom(activity: FragmentActivity, callback: RocketPanel.RocketPanelCallback) {
        // The callback also supplies the routed request. Its intent carries the call info and the
        // finish flag, which defaults to false.
        val request = callback.getContent()
        val intent = request.intent
        val enterCallInfo = intent.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")
        val finishActivity = intent.getBooleanExtra("extra_success_finish_activity", false)
        if (enterCallInfo == null) {
            callback.release()
            Logger.log("tag_call_enter", "EnterCallUriInterceptor, enterCallInfo is null", null)
            return
        }
        val currentRoomId = callManager.getCallDuration()
        // If the value from callManager equals the target roomId, the join is skipped. The request
        // is bound as is, and the activity is finished if asked.
        val isEnterRoomIdSameToCurrentRoomId = currentRoomId == enterCallInfo.roomId
        if (isEnterRoomIdSameToCurrentRoomId) {
            callback.bindView(request)
            if (finishActivity && !ActivityUtils.isActivityDestroyed(activity)) {
                activity.finish()
            }
            return
        }
        // A Failed result from conflictHandle for a 1v1 voice chat means another media session
        // still holds RTC.
        val isConflict = App.instance.mediaManager.conflictHandle(
            MediaInfo2(MediaType.CHAT_1V1.type, ResourceUtils.getString(R.string.call_voice))
        ) is Result.Failed

        // 语聊进入 RTC 资源冲突，RTC 已经占用
        if (isConflict) {
            // When another media session holds RTC, release the callback and return.
            callback.release()
            return
        }

        // Only a positive current id counts as an active call, so null or 0 skips leaving.
        if (currentRoomId != null && currentRoomId > 0) {
            callManager.leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA, false)
        }

        val progressDialog = ProgressDialog()
        progressDialog.text = ResourceUtils.getString(R.string.call_entering_call)
        progressDialog.onDismissListener = null
        progressDialog.onCancelListener = null
        progressDialog.show(activity.supportFragmentManager, "ProgressDialog")
        // joinCall suspends while the dialog is shown, and the dialog is dismissed once it
        // returns.
        val enterRet = callManager.joinCall(
            JoinCallRequest(
                enterCallInfo.roomId,
                enterCallInfo.from
            )
        )
        progressDialog.dismiss()
        if (enterRet is Result.Success) {
            // The activity can be destroyed during the suspended join. In that case the request is
            // moved to the top activity, and finish is skipped.
            val destroyed = ActivityUtils.isActivityDestroyed(activity)
            if (destroyed) {
                request.context = AppManager.getTopActivity()
            }
            callback.bindView(request)
            if (finishActivity && !destroyed) {
                activity.finish()
            }
            GiftModule.setGiftAnimationEnabled(true)
        }

        if (enterRet is Result.Failed) {
            callback.release()
            ResultToaster.show(activity, enterRet)
        }

        // 接通语音请求进入房间埋点打点
        val joinCallEvent = CallStatEvent(CallStatEvent.Action.JOIN_CALL)
        joinCallEvent.roomId.set(enterCallInfo.roomId)
        joinCallEvent.result.set(
            if (enterRet is Result.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
        )
        if (enterRet is Result.Failed) {
            joinCallEvent.errorReason.set(enterRet.error.statError)
        }
        joinCallEvent.source.set(enterCallInfo.from.from)
        joinCallEvent.report()
    }
}
