/*
 * Shows the room's online members in a vertical list, lets the user filter them by exact short id
 * or good id, and handles the actions raised from each row. The ViewModel's member list reaches
 * observeViewModel, which caches it in members, updates the count text and submits it to the
 * adapter. search, showSearchEmpty and finishSearch then only switch the adapter between a
 * filtered copy of that cache, a single empty-result row and the full cache. The row binder calls
 * back into this fragment as its RoomMemberActionListener for owner and admin checks, member info,
 * medals, kicks and reports, and kick outcomes return through kickLiveData.
 */
package com.lanlatix.weparty.room.ludo.setting

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import resource.ResourceUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.medal.MedalModule
import com.lanlatix.weparty.medal.view.MedalItem
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.data.SearchEmptyItem
import com.lanlatix.weparty.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.weparty.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.databinding.FragmentGameRoomOnlineUserBinding
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import com.lanlatix.weparty.userprotect.UserReporter
import com.lanlatix.weparty.userprotect.data.ReportFrom
import app.common.base.Result2 as Result
import app.common.base.lazyNone as createLazy
import decoration.SpaceItemDecoration
import diff.RoomMemberDiffCallback
import item.ListItem
import keyboard.hideKeyboard
import listener.RoomEvent
import listener.RoomMemberActionListener
import toast.ToastUtils
import util.DimenUtils
import viewbinder.SearchEmptyViewBinder

class GameRoomOnlineUserFragment : BaseFragment(R.layout.fragment_game_room_online_user), RoomMemberActionListener, RoomEvent {

    internal val binding by viewBinding(FragmentGameRoomOnlineUserBinding::bind)
    private val adapter by createLazy { MultiTypeListAdapter<ListItem>(RoomMemberDiffCallback()) }
    private val memberViewModel by viewModels<RoomMemberViewModel> {
        RoomMemberViewModelFactory()
    }

    /**
     * Last full list from a successful load. search filters only this copy and finishSearch
     * restores it, so it stays empty until the first success arrives.
     */
    private var members: List<RoomMember> = emptyList()

    /**
     * Null when the medal module gives no ViewModel, in which case both getMedalList overloads
     * answer with null.
     */
    private val medalViewModel: MedalViewModel? by createLazy {
        MedalModule.createViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported from onCreate, so it fires once per fragment creation rather than each time the
        // view is rebuilt.
        RoomInfoStatEvent.Exposure.report()
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Each item class that can be submitted needs a binder here: RoomMember rows, and the
        // SearchEmptyItem placeholder shown when a search finds nothing.
        adapter.register(RoomMember::class.java, MemberDetailInfoViewBinder(this, this, true))
        adapter.register(SearchEmptyItem::class.java, SearchEmptyViewBinder(true))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(DimenUtils.dp(8f)))

        binding.searchInput.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-up of Enter starts a search, so one press runs it once; returning
                // true consumes that event, and every other key event returns false and reaches
                // the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    hideKeyboard(view)
                    search()
                    return true
                }
                return false
            }
        })
        // The watcher restores the full list and toggles the clear button and icon as the text
        // becomes blank or non-blank; typing alone never filters.
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.clearBtn.setOnClickListener {
            binding.searchInput.setText("")
        }
    }

    /**
     * Called by SearchTextWatcher when the field turns blank and shows the whole cached list
     * again.
     */
    internal fun finishSearch() {
        adapter.submitList(members)
    }

    private fun search() {
        val key = binding.searchInput.text.toString().trim()
        // A blank key shows a toast and leaves the current list unchanged.
        if (key.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }

        val filteredMembers = mutableListOf<RoomMember>()
        members.forEach {
            // Exact string match only: key "1234" matches a member whose shortId is 1234 or whose
            // good id is 1234, but not one with 12345. Members without goodIdInfo can match only
            // by shortId.
            if (it.shortId.toString() == key || it.goodIdInfo?.goodId?.toString() == key) {
                filteredMembers.add(it)
            }
        }
        if (filteredMembers.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.submitList(filteredMembers)
        }
    }

    /**
     * Replaces the list with a single placeholder row instead of leaving it blank.
     */
    private fun showSearchEmpty() {
        val list = ArrayList<ListItem>()
        list.add(SearchEmptyItem.EMPTY)
        adapter.submitList(list)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Non-success results are ignored, so a failed reload keeps the previous cache and rows on
        // screen. A success replaces the cache and shows the full list, which drops any active
        // filter even if the search field still holds text.
        memberViewModel.memberListLiveData().observe(viewLifecycleOwner) { result ->
            if (result !is Result.Success) return@observe
            members = result.value
            // The count comes from the full list, and search never changes it.
            updateMemberCount(result.value.size)
            adapter.submitList(result.value)
        }
        memberViewModel.kickLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {

                }

                is Result.ApiResultFailure -> {
                    // Success and other states do nothing here. The anti-kick error gets a dialog
                    // that can't be dismissed by cancel, carrying the error's message; any other
                    // failure becomes a toast.
                    when (result.error) {
                        is RoomCantKickAntiKickError -> {
                            CommonDialog.CommonDialogBuilder()
                                .setMessage(result.error.msg)
                                .setCancelable(false)
                                .build()
                                .show(childFragmentManager)
                        }
                        else -> {
                            ToastUtils.showFailure(result)
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun getMemberInfo(uid: Long, callback: (member: RoomMember?) -> Unit) {
        // Each call adds its own observer tied to the view lifecycle. The callback gets null for a
        // non-success result and the member otherwise, once for each emission this observer
        // receives.
        memberViewModel.memberInfoLiveData(uid).observe(viewLifecycleOwner) { result ->
            if (result !is Result.Success) {
                return@observe callback(null)
            }
            callback(result.value)
        }
    }

    private fun updateMemberCount(count: Int) {
        binding.memberCountText.text = ResourceUtils.getString(R.string.room_online_member_count, count)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun loadData() {
        super.loadData()
        // Results arrive through memberListLiveData, which observeViewModel handles.
        memberViewModel.loadMembers()
    }

    override fun onMemberClick(member: RoomMember) {
        val arg = Bundle().apply {
            putLong("extra_uid", member.uid)
        }
        // Opens the member info dialog as a child fragment, with the uid under the "extra_uid"
        // argument key.
        RoomMemberInfoFragment::class.java.newInstance().let {
            it.arguments = arg
            it.show(childFragmentManager)
        }
    }

    override fun onKickOutClick(member: RoomMember) {
        super.onKickOutClick(member)
        // The outcome is handled by the kickLiveData observer.
        memberViewModel.kickMember(member.uid)
    }

    override fun getMedalList(userInfo: UserInfo, callback: (medals: List<MedalItem>?) -> Unit) {
        // When the fragment isn't alive, the callback gets null at once instead of observing.
        if (!isAlive) {
            callback(null)
            return
        }
        // The elvis fallback runs when medalViewModel is null or the call returns null, so in
        // those cases the caller still gets a null answer.
        medalViewModel?.getUserMedals(userInfo)?.observe(viewLifecycleOwner) { medals ->
            callback(medals)
        } ?: callback(null)
    }

    override fun getMedalList(memberInfo: RoomMember, callback: (medals: List<MedalItem>?) -> Unit) {
        if (!isAlive) {
            callback(null)
            return
        }
        // Builds medals from the vip level and medal data already on the member instead of a
        // UserInfo profile.
        medalViewModel?.getMemberMedals(
            vipLevel = memberInfo.vipLevel,
            medals = memberInfo.medals,
            medalLevels = memberInfo.medalLevels,
        )?.observe(viewLifecycleOwner) { medals ->
            callback(medals)
        } ?: callback(null)
    }

    override fun onReportClick(uid: Long) {
        super.onReportClick(uid)
        // The report is filed only while the room service has a room id; the id itself is not
        // passed on.
        App.instance.getRoomService().getRoomId()?.let {
            UserReporter.report(uid, ReportFrom.ROOM_DETAIL)
        }
    }

    companion object {
        const val TAG: String = "GameRoomOnlineUserFragment"
    }
}
