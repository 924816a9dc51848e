/*
 * A bottom sheet that lists the people in the current room and offers local keyword search, follow
 * and unfollow, kick-out, report and a jump to a member's detail sheet. The member view model's
 * membersData is copied into members and pushed to both list adapters; search and kick work on
 * that copy and resubmit it. Follow state is filled lazily into followedMap by per-uid observers
 * the first time a row asks for it, and both lists are then redrawn. Row binders call back through
 * the MemberListener and RoomMemberMarkListener methods for owner and admin checks, medals, rank
 * marks and clicks. A show event is sent on creation and a button event on each follow toggle.
 */
package com.lanlatix.weparty.room.attr.info

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.data.WelcomeMsgDiff
import com.lanlatix.weparty.room.attr.info.adapter.MemberAvatarAdapter
import com.lanlatix.weparty.room.attr.info.adapter.MemberDetailInfoViewBinder as MemberDetailInfoAdapter
import com.lanlatix.weparty.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.databinding.FragmentRoomDetailInfoBinding
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.MemberListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import recycler.decoration.HorizontalSpacingDecoration
import follow.service.FollowService
import diffcallback.LikeRecordDiffCallback
import keyboard.hideKeyboard
import listener.ListenerFactory
import room.notify.ContentComparable
import medal.MedalInfo
import app.profile.api.ProfileLiveDataSource
import app.rank.data.MarkItem as RankMark
import resource.ResourceUtils
import room.attr.adapter.MemberSearchEmptyAdapter
import toast.ToastUtils
import app.ui.visibility.gone
import app.ui.visibility.visible

/**
 * Implements both listener interfaces so the row binder registered in initOwnerView can take this
 * fragment as its member and mark listener.
 */
class RoomDetailInfoFragment : BottomDialogFragment(R.layout.fragment_room_detail_info), MemberListener,
    RoomMemberMarkListener {
    override val fgTag: String
        get() = TAG

    private val binding: FragmentRoomDetailInfoBinding by viewBinding(FragmentRoomDetailInfoBinding::bind)
    /**
     * Vertical list adapter; it holds either UserInfo rows or the single WelcomeMsgDiff
     * placeholder that marks an empty search.
     */
    private val adapter: MultiTypeListAdapter<Any> by lazyNone {
        MultiTypeListAdapter(LikeRecordDiffCallback())
    }
    /**
     * Horizontal avatar strip adapter, given the same members list as the vertical list in
     * notifyMembersChanged.
     */
    private val avatarAdapter: MultiTypeListAdapter<Any> by lazyNone {
        MultiTypeListAdapter(LikeRecordDiffCallback())
    }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    /**
     * Can be null; isFollowed then never fills followedMap, so every row reads as not followed and
     * follow clicks do nothing.
     */
    private val followViewModel: FollowService? by lazyNone {
        FollowModule.getFollowObserver(requireActivity())
    }
    private val medalViewModel: ProfileLiveDataSource? by lazyNone {
        MedalModule.createWallView(requireActivity())
    }
    private val rankViewModel: ListenerFactory? by lazyNone {
        RankModule.observeRank(this)
    }
    /**
     * Last known follow state per uid; a missing key means the state is not known yet, which
     * isFollowed reports as false and onFollowClick ignores.
     */
    private val followedMap = HashMap<Long, Boolean>()
    /**
     * Uids whose follow state is already being observed.
     */
    private val observedFollowUids = HashSet<Long>()
    /**
     * Local copy of the last loaded members; search filters it and a kick removes from it, so the
     * full list can be shown again without reloading.
     */
    private val members = mutableListOf<UserInfo>()

    /**
     * Sends one show event per creation with the room id and owner uid read from the room service;
     * the owner uid is null while roomInfo is not loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val event = RoomInfoStatEvent(CommonEventValue.Action.SHOW)
        event.roomId.set(getRoomService().roomState.roomId)
        event.ownerUid.set(getRoomService().roomState.roomInfo?.ownerUid)
        event.page.set(RoomInfoStatEvent.Page.ROOM_INFO)
        event.send()
    }

    override fun initComponents() {
        super.initComponents()
        RoomInfoComp(this, binding.layoutRoomInfo).attach()
    }

    override fun initViews() {
        super.initViews()
        // The report button is hidden when the viewer is the room owner.
        binding.reportBtn.isVisible = memberViewModel.memberRoomInfo().getOwnerUid() != ProfileModule.getSelfUid()
        binding.reportBtn.setOnClickListener {
            // An owner uid of 0 is treated as unknown, so no report is filed.
            memberViewModel.memberRoomInfo().getOwnerUid().takeIf { it != 0L }?.let {
                UserProtectModule.reportUser(it, ReportFrom.ROOM_DETAIL)
            }
        }
        initOwnerView()
    }

    private fun initAudienceView() {
        binding.avatarMemberListCl.visible()
        binding.memberCount.gone()

        binding.searchLayout.gone()
        binding.memberList.gone()

        binding.title.text = ResourceUtils.getString(R.string.room_detail)

        binding.avatarMemberList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        avatarAdapter.register(UserInfo::class.java, MemberAvatarAdapter(this))
        binding.avatarMemberList.addItemDecoration(HorizontalSpacingDecoration(-8f, 0f, 0f))
        binding.avatarMemberList.adapter = avatarAdapter
    }

    private fun initOwnerView() {
        binding.avatarMemberListCl.gone()
        // Members with manage permission do not see the room info section; all others do.
        if (memberViewModel.hasManagePermission()) {
            binding.layoutRoomInfo.root.gone()
        } else {
            binding.layoutRoomInfo.root.visible()
        }

        binding.memberCount.visible()
        binding.searchLayout.visible()
        binding.memberList.visible()

        binding.title.text = ResourceUtils.getString(R.string.room_online_user)

        binding.memberList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(UserInfo::class.java, MemberDetailInfoAdapter(this, this))
        // The placeholder registration renders the empty-search row that showSearchEmpty submits.
        adapter.register(WelcomeMsgDiff::class.java, MemberSearchEmptyAdapter())
        binding.memberList.adapter = adapter

        // Search runs only when Enter is released, so one press does not search on both key down
        // and key up; returning true consumes that event.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // 隐藏软键盘
                v.hideKeyboard()
                // 执行搜索
                search()
                true
            } else {
                false
            }
        }
        // Clearing the field, or leaving only spaces, restores the full list; the cancel button
        // relies on this by setting empty text.
        binding.searchEditText.addTextChangedListener(afterTextChanged = { s ->
            if (s.toString().trim().isEmpty()) {
                finishSearch()
            }
        })
        binding.searchCancel.setOnClickListener { binding.searchEditText.setText("") }
    }

    override fun loadData() {
        super.loadData()
        // loadMembers feeds membersData, handled in observeViewModel; the self lookup only updates
        // the family logo.
        memberViewModel.loadMembers()
        memberViewModel.getRoomMemberInfo(ProfileModule.getSelfUid()).observe(viewLifecycleOwner) { user ->
            if (user is Result.Success) {
                binding.familyLogoView.updateInfo(user.data.familyInfo, true)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Results that are not Success are ignored, so the list already shown stays in place.
        memberViewModel.membersData.observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                val data = it.data
                members.clear()
                members.addAll(data)
                notifyMembersChanged()
            }
        }
    }

    /**
     * Keeps the count views and both lists in step; for example, 12 members sets both count texts
     * to 12 and submits the same 12 rows to each adapter.
     */
    private fun notifyMembersChanged() {
        updateMemberCount(members.size)
        adapter.submitList(members)
        avatarAdapter.submitList(members)
    }

    private fun updateMemberCount(count: Int) {
        binding.memberCount.text = ResourceUtils.getString(R.string.room_online_member_count, count)
        binding.onlineUserNumTv.text = count.toString()
    }

    /**
     * Filtering is done in memory on members through UserInfo.containsKeywordBySearch; no request
     * is made. A keyword of only spaces trims to empty and shows a toast instead.
     */
    private fun search() {
        val keyword = binding.searchEditText.text.toString().trim()
        if (keyword.length == 0) {
            ToastUtils.showToast(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        // The cancel button appears only once a search has actually run.
        binding.searchCancel.isVisible = true
        val searchResults = members.filter { it.containsKeywordBySearch(keyword) }
        if (searchResults.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.submitList(searchResults)
        }
    }

    private fun showSearchEmpty() {
        // The list holds just the one placeholder, which the WelcomeMsgDiff binder draws as the
        // empty-search view.
        val list = ArrayList<ContentComparable>()
        list.add(WelcomeMsgDiff)
        adapter.submitList(list)
    }

    /**
     * Hides cancel and resubmits the full local copy.
     */
    private fun finishSearch() {
        binding.searchCancel.isVisible = false
        adapter.submitList(members)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    /**
     * Each call observes a new LiveData bound to the view lifecycle; the callback gets null for
     * any result that is not Success and runs again on each later emission.
     */
    override fun getMemberInfo(uid: Long, callback: (info: UserInfo?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            if (it is Result.Success) callback.invoke(it.data) else callback.invoke(null)
        }
    }

    override fun getMembersInfo(uidSet: Set<Long>, callback: (info: Map<Long, UserInfo>) -> Unit) {

    }

    /**
     * Returns the cached state; on the first ask for a uid it starts one observer and returns
     * false. When a value arrives it is stored and both lists are redrawn, so the rows ask again
     * and get it. Example: uid 5 first binds as false, the observer stores true, and the redraw
     * shows it as followed.
     */
    override fun isFollowed(uid: Long): Boolean {
        return if (followedMap.containsKey(uid)) {
            followedMap[uid] ?: false
        } else {
            if (observedFollowUids.add(uid)) {
                followViewModel?.observeIsFollowed(uid)?.observe(viewLifecycleOwner) {
                    followedMap[uid] = it
                    // The observer may fire while a row is being bound; posting moves the full
                    // redraw to after the current RecyclerView pass.
                    binding.memberList.post {
                        adapter.notifyDataSetChanged()
                        avatarAdapter.notifyDataSetChanged()
                    }
                }
            }
            false
        }
    }

    /**
     * No diamond count is shown in this list.
     */
    override fun getDiamonds(uid: Long): Long? {
        return null
    }

    override fun onFollowClick(uid: Long) {
        // Clicks that come before the follow state is known are ignored.
        val isFollowed = followedMap[uid] ?: return
        if (isFollowed) {
            unfollowUser(uid)
            statRoomInfo(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            statRoomInfo(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    /**
     * Same fields as the show event in onCreate, plus the clicked button.
     */
    private fun statRoomInfo(btn: RoomInfoStatEvent.Btn) {
        val event = RoomInfoStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.roomId.set(getRoomService().roomState.roomId)
        event.ownerUid.set(getRoomService().roomState.roomInfo?.ownerUid)
        event.btn.set(btn)
        event.page.set(RoomInfoStatEvent.Page.ROOM_INFO)
        event.send()
    }

    /**
     * Each emission of the call's result goes to ToastUtils.showError; followedMap is not changed
     * here, so the row changes only when the isFollowed observer emits.
     */
    private fun followUser(uid: Long) {
        followViewModel?.followUser(
            uid,
            FollowOpFrom.ROOM_DETAIL,
            FromScene.INITIATIVE_FOLLOW
        )
            ?.observe(viewLifecycleOwner) {
                ToastUtils.showError(it)
            }
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.observeFollowResult(
            uid,
            FollowOpFrom.ROOM_DETAIL
        )
            ?.observe(viewLifecycleOwner) {
                ToastUtils.showError(it)
            }
    }

    /**
     * Opens the detail sheet for the member's uid under "extra_uid" on the parent manager, then
     * closes this sheet.
     */
    override fun onMemberClick(member: UserInfo) {
        RoomMemberInfoFragment::class.java.newInstance()
            .apply {
                arguments = Bundle().apply {
                    putLong("extra_uid", member.uid)
                }
            }
            .show(parentFragmentManager)
        dismiss()
    }

    /**
     * The loading state ends on every emission. On success the kicked uid is removed from the
     * local copy and the lists are refreshed. A RoomCantKickAntiKickError shows its message in a
     * dialog, and other failures show a toast.
     */
    override fun onKickOutClick(member: UserInfo) {
        showLoading()
        memberViewModel.kickOutRoom(member.uid).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Result.Success) {
                val memberInfo = members.firstOrNull { item -> item.uid == member.uid }
                if (memberInfo != null) {
                    members.remove(memberInfo)
                }
                notifyMembersChanged()
            } else if (it is Result.Failed) {
                if (it.error is RoomCantKickAntiKickError) {
                    CommonDialog
                        .createDialog(
                            message = it.error.msg,
                        ).show(childFragmentManager)
                } else {
                    ToastUtils.showError(it)
                }
            }
        }
    }

    override fun onReportClick(uid: Long) {
        uid.let {
            UserProtectModule.reportUser(it, ReportFrom.ROOM_DETAIL)
        }
    }

    /**
     * Forwards to the listener interface's default handling.
     */
    override fun getAvatarFrame(uid: Long, callback: (Result<DecorItem?>?) -> Unit) {
        super.getAvatarFrame(uid, callback)
    }

    override fun getUserRipple(uid: Long, callback: (Result<DecorItem?>?) -> Unit) {
        super.getUserRipple(uid, callback)
    }

    override fun getMedalList(userInfo: UserInfo, callback: (List<MedalInfo>?) -> Unit) {
        // Answers null at once when the fragment is not ready, since observing needs
        // viewLifecycleOwner.
        if (!isFragmentReady()) {
            callback(null)
            return
        }
        // A null medal source also answers null, so the caller always gets an answer.
        medalViewModel?.let { viewModel ->
            viewModel.getProfileLive(userInfo).observe(viewLifecycleOwner) { wallInfoList ->
                callback.invoke(wallInfoList)
            }
        } ?: callback(null)
    }

    override fun getUserProfileMarkList(
        selfUid: Long,
        uids: List<Long>?,
        callback: (List<RankMark>) -> Unit
    ) {
        // A null uid list, or a null rank source, leaves the callback uncalled.
        uids?.let {
            rankViewModel?.getUserProfileMarkList(selfUid, it)?.observe(viewLifecycleOwner) { rankList ->
                callback.invoke(rankList)
            }
        }
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
        // The member list shows no wish status.
        callback(null)
    }

    /**
     * Forwards to the listener interface's default handling.
     */
    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
        super.getMsgBubbleUrl(uid, callback)
    }

    companion object {
        /**
         * Tag returned through fgTag.
         */
        const val TAG = "RoomDetailInfoFragment"
    }
}
