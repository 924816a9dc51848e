/*
 * Bottom sheet that shows one switch row per entry of configTypes, each starting from the state
 * the room attribute controller reports. Toggling a row calls back into onSwitchChanged, which
 * sends the new value through the view model and observes the returned result. When the result
 * arrives, the open flag of every matching row is set and that row is redrawn, and a failure
 * message is toasted. initViews registers the row binder that renders the items loadData submits.
 */
package com.lanlatix.weparty.room.attr.setting

import toast.showToast as toast
import room.attr.adapter.RoomEffectSwitchAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import databinding.DialogRoomEffectSwitchBinding
import app.room.model2.RoomConfigSwitchData
import app.room.model2.configTypes

class RoomEffectSwitchDialog : BottomDialogFragment(R.layout.dialog_room_effect_switch), RoomEffectSwitchAdapter.OnSwitchChangedListener {

    private val binding: DialogRoomEffectSwitchBinding by viewBinding(DialogRoomEffectSwitchBinding::bind)
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    private val listAdapter by createLazy { MultiTypeListAdapter<RoomConfigSwitchData>() }

    override fun initViews() {
        super.initViews()
        // The row binder gets this dialog as its listener, so each toggle ends in onSwitchChanged.
        listAdapter.register(RoomConfigSwitchData::class.java, RoomEffectSwitchAdapter(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // The second argument to isSwitchOpen is false only for GLOBAL_ROOM_DECORATION_CONFIG and
        // true for every other type.
        listAdapter.submitList(configTypes.map { RoomConfigSwitchData(it, attrViewModel.getAttrController().isSwitchOpen(it.value, it != GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG)) })
    }

    override fun onSwitchChanged(configType: GlobalConfigType, open: Boolean) {
        // The switch state is sent as the string "1" or "0".
        val resultLiveData = attrViewModel.updateRoomConfig(configType.value, (if (open) 1 else 0).toString())
        resultLiveData.observe(viewLifecycleOwner) { result ->
            // The switch keeps the requested state only when the update succeeded
            val success = open == (result is Result2.Success)
            // Indices of matching rows are collected with -1 marking non-matches, so every row
            // with this configType is redrawn.
            listAdapter.items.mapIndexed { index, any ->
                if (any is RoomConfigSwitchData && any.configType == configType) {
                    any.open = success
                    return@mapIndexed index
                }
                return@mapIndexed -1
            }.filter { it != -1 }
                .forEach { listAdapter.notifyItemChanged(it) }
            if (result is Result2.Failed) {
                result.error.msg.toast()
            }
        }
    }
}
