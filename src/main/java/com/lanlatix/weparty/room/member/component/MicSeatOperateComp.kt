/*
 * View component behind one user's seat menu. It wires the kick, listen or invite, lock and mute
 * texts to their click listeners and keeps their labels matched to one mic seat's state. On create
 * it renders the seat from the seat view model's current data, attaches the listeners, and then
 * re-renders on every change of the seats LiveData. The listeners reach back through the internal
 * userId, micIndex and view models, so those values must stay valid for the life of the component.
 */
package com.lanlatix.weparty.room.member.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.room.data.MicSeatStatus
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.ui.binding3.LinearStatsBinding
import room.notify.MicSeatInfo
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils

class MicSeatOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LinearStatsBinding,
    internal val userId: Long,
    internal val micIndex: MicIndex
) : ViewComponent(lifecycleOwner) {

    internal val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    internal val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }


    override fun onCreate() {
        super.onCreate()

        // Renders immediately from the current seat data, so the labels are correct as soon as the
        // menu is created, before any LiveData update arrives.
        updateSeatState(seatViewModel.getSeatByIndex(micIndex))

        binding.fourthText.setOnClickListener(MicMuteClickListener(this))
        binding.secondText.setOnClickListener(MicSeatActionClickListener(this))
        binding.thirdText.setOnClickListener(MicLockClickListener(this))
        binding.firstText.setOnClickListener(KickOutClickListener(this))

        seatViewModel.micSeatsInfoLiveData.observe(viewLifecycleOwner) { infos ->
            val info = infos[micIndex.index] ?: return@observe
            updateSeatState(info)
        }
    }

    private fun updateSeatState(seat: MicSeatInfo) {
        // For example, a seat whose micIndex equals MicIndex.MIC_OFF.index hides both columns, and
        // its mute and lock labels are not refreshed.
        val needHideRefund = seat.micIndex == MicIndex.MIC_OFF.index

        // Mute and lock options are hidden for the MIC_OFF seat
        if (needHideRefund) {
            ViewVisibilityUtils.hide(binding.secondColumn)
            ViewVisibilityUtils.hide(binding.firstColumn)
        } else {
            ViewVisibilityUtils.show(binding.secondColumn)
            ViewVisibilityUtils.show(binding.firstColumn)

            // Mute and lock are both read from the single micStatus field, so at most one of the
            // Unmute and Unlock labels can show at a time.
            val isMute = seat.micStatus == MicSeatStatus.MUTE.status
            binding.fourthText.text = ResourceUtils.getString(if (isMute) R.string.common_un_mute else R.string.common_mute)

            val isLock = seat.micStatus == MicSeatStatus.LOCK.status
            binding.thirdText.text = ResourceUtils.getString(if (isLock) R.string.common_un_lock else R.string.common_lock)
        }

        // The listen or invite label is updated for every seat, MIC_OFF included. It reads Listen
        // only when this seat's occupant is the component's user.
        val isListen = seat.micUid == userId
        binding.secondText.text = ResourceUtils.getString(if (isListen) R.string.common_listen else R.string.common_invite)
    }
}
