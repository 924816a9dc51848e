/*
 * Bottom dialog listing the actions for one mic seat: take it, invite someone, lock or unlock, and
 * mute or unmute. Router.inject in onCreate fills micIndex. initViews wires the adapter, and
 * loadData builds four OperateItem rows whose lock and mute titles follow the seat's state in the
 * activity-scoped RoomSeatViewModel. Clicks return through OperateItemListener and become seat
 * view-model calls. The dialog then closes, except for invite, which opens SeatInviteFragment as a
 * child dialog.
 */
package com.lanlatix.weparty.room.micseat.operate

import viewbinder.OperateItemViewBinder
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentSeatEmptyAdminOperationBinding
import com.lanlatix.weparty.room.micseat.invite.SeatInviteFragment
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.operateMic
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class AdminEmptySeatOperationFragment : BottomDialogFragment(R.layout.fragment_seat_empty_admin_operation),
    OperateItemListener {

    companion object {
        const val TAG = "AdminEmptySeatOperationFragment"
    }

    override val fgTag: String = TAG

    private val binding: FragmentSeatEmptyAdminOperationBinding by viewBinding(FragmentSeatEmptyAdminOperationBinding::bind)
    private val adapter: MultiTypeAdapter by lazyNone { MultiTypeAdapter(null) }

    /**
     * Scoped to the host activity, so it is the same seat state other fragments of that activity
     * see.
     */
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    var micIndex: MicIndex? = null

    /**
     * Falls back to MIC_OFF when nothing was injected, so every lookup and operation then targets
     * that value.
     */
    private fun getOpMicIndex(): MicIndex = micIndex ?: MicIndex.MIC_OFF

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.operateList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(OperateItem::class.java, OperateItemViewBinder(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // The seat is read once, so the titles show its state at load time only.
        val seat = seatViewModel.getSeatByIndex(getOpMicIndex())
        val list = mutableListOf<OperateItem>()
        list.add(OperateItem.CustomItem(titleRes = com.lanlatix.weparty.R.string.common_on_mic))
        list.add(OperateItem.InviteItem())
        list.add(OperateItem.LockItem().apply {
            titleRes = if (seat.isLocked()) com.lanlatix.weparty.R.string.common_un_lock else com.lanlatix.weparty.R.string.common_lock
        })
        list.add(OperateItem.MuteItem().apply {
            titleRes = if (seat.isMuted()) com.lanlatix.weparty.R.string.common_un_mute else com.lanlatix.weparty.R.string.common_mute
        })
        // Replacing the whole list needs a full notifyDataSetChanged.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the router set injected fields such as micIndex, which getOpMicIndex reads.
        Router.inject(this)
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        // While LevelModule.isLevelEnabled() is true, every click is ignored and the dialog stays
        // open.
        if(LevelModule.isLevelEnabled()){
            return
        }
        when (operateItem) {
            is OperateItem.LockItem -> {
                // Re-reads the seat at click time instead of trusting the title from loadData. For
                // example, if the seat was locked after loading, this still sends MIC_UN_LOCK.
                if (seatViewModel.getSeatByIndex(getOpMicIndex()).isLocked()) {
                    seatViewModel.operateMic(MicOperate.MIC_UN_LOCK, getOpMicIndex())
                } else {
                    seatViewModel.operateMic(MicOperate.MIC_LOCK, getOpMicIndex())
                }
                dismiss()
            }

            is OperateItem.MuteItem -> {
                if (seatViewModel.getSeatByIndex(getOpMicIndex()).isMuted()) {
                    seatViewModel.operateMic(MicOperate.MIC_UN_MUTE, getOpMicIndex())
                } else {
                    seatViewModel.operateMic(MicOperate.MIC_MUTE, getOpMicIndex())
                }
                dismiss()
            }

            is OperateItem.InviteItem -> {
                val bundle = Bundle()
                // Passes the raw micIndex, which may be null, rather than the MIC_OFF fallback.
                bundle.putSerializable("extra_mic_seat_index", micIndex)
                // Created by reflection and shown on childFragmentManager, so it sits under this
                // dialog, which stays open.
                val fragment = SeatInviteFragment::class.java.newInstance() as BaseDialogFragment
                fragment.arguments = bundle
                fragment.show(childFragmentManager)
            }

            is OperateItem.CustomItem -> {
                // Seats the current user by their own uid through seatOperate, unlike lock and
                // mute, which use operateMic.
                seatViewModel.seatOperate(MicOperate.MIC_ON, getOpMicIndex(), ProfileModule.getSelfUid())
                dismiss()
            }
        }
    }

}
