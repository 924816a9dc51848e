package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentMicLayoutSelectBinding
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import room.attr.adapter.RoomMicLayoutAdapter
import room.notify.RoomMicLayoutItemData

/**
 * The joined room's mic layout choice (9 or 13 people), opened from the settings sheet's mic layout
 * row: the current layout shows as in use; picking another asks the server through the seat view
 * model and closes once it is set.
 */
class RoomMicLayoutSelectFragment : BottomDialogFragment(R.layout.fragment_mic_layout_select) {

    private val binding by viewBinding(FragmentMicLayoutSelectBinding::bind)
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    private val listAdapter by lazyNone { MultiTypeListAdapter<Any>() }

    override fun initViews() {
        super.initViews()
        listAdapter.register(RoomMicLayoutItemData::class.java, RoomMicLayoutAdapter(this))
        binding.micLayoutSelectRv.layoutManager = LinearLayoutManager(context)
        binding.micLayoutSelectRv.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        showLayouts(RoomModule.getMicModePair()?.second)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A refused change leaves the choice open with the layout in use still marked.
        roomSeatViewModel.micLayoutResult.observe(viewLifecycleOwner) { (layout, changed) ->
            if (changed) {
                showLayouts(layout)
                dismiss()
            }
        }
    }

    private fun showLayouts(current: RoomMicMode?) {
        listAdapter.submitList(LAYOUTS.map { RoomMicLayoutItemData(it, it == current) })
    }

    /** A row's tap (RoomMicItemClickListener): the layout in use stays as it is. */
    internal fun onRoomMicLayoutItemClick(item: RoomMicLayoutItemData) {
        if (!item.selected) {
            roomSeatViewModel.changeRoomMicLayout(item.layout)
        }
    }

    private companion object {
        val LAYOUTS = listOf(RoomMicMode.ROOM_MIC_8_LAYOUT, RoomMicMode.ROOM_MIC_12_LAYOUT)
    }
}
