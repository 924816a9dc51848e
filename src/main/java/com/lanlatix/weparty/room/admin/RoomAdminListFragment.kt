/*
 * Shows the room's admins in a bottom dialog and lets the user add admins through a user search,
 * up to a per-room cap, or remove them. adminUidList is the local record of who is an admin.
 * loadData seeds it from the room info, onSearchUserResult adds to it and onRemoveAdmin takes from
 * it, each only after the server answers. Every change goes through submitList, which turns the
 * uids into UserInfo rows for the adapter and refreshes the title count and the empty view.
 */
package com.lanlatix.weparty.room.admin

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.DownloadError
import app.common.base.Result2
import app.common.base.lazyNone as simpleLazy
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.member.listener.MemberListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import databinding.FragmentRoomAdminListBinding
import diffcallback.LikeRecordDiffCallback
import room.notify.ContentComparable
import resource.ResourceUtils
import searchusers.launchSearch
import toast.ToastUtils

/**
 * The same instance is passed as both listeners to RoomAdminItemViewBinder, so row actions come
 * back here. Member-list callbacks this screen has no use for answer with null, false or nothing.
 */
class RoomAdminListFragment : BottomDialogFragment(R.layout.fragment_room_admin_list), MemberListener, AdminOperaListener {

    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentRoomAdminListBinding::bind)
    private val listAdapter by simpleLazy { MultiTypeListAdapter<Any>(LikeRecordDiffCallback()) }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Lazy because requireActivity() only works once the fragment is attached.
     */
    private val searchUsersObserver by simpleLazy { SearchUsersObserver(this, requireActivity().activityResultRegistry) }

    /**
     * Admin uids in display order. The rows and the title count are built from this list, never
     * from the adapter's contents.
     */
    private val adminUidList = ArrayList<Long>()
    /**
     * Defaults to 5 until initViews reads the room's maxAdminNum.
     */
    private var adminCount = 5L

    override fun initViews() {
        super.initViews()
        val roomInfo = attrViewModel.getRoomInfo()
        // Falls back to 5 when no room info is available.
        adminCount = roomInfo?.maxAdminNum ?: 5
        listAdapter.register(UserInfo::class.java, RoomAdminItemViewBinder(this, this))
        // Shows a count of 0 until submitList writes the real number.
        binding.tvTitle.text = ResourceUtils.getString(R.string.room_admin_num, 0, adminCount)
        binding.rvAdmin.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
        binding.ivAdminRule.setOnClickListener { showAdminRule() }
        binding.btnAdd.setOnClickListener { addAdmin() }
        // Binds the search launcher to the view's lifecycle before any Add click can use it.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
        updateEmptyView()
    }

    override fun loadData() {
        super.loadData()
        val roomInfo = attrViewModel.getRoomInfo()
        roomInfo?.adminList?.let { adminUidList.addAll(it) }
        submitList()
    }

    private fun showAdminRule() {
        val dialog = RoomAdminDescriptionFragment::class.java.newInstance() as BaseDialogFragment
        dialog.arguments = null
        dialog.show(parentFragmentManager)
    }

    private fun addAdmin() {
        // For example, a cap of 5 with 5 admins already listed shows the limit toast and opens no
        // search.
        if (adminUidList.size >= adminCount) {
            ToastUtils.show(ResourceUtils.getString(R.string.room_add_admin_limit_tip, adminCount))
            return
        }
        val tips = ResourceUtils.getString(R.string.room_add_admin_tip, adminCount)
        launchSearch(searchUsersObserver, tips)
    }

    internal fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) return
        // Counts the raw selection before duplicates are dropped. With a cap of 5, 3 admins and 3
        // picked uids, 2 < 3 rejects the whole batch.
        if (adminCount - adminUidList.size < list.size) {
            ToastUtils.show(ResourceUtils.getString(R.string.room_add_admin_limit_tip, adminCount))
            return
        }
        val newList = ArrayList<Long>()
        // Uids that are already admins are skipped, so the server is asked only for new ones.
        list.forEach { uid ->
            if (!adminUidList.contains(uid)) {
                newList.add(uid)
            }
        }
        if (newList.isEmpty()) return
        // Only the uids the server returns as added are appended. An empty result is reported as a
        // failure.
        memberViewModel.addRoomAdmins(newList).observe(viewLifecycleOwner) { result ->
            if (result.isNotEmpty()) {
                adminUidList.addAll(result)
                submitList()
            } else {
                ToastUtils.showFailed(Result2.Failed(DownloadError()))
            }
        }
    }

    private fun submitList() {
        binding.tvTitle.text = ResourceUtils.getString(R.string.room_admin_num, adminUidList.size, adminCount)
        // toSet() removes duplicates from the request, while the rows still follow adminUidList
        // order. A uid with no returned info gets a default user, so every uid still has a row.
        memberViewModel.getRoomMembersInfo(adminUidList.toSet()).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                val roomMembers = result.data
                val newList = ArrayList<UserInfo>()
                adminUidList.forEach { uid ->
                    val info = roomMembers[uid] ?: UserInfo.createDefaultUser(uid, "")
                    newList.add(info)
                }
                listAdapter.submitList(newList)
            }
            // Runs whether or not the lookup succeeded.
            updateEmptyView()
        }
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_people_empty_ic, R.string.room_admin_empty)
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    override fun onRemoveAdmin(uid: Long) {
        memberViewModel.delRoomAdmin(uid).observe(viewLifecycleOwner) { result ->
            ToastUtils.handle(result)
            if (result is Result2.Success) {
                // The uid leaves the local list only after the server confirms. removeAll drops
                // every copy of it.
                adminUidList.removeAll { it == uid }
                submitList()
            }
        }
    }

    override fun getDiamonds(uid: Long): Long? {
        return null
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) { result ->
            callback(if (result is Result2.Success) result.data else null)
        }
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
        // The admin rows show no wish status: nothing answers.
    }

    override fun isFollowed(uid: Long): Boolean {
        return false
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return false
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return false
    }

    override fun onFollowClick(uid: Long) {
    }

    override fun onKickOutClick(member: UserInfo) {
    }

    override fun onMemberClick(member: UserInfo) {
        // Does nothing once the fragment is detached from its activity.
        val activity = activity ?: return
        Router.createRequest(activity, "/userProfile").apply {
            intent.putExtra("extra_uid", member.uid)
        }.route()
    }

    override fun onReportClick(uid: Long) {
    }

    companion object {
        private const val TAG = "RoomAdminListFragment"
    }
}
