/*
 * Shows a bottom-sheet dialog listing room members that can be invited to a BrileLio, with an
 * exact-ID search over that list. loadData fills the shared `members` list from
 * InviteMemberViewModel, and search, finishSearch and the userInfoLive observer all redraw the
 * adapter from that list or a filtered copy of it. initViews must register both item types on the
 * adapter before any items are shown. An invite click either sends a request directly through
 * brileLioViewModel or, while BrileLioModule reports guarding, opens a dialog looked up by route
 * with the BrileLio and both uids.
 */
package com.lanlatix.weparty.room.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import brilelio.invite.EmptyInviteAdapter
import brilelio.invite.InviteMemberAdapter
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberData
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberEmptyItem
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberItem
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberViewModel
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.ui.binding3.InputPanelBinding2
import keyboard.KeyboardUtils
import resource.ResourceUtils
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class BrileLioInviteMemberDialog : BaseDialogFragment(R.layout.dialog_guard_treasure_invite_member), BrileLioClickListener {
    private val binding by viewBinding(InputPanelBinding2::bind)

    /**
     * Created with no items; item types are registered in initViews, and every later change
     * replaces the whole list and calls notifyDataSetChanged.
     */
    private val adapter by lazyNone {
        MultiTypeAdapter(null)
    }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    private val inviteViewModel: InviteMemberViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Every use goes through a safe call, so when this is null the invite-time updates and direct
     * invite requests are skipped.
     */
    private val brileLioViewModel by lazyNone { BrileLioModule.getGuardState(requireActivity()) }

    /**
     * Last list loaded by loadData. It holds just the empty placeholder when the server list was
     * empty, so a search over it never matches.
     */
    private var members: List<InviteMemberItem> = emptyList()

    /**
     * Must be set before an invite click; onInviteClick returns without doing anything while it is
     * null.
     */
    var brileLio: BrileLioData? = null

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    class SearchTextWatcher(private val dialog: BrileLioInviteMemberDialog) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher) {
        // Typing does not search. Only a blank field (after trimming) restores the full list;
        // searching runs on Enter.
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                dialog.finishSearch()
            }
        }
    }

    /**
     * Hides the clear icon and shows `members` again, dropping any search filter.
     */
    fun finishSearch() {
        binding.leftIcon.hide()
        adapter.items = members
        adapter.notifyDataSetChanged()
    }

    /**
     * Filters the in-memory `members` list only and makes no request; a blank keyword shows a
     * toast and leaves the list as it is.
     */
    private fun search() {
        val keywords = binding.inputEdit.text.toString().trim()
        if (keywords.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        binding.leftIcon.show()
        val targetMembers = members.filter { item: InviteMemberItem ->
            if (item is InviteMemberData) {
                val userInfo = item.userInfo
                // Exact, case-sensitive string match: keyword "1234" matches shortId 1234 or
                // goodId 1234, but not 12345. Entries without userInfo or with a null ID never
                // match.
                return@filter (userInfo?.shortId?.toString().equals(keywords, ignoreCase = false)) || (userInfo?.goodIdInfo?.goodId?.toString() == keywords)
            }
            return@filter false
        }
        // No match swaps in a single empty placeholder for display; `members` itself is left
        // untouched.
        if (targetMembers.isEmpty()) {
            showSearchEmpty()
            return
        }
        adapter.items = targetMembers
        adapter.notifyDataSetChanged()
    }

    private fun showSearchEmpty() {
        adapter.items = listOf(InviteMemberEmptyItem)
        adapter.notifyDataSetChanged()
    }

    /**
     * The callback runs on every emission of the LiveData while the view is alive, and it gets
     * null for any result other than Success.
     */
    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            val memberInfo = if (it is Result2.Success) it.data else null
            callback(memberInfo)
        }
    }

    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun getDiamonds(uid: Long): Long? {
        return null
    }

    override fun initViews() {
        super.initViews()
        binding.rightIcon.setOnClickListener {
            dismiss()
        }

        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(InviteMemberData::class.java, InviteMemberAdapter(this@BrileLioInviteMemberDialog))
        adapter.register(InviteMemberEmptyItem::class.java, EmptyInviteAdapter(this@BrileLioInviteMemberDialog))
        binding.listView.adapter = adapter

        // Enter is consumed only on key up, which hides the keyboard and then searches.
        binding.inputEdit.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardUtils.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        binding.inputEdit.addTextChangedListener(SearchTextWatcher(this))
        // Clearing the text fires SearchTextWatcher with an empty value, which calls finishSearch.
        binding.leftIcon.setOnClickListener {
            binding.inputEdit.setText("")
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // Height scales the width by 630/375 and is capped at the screen height minus the status
        // bar. For example, width 1080 gives 1814 px, which is kept when the screen is 2340 high
        // with an 80 px status bar, since the cap is 2260.
        val minScreenHeight = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(window)
        val pxHeight = (ScreenUtil.getScreenWidth() / 375.0f * 630.0f).toInt()
        if (pxHeight > minScreenHeight) {
            lp.height = minScreenHeight
        } else {
            lp.height = pxHeight
        }
        lp.dimAmount = 0.7f
        // A transparent window background lets the layout draw its own background behind the
        // sheet.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = lp
    }

    override fun loadData() {
        super.loadData()
        // An empty list hides the title and footer and stores the placeholder as `members`, so
        // search and finishSearch later show the placeholder too.
        inviteViewModel.getInviteMemberList().observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.titleText.hide()
                binding.footerLayout.hide()
                members = listOf(InviteMemberEmptyItem)
            } else {
                binding.titleText.show()
                binding.footerLayout.show()
                members = it
            }
            adapter.items = members
            adapter.notifyDataSetChanged()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // `it.first` is a uid. The first InviteMemberData whose user has that uid gets a fresh
        // remaining time. The whole list is then redrawn from `members` even when nothing matched,
        // which also drops any active search filter.
        brileLioViewModel?.userInfoLive?.observe(viewLifecycleOwner) {
            val target = members.find { inviteMemberItem ->
                if (inviteMemberItem is InviteMemberData) {
                    val userInfo = inviteMemberItem.userInfo
                    if (userInfo != null) {
                        return@find userInfo.uid == it.first
                    }
                }
                return@find false
            }
            (target as? InviteMemberData)?.lastInviteTime = BrileLioModule.getRemainingTime(it.first)
            adapter.items = members
            adapter.notifyDataSetChanged()
        }
    }

    override fun onMemberClick(member: UserInfo) {
        // 成员点击
        val fragmentManager = childFragmentManager
        val bundle = Bundle()
        bundle.putLong("extra_uid", member.uid)
        // The member fragment reads the uid from the "extra_uid" argument and is shown in this
        // dialog's child fragment manager.
        val fragment = RoomMemberInfoFragment::class.java.newInstance()
        fragment.arguments = bundle
        fragment.show(fragmentManager)
    }

    override fun onInviteClick(member: UserInfo) {
        // 邀请好友
        val brileLioTmp = brileLio ?: return
        // When not guarding, the request goes straight through getGiftPairLive. On success it
        // shows a toast and records the current time for the invitee through updateGuardTimes; any
        // other result shows an error toast.
        if (!BrileLioModule.isGuarding()) {
            brileLioViewModel?.getGiftPairLive(brileLioTmp.id, member.uid)?.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    ToastUtils.show(com.lanlatix.weparty.R.string.guard_treasure_invite_success, 0)
                } else {
                    ToastUtils.showError(it)
                }
                if (it is Result2.Success) {
                    BrileLioModule.updateGuardTimes(member.uid, System.currentTimeMillis())
                }
            }
            return
        }
        val activity = activity ?: return
        // If no dialog is registered for this route, the click is silently dropped.
        val fragment = Router.getService("/brileLioInvite") as BaseDialogFragment? ?: return
        val bundle = Bundle()
        bundle.putParcelable("extra_guard_treasure", brileLioTmp)
        bundle.putLong("extra_inviter_uid", ProfileModule.getSelfUid())
        bundle.putLong("extra_invitee_uid", member.uid)
        bundle.putBoolean("extra_is_inviter", true)
        fragment.arguments = bundle
        fragment.show(activity.supportFragmentManager, "brileLioInvite")
    }

    override fun onAddCpFriendsClick() {
        // Opens the current user's own profile on tab index 1.
        val activity = activity ?: return
        val request = Router.createRequest(activity, "/userProfile")
        val uid = ProfileModule.getSelfUid()
        val intent = request.intent
        intent.putExtra("extra_uid", uid)
        intent.putExtra("extra_tab_index", 1)
        request.route()
    }

    /**
     * These overrides only forward to the interface's default implementations.
     */
    override fun getUserRipple(uid: Long, callback: (Result2<DecorItem?>?) -> Unit) {
        super.getUserRipple(uid, callback)
    }

    override fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>?) -> Unit) {
        super.getAvatarFrame(uid, callback)
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
        super.getMsgBubbleUrl(uid, callback)
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
        super.getBriroNixStatus(uid, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setStyle, and the style is set in onCreate so that it applies when
        // the dialog is created.
        Router.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.BottomDialog)
    }
}
