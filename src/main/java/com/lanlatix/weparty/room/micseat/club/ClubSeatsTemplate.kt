/*
 * A mic-seat template for club rooms that binds an owner seat and one mic seat from its view
 * binding. It shares its view model at activity scope. On init it applies the current mic mode
 * pair from RoomModule, and it passes mode changes other than club-room mode up to the parent
 * ClubMicSeatFragment.
 */
package com.lanlatix.weparty.room.micseat.club

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentSeatsTemplateClubBinding
import com.lanlatix.weparty.room.micseat.BaseSeatsTemplate
import com.lanlatix.weparty.room.micseat.ClubMicSeatFragment
import com.lanlatix.weparty.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel

class ClubSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_club) {
    /**
     * Scoped to the activity through requireActivity, so fragments in the same activity get the
     * same RoomSeatViewModel instance.
     */
    override val viewModel: RoomSeatViewModel by viewModels<RoomSeatViewModel>({ requireActivity() })
    private val binding by viewBinding(FragmentSeatsTemplateClubBinding::bind)

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
    }

    override fun findFirstUnlockEmptyMicSeat(): Pair<MicIndex, BaseDefaultSeatView>? = null

    fun getAllSeatsContainer(): ConstraintLayout = binding.allSeatsContainer

    override fun initViews() {
        super.initViews()
        with(viewModel) {
            // The stored mode is applied only when getMicModePair returns a pair. The labelled
            // this points the call at the template's own switchMicMode inside the with block.
            RoomModule.getMicModePair()?.let { pair ->
                this@ClubSeatsTemplate.switchMicMode(pair.first, pair.second)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun openSuperMic(isOpen: Boolean, isForce: Boolean) {
        // NON FUNCTIONAL
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Club-room mode stops here. Other modes reach the parent only if it is a
        // ClubMicSeatFragment; otherwise the call is dropped.
        if(mode != RoomMicMode.ROOM_MIC_CLUB_ROOM) {
            (parentFragment as? ClubMicSeatFragment)?.switchMicMode(mode, layout)
        }
    }

    companion object {
        private const val TAG = "ClubSeatsTemplate"
    }
}
