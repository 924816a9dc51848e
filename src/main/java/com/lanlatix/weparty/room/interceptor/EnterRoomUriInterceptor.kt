/*
 * Handles a route for entering a room. intercept first checks that the request context is a live
 * FragmentActivity. It then passes the request, wrapped in a RoomEntryInterceptor, to
 * enterRoomInner on the UI dispatcher. enterRoomInner works out which room to join from the intent
 * extras and skips the join if that room is already current. Otherwise it clears media conflicts
 * and joins behind a progress dialog. It then binds the view, opens a password dialog, or shows
 * the error and releases the entry. Every join attempt ends with a room quality stat event that
 * records the result and duration.
 */
package com.lanlatix.weparty.room.interceptor

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.switches.ActivityUtils
import app.common.base.Result2
import resource.ResourceUtils as StringResources
import app.panel.PanelListener
import app.rocket.panel.RocketPanel
import app.room.JoinRoomReq
import app.room.model2.JoinRoomRes
import app.toast.ResultToaster
import applog.Logger
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonFunctionBlockError
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.recently.manager.recentRoomListManager
import com.lanlatix.weparty.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.weparty.room.sdk.data.RoomJoinPwdError
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomQualityStatEvent
import com.lanlatix.weparty.stat.EnterRoomStatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routing.RealInterceptorChain
import room.share.event.ShareLinkEnterEvent

class EnterRoomUriInterceptor : RocketPanel {

    override fun setRocketListener(listener: PanelListener) {}

    override fun intercept(chain: RealInterceptorChain) {
        // A context that is not a FragmentActivity is handled like a missing one, because the
        // dialogs shown later need supportFragmentManager.
        val activity = chain.request.context as? FragmentActivity
        if (activity == null || ActivityUtils.isActivityDestroyed(activity)) {
            Logger.warn("tag_room_enter_room", "EnterRoomUriInterceptor, activity is null")
            return
        }

        // A new scope is built for each request, so the dialogs and view binding below run on the
        // UI dispatcher.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val finishActivity = chain.request.intent.getBooleanExtra("extra_success_finish_activity", false)
            enterRoomInner(activity, RoomEntryInterceptor(chain, false, activity, finishActivity, chain.request))
        }
    }

    private suspend fun enterRoomInner(activity: FragmentActivity, callback: RocketPanel.RocketPanelCallback) {
        // The cast expects the RoomEntryInterceptor built in intercept. Its request holds the
        // intent that every extra is read from.
        val roomEntry = callback as RoomEntryInterceptor
        val routeRequest = roomEntry.request
        val intent = routeRequest.intent

        // The room is chosen in priority order: a ready EnterRoomInfo extra, then the invite
        // codes, then a deep-link room_id. Each later step runs only while the info is still null.
        var enterRoomInfo: EnterRoomInfo? = intent.getParcelableExtra("extra_enter_room_info")

        if (enterRoomInfo == null) {
            var userCode = intent.getStringExtra("extra_invite_uid_code")
            var roomId = intent.getStringExtra("extra_invite_room_id_code")
            val shareScene = intent.getStringExtra("share_scene")
            // If either invite code is missing, both are replaced by the pair from
            // OperationModule.getDialogTexts(), and its second value is used as the room id. A
            // null pair leaves both codes null.
            if (userCode.isNullOrEmpty() || roomId.isNullOrEmpty()) {
                OperationModule.getDialogTexts().let {
                    userCode = it?.first
                    roomId = it?.second
                }
            }
            val inviteRoomId = roomId?.toLongOrNull()
            // Only a positive numeric id is accepted. For example, "42" gives room 42 tagged as a
            // share invite, while "0", "-5" or "abc" give null.
            enterRoomInfo = if (inviteRoomId != null && inviteRoomId > 0) {
                EnterRoomInfo(inviteRoomId, JoinRoomFrom.ROOM_SHARE_INVITE.from)
            } else {
                null
            }
        }

        if (enterRoomInfo == null) {
            val roomId = intent.getStringExtra("room_id")?.toLongOrNull()
            val inviterSid: String? = intent.getStringExtra("inviter_sid")
            // The share-link event is reported every time this fallback runs, even when room_id
            // turns out to be unusable.
            ShareLinkEnterEvent(CommonEventValue.Action.ENTER_ROOM).apply {
                // Missing values are reported as the text "null".
                roomIdParam.set(roomId.toString())
                inviterParam.set(inviterSid.toString())
            }.report()
            if (roomId != null && roomId > 0) {
                enterRoomInfo = EnterRoomInfo(roomId, JoinRoomFrom.DEEPLINK.from)
            }
        }

        // The zero check also catches an EnterRoomInfo passed directly in the intent with roomId
        // 0, which the earlier steps never validate.
        if (enterRoomInfo == null || enterRoomInfo?.roomId == 0L) {
            roomEntry.release()
            Logger.warn("tag_room_enter_room", "EnterRoomUriInterceptor, enterRoomInfo is null / roomId is 0, abort()")
            return
        }

        // Writing the resolved info back into the intent means later readers, including the
        // password dialog's arguments, see the same room and source.
        intent.putExtra("extra_enter_room_info", enterRoomInfo)

        // 相同房间无需做以下logic，直接返回
        roomService.getJoinController().getCurrentChannelId()?.takeIf { it == enterRoomInfo!!.roomId }?.let {
            // This path makes no media check or join call and reports no quality stat.
            roomEntry.bindView(routeRequest)
            return
        }

        val mediaResult = App.instance.mediaManager.conflictHandle(
            MediaInfo2(MediaType.CHAT_ROOM.type, StringResources.getString(R.string.room_chat))
        )
        // A failed media conflict check ends the flow and releases the entry before any dialog is
        // shown.
        if (mediaResult is Result2.Failed) {
            Logger.warn("tag_room_enter_room", "EnterRoomUriInterceptor, media conflict fail, abort()")
            callback.release()
            return
        }

        // With both listeners cleared, dismissing or cancelling the dialog triggers no extra
        // handling. The code dismisses it as soon as joinRoom returns, whatever the result.
        val progressDialog = ProgressDialog().apply {
            text = StringResources.getString(R.string.room_entering_room)
            onDismissListener = null
            onCancelListener = null
        }
        progressDialog.show(activity.supportFragmentManager, "ProgressDialog")

        WelnoNiaModule.prepare()

        // Elapsed realtime is monotonic, so wall-clock changes do not affect the measured
        // duration. For example, a start of 1000 ms and an end of 3400 ms report 2400.
        val startTime = SystemClock.elapsedRealtime()

        val joinRoomResult = roomService.getJoinController().joinRoom(
            JoinRoomReq(enterRoomInfo.roomId, enterRoomInfo.from, enterRoomInfo.password, false)
        )

        progressDialog.dismiss()
        // isSuccess is captured once here for the stat event at the end.
        val isSuccess = joinRoomResult is Result2.Success<*>

        when (joinRoomResult) {
            is Result2.Success<*> -> {
                Logger.info("tag_room_enter_room", "EnterRoomUriInterceptor, join room success, proceed()")
                // On success, the room is recorded as recent, gifts are prepared for this room,
                // the enter event is reported and the callback binds the view.
                recentRoomListManager.enterRoom(enterRoomInfo.roomId)
                GiftModule.apply {
                    setGiftAnimationEnabled(true)
                    preloadGifts()
                    selectGift(enterRoomInfo.roomId)
                }
                EnterRoomStatEvent().report()
                callback.bindView(routeRequest)
            }

            is Result2.Failed -> {
                Logger.warn("tag_room_enter_room", "EnterRoomUriInterceptor, join room fail(${joinRoomResult.error.serverCode}), abort()")
                when (joinRoomResult.error) {
                    is RoomJoinPwdError, is RoomJoinNeedPwdError -> {
                        (Router.getService("/room/enter_room_input_password") as BaseDialogFragment?)?.let { dialog ->
                            val bundle = intent.extras ?: Bundle().apply {
                                putParcelable("extra_enter_room_info", enterRoomInfo)
                            }
                            dialog.arguments = bundle
                            dialog.show(activity.supportFragmentManager)
                        }
                    }
                    else -> {
                        ResultToaster.show(activity, joinRoomResult)
                        // For a function-block error, the reason and expire values from a
                        // JoinRoomRes payload are passed on. Any other payload type passes nulls.
                        if (joinRoomResult.error is CommonFunctionBlockError) {
                            val data = joinRoomResult.error.data as? JoinRoomRes
                            AccountModule.setCredentials(data?.reason, data?.expire)
                        }
                        callback.release()
                    }
                }
            }

            else -> {}
        }

        // This event is reported after every join attempt. The room id and owner come from the
        // join controller's current state, so after a failure they reflect whatever room, if any,
        // is current at that moment.
        RoomQualityStatEvent(RoomQualityStatEvent.Action.JOIN_ROOM).apply {
            roomIdParam.set(roomService.getJoinController().getCurrentChannelId())
            ownerIdParam.set(roomService.getJoinController().getJoinedRoomInfo()?.ownerUid)
            result.set(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (joinRoomResult is Result2.Failed) {
                error.set(joinRoomResult.error.statError)
            }
            source.set(enterRoomInfo.from)
            duration.set(SystemClock.elapsedRealtime() - startTime)
        }.report()
    }
}
