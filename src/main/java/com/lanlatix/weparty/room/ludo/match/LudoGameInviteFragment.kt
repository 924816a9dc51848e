/*
 * Shows a bottom-sheet dialog for picking room members to invite into a Ludo game at a given mic
 * seat. The member list is loaded through memberViewModel, filtered to drop the current user,
 * wrapped as LudoInviteMember and kept in members before being handed to the adapter. A search
 * filters the list by short id or good id, and clearing the text brings the full list back.
 * Tapping a row flips its selected flag, which enables the finish button. Finish gathers the
 * selected uids and sends the invite for micIndex, which the caller has to set beforehand.
 */
package com.lanlatix.weparty.room.ludo.match

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import resource.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.ludo.LudoManager
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.RoomSessionHolder
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import databinding.FragmentLudoGameInviteBinding
import decoration.SpaceItemDecoration
import keyboard.hideKeyboard
import model.LudoInviteMember
import toast.showResult
import toast.showToast
import ui.dp
import app.ui.visibility.gone
import app.ui.visibility.visible
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Acts as the row click listener itself, so the item binder reports taps straight back to
 * onItemClick.
 */
class LudoGameInviteFragment : BottomDialogFragment(R.layout.fragment_ludo_game_invite), LudoInviteMemberItemViewBinder.OnItemClickListener {
    private val binding by viewBinding(FragmentLudoGameInviteBinding::bind)
    private val adapter: MultiTypeListAdapter<LudoInviteMember> by fastLazy { MultiTypeListAdapter(LudoInviteMemberDiffCallback()) }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomMemberViewModelFactory() }
    private val ludoViewModel by fastLazy { LudoManager.getViewModel(requireActivity()) }
    /**
     * Holds the full, unfiltered list. Search results are built from these same instances, so a
     * selection made while filtered is still recorded here.
     */
    private var members: List<LudoInviteMember> = emptyList()

    /**
     * If this is null, finish closes the dialog without sending an invite.
     */
    var micIndex: MicIndex? = null

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener { dismiss() }
        // Stays disabled until updateFinishBtnStatus finds at least one selected member.
        binding.finishBtn.isEnabled = false

        binding.memberRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.memberRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(LudoInviteMember::class.java, LudoInviteMemberItemViewBinder(this))
        binding.memberRv.adapter = adapter
        binding.memberRv.addItemDecoration(
            SpaceItemDecoration(
                dp(8f),
            )
        )

        // Only ENTER on key-up starts a search, and returning true consumes it; every other key
        // falls through to the EditText's default handling.
        binding.searchEt.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                v.hideKeyboard()
                search()
                true
            } else {
                false
            }
        }
        binding.searchEt.addTextChangedListener(SearchTextWatcher(this))
        binding.clearBtn.setOnClickListener {
            // Setting empty text fires SearchTextWatcher.afterTextChanged, which restores the full
            // list and resets the icons.
            binding.searchEt.setText("")
        }

        binding.finishBtn.setOnClickListener {
            // Using a set means each uid is sent once.
            val invitees = mutableSetOf<Long>()
            members.forEach { item ->
                if (item.selected) {
                    invitees.add(item.member.uid)
                }
            }
            // With no roomId nothing happens and the dialog stays open. With a roomId but a null
            // micIndex, the dialog closes and no invite is sent. The result is observed on the
            // activity so its toast can still show after dismiss.
            RoomSessionHolder.roomId?.let { roomId ->
                micIndex?.let { micIndex ->
                    ludoViewModel?.inviteMembers(micIndex.index, invitees.toList())?.observe(requireActivity()) { rlt ->
                        rlt.showResult()
                    }
                }
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        memberViewModel.loadMembers()
    }

    override fun observeViewModel() {
        // Only Success is handled, so any other result leaves the list that is currently shown.
        memberViewModel.memberList().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    result.data.also {
                        // The current user cannot invite themselves
                        val current = it.find { it.uid == ProfileManager.currentUid() }
                        (it as MutableCollection<RoomMember?>).remove(current)
                        // New wrappers are built on every load, so earlier selections are not
                        // carried over.
                        members = it.map {
                            LudoInviteMember(
                                member = it
                            )
                        }
                    }
                    adapter.submitList(members)
                    updateFinishBtnStatus()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
    /**
     * Rows are matched by uid and toggled in place on the displayed object. Because no new list is
     * submitted, notifyItemChanged is needed to redraw the affected rows.
     */
    override fun onItemClick(data: LudoInviteMember) {
        val positions = mutableListOf<Int>()
        adapter.currentItems.forEachIndexed { index, item ->
            (item as? LudoInviteMember)?.apply {
                if (member.uid == data.member.uid) {
                    selected = !selected
                    positions.add(index)
                }
            }
        }
        positions.forEach {
            adapter.notifyItemChanged(it)
        }
        updateFinishBtnStatus()

    }
    /**
     * Resubmits the full list. The selections survive because the instances are shared with the
     * filtered list.
     */
    private fun finishSearch() {
        showSearchEmptyView(false)
        adapter.submitList(members)
    }

    private fun showSearchEmptyView(show: Boolean) {
        if (show) {
            binding.emptyView.setSubTitleColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF984A00))
            binding.emptyView.show(
                icon = com.lanlatix.weparty.R.drawable.common_search_empty_ic,
                message = com.lanlatix.weparty.R.string.commonui_search_empty,
            )
            // Clears the rows so old results do not stay visible behind the empty view.
            adapter.submitList(emptyList())
        } else {
            binding.emptyView.gone()
        }
    }

    private fun updateFinishBtnStatus() {
        // Checks members rather than the filtered view, so selections hidden by a search still
        // enable the button.
        binding.finishBtn.isEnabled = members.any {
            it.selected
        }
    }

    /**
     * A substring match: for example, "12" matches short id 51234 and good id 1200. Text that is
     * empty after trimming shows a toast and changes nothing.
     */
    private fun search() {
        val searchText = binding.searchEt.text.toString().trim()
        if (searchText.isEmpty()) {
            ResourceUtils.getString(com.lanlatix.weparty.R.string.common_input_empty).showToast()
            return
        }
        val filterItems = members.filter { item ->
            item.member.shortId.toString().contains(searchText) || (item.member.goodIdInfo?.goodId?.toString()?.contains(searchText) == true)
        }
        if (filterItems.isEmpty()) {
            showSearchEmptyView(true)
        } else {
            showSearchEmptyView(false)
            adapter.submitList(filterItems)
        }
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    internal class SearchTextWatcher(
        private val fragment: LudoGameInviteFragment
    ) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher {
        /**
         * Text made only of whitespace counts as empty. In that case the full list comes back, the
         * clear button is hidden and the hint icon is shown.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                fragment.finishSearch()
                fragment.binding.clearBtn.gone()
                fragment.binding.searchIv.setImageResource(R.drawable.room_game_search_32_ic_hint)
            } else {
                fragment.binding.clearBtn.visible()
                fragment.binding.searchIv.setImageResource(R.drawable.room_game_search_32_ic)
            }
        }

        /**
         * Returns Unit for every call. The delegated TextWatcher methods return void, so the value
         * is ignored.
         */
        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any = Unit
        }
    }
}
