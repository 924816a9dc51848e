/*
 * A bottom sheet that lets the user pick the room's chat mode. At start it shows two unselected
 * options, then asks the view model for the current mode. When that request succeeds, the list is
 * rebuilt with the matching mode marked as selected. Tapping an unselected row sends an update,
 * shows a result toast and closes the sheet on success. Failures leave the sheet open and do
 * nothing else.
 */
package com.lanlatix.weparty.room.ludo.setting

import databinding.FragmentGameRoomChatSwitchBinding
import chatop.ChatOpItem
import common.RoomEvent
import app.common.base.lazyNone as fastLazy
import listener.ChatOpListener
import toast.ToastUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.room.chat.data.ChatOperate
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import decoration.SpaceItemDecoration
import dimen.dp

class GameRoomChatSwitchFragment : BottomDialogFragment(com.lanlatix.weparty.room.R.layout.fragment_game_room_chat_switch), ChatOpListener {
    private val binding by viewBinding(FragmentGameRoomChatSwitchBinding::bind)
    private var opList: List<ChatOpItem> = emptyList()
    private val listAdapter by fastLazy { MultiTypeListAdapter<ChatOpItem>() }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomMemberViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Each row reports taps through RoleListener(this), which leads back into
        // onRoomChatOpItemClick below.
        listAdapter.register(ChatOpItem::class.java, RoleListener(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(12.dp))
        }
        // Placeholder rows with nothing selected, so the sheet is not empty before
        // fetchChatOperate answers. It is replaced once the fetch succeeds.
        listAdapter.submitList(listOf(ChatOpItem(ChatOperate.ROOM_OPEN, false), ChatOpItem(ChatOperate.ROOM_CLOSE, false)))
    }

    override fun loadData() {
        super.loadData()
        chatMessageViewModel.fetchChatOperate()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.chatOperateEvent.observe(viewLifecycleOwner) {
            when (it) {
                is RoomEvent.Success -> {
                    val data = it.data
                    // For example, if the code maps to ROOM_CLOSE, only the second row is marked
                    // selected.
                    val operate = ChatOperate.fromCode(data.code)
                    val list = arrayListOf<ChatOpItem>()
                    list.addAll(
                        listOf(
                            ChatOpItem(ChatOperate.ROOM_OPEN, operate == ChatOperate.ROOM_OPEN),
                            ChatOpItem(ChatOperate.ROOM_CLOSE, operate == ChatOperate.ROOM_CLOSE),
                        )
                    )
                    // The third option is offered only when the server reports micAdminEnabled, so
                    // the list has either two or three rows.
                    if (data.micAdminEnabled) {
                        list += ChatOpItem(ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN, operate == ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN)
                    }
                    // Keeps the last list that was built from the server.
                    opList = list
                    listAdapter.submitList(opList)
                }
                is RoomEvent.Failure -> {

                }
                else -> {
                }
            }
        }
    }

    override fun onRoomChatOpItemClick(item: ChatOpItem) {
        // Tapping the mode that is already active sends no request.
        if (item.isSelected) {
            return
        }
        // Every tap starts a new request and adds a new observer, which is bound to the view's
        // lifecycle.
        chatMessageViewModel.updateChatOperate(item.operate).observe(viewLifecycleOwner) {
            // A toast appears for every emitted result, not only for success.
            ToastUtils.showResult(it)
            when (it) {
                is RoomEvent.Success -> dismiss()
                is RoomEvent.Failure -> {

                }
                else -> {}
            }
        }
    }
}
