/*
 * A bottom dialog that lets the user choose the room's text-chat mode. loadData asks
 * ChatMessageViewModel for the current status, and the userChatInfo observer turns the
 * ChatOperateRes into rows, marking as selected the row whose op equals textSwitchValue. A row
 * click comes back through RoomChatOpListener, sends roomChatOperate, shows the result as a toast
 * and closes the dialog on success.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone
import app.chat.message.ChatOperateRes
import app.chat.message.RoomChatOpItem
import room.attr.adapter.ChatOpAdapter
import room.listener.RoomChatOpListener
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.ChatOperate
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomChatSwitchBinding
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import toast.ToastUtils

class RoomChatSwitchFragment : BottomDialogFragment(R.layout.fragment_room_chat_switch), RoomChatOpListener {

    private val binding: FragmentRoomChatSwitchBinding by viewBinding(FragmentRoomChatSwitchBinding::bind)

    private var opList: List<RoomChatOpItem> = emptyList()

    private val listAdapter by lazyNone { MultiTypeListAdapter<RoomChatOpItem>() }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.btnCancel.setOnClickListener { dismiss() }
        // Passing this as the listener routes row clicks back to onRoomChatOpItemClick.
        listAdapter.register(RoomChatOpItem::class.java, ChatOpAdapter(this))
        binding.rvItem.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        chatMessageViewModel.getRoomChatStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.userChatInfo.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    val op = (it.data as ChatOperateRes).textSwitchValue
                    // If textSwitchValue matches no ChatOperate, chatOp is null and no row is
                    // marked selected; if it matches ROOM_CLOSE, only the second row is selected.
                    val chatOp = ChatOperate.values().firstOrNull { v -> v.op == op }
                    val tmp = arrayListOf<RoomChatOpItem>()
                    val psOp = ChatOperate.ROOM_OPEN
                    val psClose = ChatOperate.ROOM_CLOSE
                    tmp.addAll(listOf(
                        RoomChatOpItem(psOp, chatOp == psOp),
                        RoomChatOpItem(psClose, chatOp == psClose)
                    ))
                    // Official rooms get a third option, so their list has three rows instead of
                    // two.
                    if (it.data.officialRoom) {
                        val officialOp = ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN
                        tmp.add(RoomChatOpItem(officialOp, chatOp == officialOp))
                    }
                    // opList keeps the list most recently submitted to the adapter.
                    opList = tmp
                    listAdapter.submitList(opList)
                }
                is Result2.Failed -> {
                    // do nothing
                }
                else -> {}
            }
        }
    }

    override fun onRoomChatOpItemClick(item: RoomChatOpItem) {
        // Tapping the mode that is already active sends no request.
        if (item.selected) return
        val result = chatMessageViewModel.roomChatOperate(item.op)
        // Each click observes the LiveData that this call returns, so the toast shows every
        // result, failures included, and only a success dismisses.
        result.observe(viewLifecycleOwner) {
            ToastUtils.showResult(it)
            when (it) {
                is Result2.Success -> {
                    dismiss()
                }
                is Result2.Failed -> {
                    // do nothing
                }
                else -> {
                }
            }
        }
    }
}
