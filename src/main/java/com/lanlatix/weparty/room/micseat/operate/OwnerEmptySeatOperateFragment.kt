/*
 * Bottom sheet for an empty mic seat that offers invite, lock or unlock, and mute or unmute.
 * onCreate fills micIndex from the arguments through Router. initViews wires the list. loadData
 * reads the seat from the activity-scoped RoomSeatViewModel to pick the toggle titles. A tap
 * re-reads the seat, sends the opposite lock or mute operation and closes the sheet. Invite
 * instead opens SeatInviteFragment as a child dialog for the same seat.
 */
package com.lanlatix.weparty.room.micseat.operate

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentSeatEmptyOwnerOperateBinding
import com.lanlatix.weparty.room.micseat.invite.SeatInviteFragment
import com.lanlatix.weparty.room.micseat.operate.OperateItem.InviteItem
import com.lanlatix.weparty.room.micseat.operate.OperateItem.LockItem
import com.lanlatix.weparty.room.micseat.operate.OperateItem.MuteItem
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.operateMic
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.lazyNone as unsafeLazy
import viewbinder.OperateItemViewBinder

class OwnerEmptySeatOperateFragment : BottomDialogFragment(R.layout.fragment_seat_empty_owner_operate), OperateItemListener {
    private val binding by viewBinding(FragmentSeatEmptyOwnerOperateBinding::bind)

    /**
     * Set by Router.inject in onCreate from the "extra_mic_seat_index" argument, and null when no
     * such argument was given.
     */
    var micIndex: MicIndex? = null

    override val fgTag: String = TAG

    private val adapter by unsafeLazy {
        MultiTypeAdapter(null)
    }

    /**
     * The view model is scoped to the activity, so this sheet reads and changes the same seat
     * state as the room screen that opened it.
     */
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    /**
     * A null micIndex falls back to MIC_OFF, so view model calls always get a non-null index.
     */
    private val opMicIndex get() = micIndex ?: MicIndex.MIC_OFF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills micIndex from the fragment arguments
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.operateList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The item binder gets this fragment as its OperateItemListener, so row taps come back to
        // onOperateItemClick.
        adapter.register(OperateItem::class.java, OperateItemViewBinder(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        val seatInfo = seatViewModel.getSeatByIndex(opMicIndex)
        // Titles mirror the current state: a locked seat shows unlock, and an unmuted seat shows
        // mute.
        adapter.items = listOf(InviteItem(), LockItem().apply {
            titleRes = if (seatInfo.isLocked()) com.lanlatix.weparty.R.string.common_un_lock else com.lanlatix.weparty.R.string.common_lock
        }, MuteItem().apply {
            titleRes = if (seatInfo.isMuted()) com.lanlatix.weparty.R.string.common_un_mute else com.lanlatix.weparty.R.string.common_mute
        })
        adapter.notifyDataSetChanged()
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        when (operateItem) {
            is InviteItem -> {
                val bundle = Bundle().apply {
                    // Passes micIndex as it is, so a null index reaches the invite dialog as null
                    // rather than MIC_OFF.
                    putSerializable("extra_mic_seat_index", micIndex)
                }
                // Creates the dialog through its no-argument constructor and shows it in
                // childFragmentManager, so it is nested under this sheet.
                val fragment = SeatInviteFragment::class.java.newInstance() as BaseDialogFragment
                fragment.arguments = bundle
                fragment.show(childFragmentManager)
            }
            is LockItem -> {
                // Reads the seat again at click time instead of reusing the loadData snapshot, so
                // the toggle follows the seat's state at the moment of the tap.
                val seat = seatViewModel.getSeatByIndex(opMicIndex)
                if (seat.isLocked()) {
                    seatViewModel.operateMic(MicOperate.MIC_UN_LOCK, opMicIndex)
                } else {
                    seatViewModel.operateMic(MicOperate.MIC_LOCK, opMicIndex)
                }
                // The sheet closes as soon as the operation is issued.
                dismiss()
            }
            is MuteItem -> {
                val seat = seatViewModel.getSeatByIndex(opMicIndex)
                if (seat.isMuted()) {
                    seatViewModel.operateMic(MicOperate.MIC_UN_MUTE, opMicIndex)
                } else {
                    seatViewModel.operateMic(MicOperate.MIC_MUTE, opMicIndex)
                }
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Also serves as this dialog's fgTag.
         */
        const val TAG = "OwnerEmptySeatOperateFragment"
    }
}
