/*
 * Handles entering a room through a bell invite and shows the owner's bell countdown. On create
 * and on each new intent, the same handler reads the bell-entry extra. A non-owner who joined by
 * bell invite, with the extra set, confirms the join when the owner seat is empty. An owner
 * instead gets a countdown fed from the bell view model's live data, a tap handler that opens the
 * guide dialog, a data load, and a guide dialog posted one second later. The pending guide
 * runnable is removed before each re-post and on destroy.
 */
package com.lanlatix.weparty.room.invite

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout
import com.lanlatix.weparty.room.invite.viewmodel.RoomInvitedBellViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import java.util.concurrent.TimeUnit

class RoomInvitedBellComp(lifecycleOwner: LifecycleOwner, layoutInviteBell: RoomInvitedBellTimeLayout) : BaseRoomComp(lifecycleOwner) {

    private val timeLayout: RoomInvitedBellTimeLayout = layoutInviteBell

    private val bellViewModel: RoomInvitedBellViewModel by activityViewModels()

    private val memberViewModel by activityViewModels<RoomMemberViewModel>()

    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    private var guideRunnable: Runnable? = null

    /**
     * Guards the observe call so repeated handling from onNewIntent does not add a second observer
     * to the same live data.
     */
    private var bellObserved = false

    // 邀请铃铛进入房间
    private fun handleInvitedBellEntry(invitedBellEnterRoom: Boolean?) {
        // Resources are released on every entry, for owners and non-owners alike, before anything
        // else runs.
        timeLayout.releaseResources()
        if (!memberViewModel.isSelfOwner()) {
            val currentFrom = roomService.getRoomState().joinFrom // 当前进入房间方式
            if (JoinRoomFrom.ROOM_BELL_INVITE.from == currentFrom && invitedBellEnterRoom == true) {
                // 检查房主麦位
                if (seatViewModel.getSeatByIndex(MicIndex.OWNER).isEmpty()) {
                    // Writes false back to the activity's intent, so later reads of that intent do
                    // not confirm the join again.
                    activity?.intent?.putExtra("extra_invited_bell_enter_room", false)
                    bellViewModel.sendConfirmJoinRoom()
                }
            }
            return
        }
        if (!bellObserved) bellViewModel.inviteBellDataLive.observe(viewLifecycleOwner) {
            if (it.refreshTime > 0 && memberViewModel.isSelfOwner()) {
                // The refresh time is in seconds, so 90 becomes 90000 ms for the layout.
                val duration = TimeUnit.SECONDS.toMillis(it.refreshTime)
                timeLayout.resetTime(duration)
            }
        }
        bellObserved = true
        timeLayout.setOnClickListener {
            RoomInviteBellGuideDialogFragment().show(fragmentManager)
        }
        bellViewModel.loadInviteBellData()
        // Cancels any guide still queued from an earlier entry, so at most one is pending.
        guideRunnable?.let { removeFromUiThread(it) }
        if (RoomLocalService.shouldShowInvitedBellGuideDialog) {
            guideRunnable = Runnable {
                val roomInfo = roomService.getRoomState().getRoomInfo()
                val newRoom = roomInfo?.isNewRoom
                // The flag is checked again when the runnable runs, because it may have been
                // cleared during the delay.
                if (RoomLocalService.shouldShowInvitedBellGuideDialog && newRoom == true) {
                    RoomLocalService.shouldShowInvitedBellGuideDialog = false
                    RoomInviteBellGuideDialogFragment().show(fragmentManager)
                }
            }
        }
        guideRunnable?.let { postToUiThreadDelayed(it, 1000) }
    }

    override fun onCreate() {
        super.onCreate()
        // 检查是否是铃铛邀请进入房间
        val roomIntent = activity?.intent
        val invitedBellEnterRoom = roomIntent?.getBooleanExtra("extra_invited_bell_enter_room", false)
        handleInvitedBellEntry(invitedBellEnterRoom)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val invitedBellEnterRoom = intent?.getBooleanExtra("extra_invited_bell_enter_room", false)
        handleInvitedBellEntry(invitedBellEnterRoom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a queued guide so the dialog cannot open after this component is destroyed.
        guideRunnable?.let { removeFromUiThread(it) }
    }
}
