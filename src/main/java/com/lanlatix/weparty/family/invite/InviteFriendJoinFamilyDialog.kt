/*
 * Shows a bottom sheet listing the current user's friends who are not yet in the family given by
 * familyId, with a search box and a per-row invite action. loadData fetches the friends once and
 * fills both the adapter and allUserList. After that, each edit in the search box rebuilds the
 * adapter items from allUserList. The list shows friend rows, an empty marker or a net-error
 * marker, each drawn by a binder registered in initViews. familyId must be set before the fetch
 * and before any invite, since both read it.
 */
package com.lanlatix.weparty.family.invite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import app.family.model.EmptyFamilyState
import model.FamilyEmptyMarker
import toast.ToastUtils
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.DialogInviteFriendJoinFamilyBinding
import com.lanlatix.weparty.family.memberlist.adapter.EmptyListViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.NetErrorViewBinder
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.member.FamilyMemberViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import family.callback.FamilyClickListener
import family.factory.FamilyViewModelFactory

class InviteFriendJoinFamilyDialog : BaseDialogFragment(R.layout.dialog_invite_friend_join_family),
    FamilyClickListener {
    private val binding by viewBinding(DialogInviteFriendJoinFamilyBinding::bind)
    /**
     * Both view models come from the same factory and are scoped to this dialog fragment.
     */
    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }
    private val familyMemberViewModel by viewModels<FamilyMemberViewModel> { FamilyViewModelFactory() }
    private val listAdapter by lazyNone { BaseListAdapter() }
    /**
     * Holds the friends from a successful non-empty load and is the only source the search
     * filters. After an error or an empty result it stays empty, so every search then shows the
     * empty marker.
     */
    private val allUserList = mutableListOf<UserInfo>()
    /**
     * Defaults to 0 and is read when loading and on every invite, not copied at creation.
     */
    var familyId: Long = 0
    /**
     * Sizes the window to full width and a fixed 500dp height, anchors it to the bottom with 60%
     * dim, and does nothing while there is no dialog.
     */
    private fun resetDialogAttributes()  {
        dialog?.window?.apply {
            setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(500))
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // The attributes are changed on a local reference and then assigned back so the window
            // applies the new gravity and dim.
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.dimAmount = 0.6f
            attributes = params
        }
    }

    override fun initViews() {
        super.initViews()
        // The friend binder gets this dialog as its click listener, so a row's invite tap reaches
        // onClickInviteFriendJoinFamily.
        listAdapter.register(InviteFriendBean::class.java, InviteFriendViewBinder(this))
        listAdapter.register(EmptyFamilyState::class.java, NetErrorViewBinder())
        listAdapter.register(FamilyEmptyMarker::class.java, EmptyListViewBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter
        binding.btnClose.setThrottledClickListener(200) {
            this@InviteFriendJoinFamilyDialog.dismiss()
        }
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this@InviteFriendJoinFamilyDialog))
        binding.btnClear.setThrottledClickListener(200) {
            // Clearing the field fires the search watcher, which shows the hint again and refills
            // the list from allUserList.
            binding.etSearch.text?.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun loadData() {
        super.loadData()
        familyMemberViewModel.getFriendsNotInFamily(familyId).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // An empty success shows the empty marker and leaves allUserList untouched.
                    if (it.data.isEmpty()) {
                        listAdapter.items = listOf(FamilyEmptyMarker)
                    } else {
                        val friendInfoList = it.data.map { data -> InviteFriendBean(data) }
                        listAdapter.items = friendInfoList
                        allUserList.addAll(it.data)
                    }
                }
                else -> {
                    // Any result other than Success shows the net-error marker instead of a list.
                    listAdapter.items = listOf(EmptyFamilyState)
                }
            }
            // The items are replaced wholesale, so the whole list is redrawn.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onFamilyClick(familyId: Long) {
    }

    override fun onClickInviteFriendJoinFamily(uid: Long) {
        // Sends the family, the invited uid and the current user's uid. Each tap starts a new call
        // with its own observer, whose result is shown as a toast.
        val liveData = familyManageViewModel.inviteFriendToJoinFamily(familyId, uid, ProfileModule.getSelfUid())
        liveData.observe(viewLifecycleOwner) {
            ToastUtils.showResult(it)
        }
    }

    class SearchTextWatcher(private val dialog: InviteFriendJoinFamilyDialog) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Shows the clear button and hides the hint while there is text, and the reverse when
            // the field is empty.
            if (s.isNotEmpty()) {
                ViewVisibilityUtils.show(dialog.binding.btnClear)
                ViewVisibilityUtils.hide(dialog.binding.tvHint)
            } else {
                ViewVisibilityUtils.hide(dialog.binding.btnClear)
                ViewVisibilityUtils.show(dialog.binding.tvHint)
            }
            // Reads the field itself and trims it, so input made only of spaces becomes an empty
            // keyword.
            val keyWord = dialog.binding.etSearch.text?.toString()?.trim().orEmpty()
            val searchResultList = dialog.allUserList.filter { it.containsKeywordBySearch(keyWord) }
            // If no friend matches, for example when typing a name none of them contains, the
            // empty marker replaces the rows.
            if (searchResultList.isEmpty()) {
                dialog.listAdapter.items = listOf(FamilyEmptyMarker)
            } else {
                val friendInfoList = searchResultList.map { InviteFriendBean(it) }
                dialog.listAdapter.items = friendInfoList
            }
            dialog.listAdapter.notifyDataSetChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
