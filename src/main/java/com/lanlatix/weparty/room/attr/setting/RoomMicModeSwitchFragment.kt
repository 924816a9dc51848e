/*
 * Shows a bottom dialog whose content view, when tapped, switches the room's mic mode to normal
 * through the seat view model and then closes the dialog.
 */
package com.lanlatix.weparty.room.attr.setting

import app.ui.binding3.DualLayoutBinding
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class RoomMicModeSwitchFragment : BottomDialogFragment(R.layout.fragment_room_mic_mode_switch) {
    private val binding by viewBinding(DualLayoutBinding::bind)
    override fun getFgTag() = "RoomMicModeSwitchFragment"

    /**
     * Scoped to the host activity, so this dialog changes the same view model instance that the
     * activity's other fragments use.
     */
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Only ROOM_MIC_NORMAL can be chosen here, and the dialog closes right after the change is
        // requested.
        binding.content.setOnClickListener {
            roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_NORMAL)
            dismiss()
        }
    }
}
