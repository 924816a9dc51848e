/*
 * Lays out the Ludo room's eight seats, from the owner seat through MIC_7, by handing each bound
 * seat view to the base template under its mic index. Seat state comes from a fragment-scoped
 * RoomSeatViewModel. Opening the super mic does nothing, and no empty seat is ever offered. Mode
 * changes other than the Ludo mode go up to a LudoMicSeatFragment parent.
 */
package com.lanlatix.weparty.room.ludo.micseat.defaults

import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RoomMicMode
import com.lanlatix.weparty.room.databinding.FragmentLudoSeatsTemplateDefaultBinding
import com.lanlatix.weparty.room.ludo.micseat.LudoMicSeatFragment
import com.lanlatix.weparty.room.micseat.BaseSeatsTemplate
import com.lanlatix.weparty.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.data.MicIndex

class LudoDefaultSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_ludo_seats_template_default) {

    companion object {
        private const val TAG = "LudoDefaultSeatsTemplate"
    }

    private val binding: FragmentLudoSeatsTemplateDefaultBinding by viewBinding(FragmentLudoSeatsTemplateDefaultBinding::bind)

    override val viewModel by viewModels<RoomSeatViewModel>()

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
    }

    override fun openSuperMic(isAnchor: Boolean) {
    }

    /**
     * With null as the only result, callers never get a free unlocked seat from this template.
     */
    override fun findFirstUnlockEmptyMicSeat(): Pair<MicIndex, BaseDefaultSeatView>? {
        return null
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The Ludo mode itself is not forwarded. Any other parent type makes the cast give null,
        // so the call is skipped.
        if (mode != RoomMicMode.ROOM_MIC_LUDO_ROOM) {
            (parentFragment as? LudoMicSeatFragment)?.switchMicMode(mode, layout)
        }
    }
}
