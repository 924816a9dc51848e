/*
 * A bottom sheet that shows a room's admins as a list kept in adminUidList, which loadData seeds
 * from the room info. Each change to that list (loading, removing or adding admins) ends in
 * submitList, which rebuilds the rows, refreshes the count text and toggles the empty view. The
 * add button opens a single-pick user search, and its result comes back through
 * onSearchUserResult. That method checks the limit, drops uids that are already admins, and asks
 * memberViewModel to load the rest. Row binders call back into this fragment to remove an admin,
 * fetch member info or open a profile.
 */
package com.lanlatix.weparty.room.ludo.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.ApiResult
import base.ErrorInfo
import app.common.base.lazyNone as fastLazy
import resource.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.admin.RoomAdminActions
import com.lanlatix.weparty.room.admin.RoomAdminItemViewBinder
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.databinding.FragmentGameRoomAdminListBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import com.lanlatix.weparty.search.SearchUsersResultLifecycleObserver
import diff.RoomMemberDiffCallback
import listitem.ListItem
import memberaction.RoomMemberActionListener
import toast.ToastUtils

class GameRoomAdminListFragment : BottomDialogFragment(R.layout.fragment_game_room_admin_list), RoomMemberActionListener, RoomAdminActions {
    companion object {
        private const val TAG = "GameRoomAdminListFragment"
    }

    override val fgTag: String = TAG

    private val binding: FragmentGameRoomAdminListBinding by viewBinding(FragmentGameRoomAdminListBinding::bind)

    private val listAdapter: MultiTypeListAdapter<ListItem> by fastLazy { MultiTypeListAdapter(RoomMemberDiffCallback()) }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomMemberViewModelFactory() }

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomMemberViewModelFactory() }

    /**
     * Lazy, so requireActivity() runs only when the observer is first used in initViews, after the
     * fragment is attached.
     */
    private val searchUsersObserver by fastLazy {
        object : SearchUsersResultLifecycleObserver(requireActivity().activityResultRegistry) {
            override fun onUsersSelected(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    /**
     * Local copy of the admin uids that drives both the limit checks and the rows shown.
     */
    private val adminUidList = mutableListOf<Long>()

    override fun initViews() {
        super.initViews()
        // Falls back to 5 admins when the room sets no limit
        val maxAdminNum = attrViewModel.getRoomInfo()?.maxAdminNum ?: 5L
        listAdapter.register(RoomMember::class.java, RoomAdminItemViewBinder(this, this, true))
        // The count starts at 0 here, and submitList overwrites it with the real size once
        // loadData runs.
        binding.adminNumText.text = ResourceUtils.getString(R.string.room_admin_num, 0, maxAdminNum)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
        binding.addAdminBtn.setOnClickListener {
            // Example: with a limit of 5 and 5 admins, tapping shows the limit toast instead of
            // opening the search.
            if (adminUidList.size >= maxAdminNum) {
                ToastUtils.show(ResourceUtils.getString(R.string.room_add_admin_limit_tip, maxAdminNum))
            } else {
                searchUsersObserver.launch(maxSelectedNum = 1, pickTitle = ResourceUtils.getString(R.string.room_add_admin_tip, maxAdminNum))
            }
        }
        // Ties the search observer to the view lifecycle rather than the fragment's lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
        binding.emptyView.setTitleColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF984A00))
        updateEmptyView()
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.showEmpty(
                com.lanlatix.weparty.R.drawable.common_people_empty_ic,
                R.string.room_admin_empty)
        } else {
            binding.emptyView.hide()
        }
    }

    override fun loadData() {
        super.loadData()
        attrViewModel.getRoomInfo()?.adminList?.let {
            adminUidList.addAll(it)
        }
        submitList()
    }

    private fun submitList() {
        val maxAdminNum = attrViewModel.getRoomInfo()?.maxAdminNum ?: 5L
        binding.adminNumText.text = ResourceUtils.getString(R.string.room_admin_num, adminUidList.size, maxAdminNum)
        // Each row is built from the uid alone through RoomMember.of, and the diff callback
        // decides which rows change.
        val memberList = adminUidList.map { RoomMember.of(it) }
        listAdapter.submitList(memberList)
        updateEmptyView()
    }

    override fun onRemoveAdmin(uid: Long) {
        memberViewModel.removeAdmin(uid).observe(viewLifecycleOwner) {
            ToastUtils.logResult(it)
            if (it is ApiResult.Success) {
                // The uid is dropped only after the server reports success, so a failed request
                // leaves the row in place, and every copy of the uid is removed.
                adminUidList.removeAll { it == uid }
                submitList()
            }
        }
    }

    fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) return

        val maxAdminNum = attrViewModel.getRoomInfo()?.maxAdminNum ?: 5L
        // Example: limit 5, 4 admins, 2 picked gives 1 < 2, so the toast shows and nothing is
        // sent. This runs before duplicates are filtered, so picked uids that are already admins
        // still count against the free slots.
        if (maxAdminNum - adminUidList.size < list.size) {
            ToastUtils.show(ResourceUtils.getString(R.string.room_add_admin_limit_tip, maxAdminNum))
            return
        }

        val newAdminList = mutableListOf<Long>()
        list.forEach { uid ->
            if (!adminUidList.contains(uid)) {
                newAdminList.add(uid)
            }
        }
        // Stops when every picked uid is already an admin, so no request is made.
        if (newAdminList.isEmpty()) return

        memberViewModel.loadMembers(newAdminList).observe(viewLifecycleOwner) {
            // Whatever loadMembers returns is appended, and an empty result is shown as a generic
            // failure built from a default ErrorInfo.
            if (it.isNotEmpty()) {
                adminUidList.addAll(it)
                submitList()
            } else {
                ToastUtils.showResult(ApiResult.ApiResultFailure(ErrorInfo()))
            }
        }
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.getMemberInfo(uid).observe(viewLifecycleOwner) {
            // Any non-success result reaches the caller as null, and the callback runs each time
            // the observed result emits.
            callback(if (it is ApiResult.Success) it.data else null)
        }
    }

    override fun onMemberClick(member: RoomMember) {
        // Does nothing when the fragment is no longer attached. Otherwise the member's uid is
        // passed to the "/userProfile" route as "extra_uid".
        val activity = activity ?: return
        Router.createRequest(activity, "/userProfile")
            .apply { intent.putExtra("extra_uid", member.uid) }
            .route()
    }
}
