/*
 * Shows a bottom dialog listing the room's members who can be invited to a mic seat, with local
 * keyword filtering. The member view model's list is observed into `members`, and the current user
 * and the owner are dropped from it. Search text filters that cached list into the adapter, and
 * clearing the text restores it. A row click sends `MIC_INVITE` for `micIndex` through the
 * activity-scoped seat view model, then closes the dialog. `emptyText` is visible only while a
 * search is active.
 */
package com.lanlatix.weparty.room.micseat.invite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.MemberListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import app.ui.binding3.RefreshListBinding2
import keyboard.hideKeyboard
import member.invite.adapter.MemberAdapter
import member.invite.adapter.MemberDiffCallback
import resource.ResourceUtils
import toast.ToastUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class SeatInviteFragment : BottomDialogFragment(R.layout.fragment_seat_invite), MemberListener {

    companion object {
        private const val TAG = "SeatInviteFragment"
    }

    /**
     * Set by the caller before showing. If it is still null on a click, no invite is sent but the
     * dialog still closes.
     */
    var micIndex: MicIndex? = null
    override val fgTag: String = TAG
    private val binding by viewBinding(RefreshListBinding2::bind)
    /**
     * Only `UserInfo` rows are registered (in initViews), and their click callbacks come back to
     * this fragment as the `MemberListener`.
     */
    private val adapter by fastLazy { MultiTypeListAdapter(MemberDiffCallback()) }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    /**
     * Activity-scoped, so the invite goes to the same seat state the room screen holds, while
     * `memberViewModel` belongs to this dialog.
     */
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private var members = listOf<UserInfo>()

    override fun initViews() {
        super.initViews()
        // Pull-to-refresh and load-more are off because the list arrives whole from the observer
        // and is filtered locally.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(UserInfo::class.java, MemberAdapter(this))
        binding.recyclerView.adapter = adapter
        binding.searchInput.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                v.hideKeyboard()
                search()
                return@setOnKeyListener true
            }
            false
        }
        // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
        binding.searchInput.addTextChangedListener(object : TextWatcher by Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> Unit }
        ) as TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only text counts as empty. For example, "  " trims to "" and restores
                // the full list instead of searching.
                if (s.toString().trim().isEmpty()) {
                    finishSearch()
                } else {
                    search()
                }
            }
        })
        binding.emptyText.setOnClickListener {
            // `setText("")` fires afterTextChanged, which calls finishSearch and so hides this
            // view again.
            binding.searchInput.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun observeViewModel() {
        // `members` is the unfiltered source for every later search and for restoring the list
        // after one.
        // Asking for the list loads it (a failed load gives an empty list).
        memberViewModel.getRoomMemberList().observe(viewLifecycleOwner) {
            // A fresh mutable copy, so the removals below leave the observed value untouched. The
            // `MutableList` casts rely on this.
            members = it.toMutableList()
            // The current user and the room owner cannot be invited to a seat.
            val self = members.find { member -> member.uid == ProfileModule.getSelfUid() }
            if (self != null) (members as MutableList).remove(self)
            // `find` and `remove` take only the first match, so one owner entry is dropped.
            val owner = members.find { member -> memberViewModel.isOwner(member.uid) }
            if (owner != null) (members as MutableList).remove(owner)
            adapter.submitList(members)
        }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun onMemberClick(member: UserInfo) {
        micIndex?.let {
            // The member's uid is the invite target and `it` is the seat.
            seatViewModel.seatOperate(MicOperate.MIC_INVITE, it, member.uid)
        }
        dismiss()
    }

    override fun onFollowClick(uid: Long) {
    }

    override fun onReportClick(uid: Long) {
    }

    override fun onKickOutClick(member: UserInfo) {
    }

    /**
     * Fixed answers for the rows: every uid is reported as neither admin, owner nor followed.
     */
    override fun isRoomAdmin(uid: Long): Boolean {
        return false
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return false
    }

    override fun isFollowed(uid: Long): Boolean {
        return false
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // Each call adds an observer tied to the view's lifecycle, and the callback runs per
        // emission: the data on `Success`, null for any other result.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                callback(it.data)
            } else {
                callback(null)
            }
        }
    }

    /**
     * No callback is made here, so a caller receives no map.
     */
    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
    }

    override fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>?) -> Unit) {
        // These three defer to the `MemberListener` defaults.
        super.getAvatarFrame(uid, callback)
    }

    override fun getUserRipple(uid: Long, callback: (Result2<DecorItem?>?) -> Unit) {
        super.getUserRipple(uid, callback)
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
        super.getMsgBubbleUrl(uid, callback)
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
        // The invite rows show no wish status: nothing answers.
    }

    private fun search() {
        // Filtering always starts from the full `members` list, not from what is shown, so editing
        // the keyword re-filters from scratch. Enter on blank input reaches the toast below.
        val keyword = binding.searchInput.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        // Shown for the whole search, including when there are no matches, so the user can tap it
        // to clear.
        binding.emptyText.isVisible = true
        val result = members.filter { it.containsKeywordBySearch(keyword) }
        if (result.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.submitList(result)
        }
    }

    private fun finishSearch() {
        binding.emptyText.isVisible = false
        adapter.submitList(members)
    }

    private fun showSearchEmpty() {
        // An empty list rather than `members`. It is paired with `emptyText` staying visible.
        adapter.submitList(ArrayList())
    }

    /**
     * No diamond count is supplied for any uid.
     */
    override fun getDiamonds(uid: Long): Long? = null
}
