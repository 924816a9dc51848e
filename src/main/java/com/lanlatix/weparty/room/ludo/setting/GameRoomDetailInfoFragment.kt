/*
 * Shows a bottom sheet, 80% of the screen tall, holding a tabbed pager of room pages: room
 * settings plus online users for owners and admins, or online users alone for the audience. The
 * pageTypes list drives the inner adapter, and role changes from the member view model replace
 * that list and refresh the pager. Player status from the Ludo view model shows or hides the
 * quit-game button and changes the pager's bottom padding. The close-room button asks the player
 * to quit a running game first, then asks the hosting activity to leave the room.
 */
package com.lanlatix.weparty.room.ludo.setting

import databinding.FragmentGameRoomDetailInfoBinding
import databinding.LayoutGameTabItemMatchParentBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import resource.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.commonui.game.GameTextView
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.data.PlayerStatus
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.ludo.LudoManager
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import click.ClickListener
import app.common.base.lazyNone as lazyInit
import roomaction.RoomLeaveListener
import viewutil.DimenUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class GameRoomDetailInfoFragment : BottomDialogFragment(R.layout.fragment_game_room_detail_info) {

    companion object {
        const val TAG = "GameRoomDetailInfoFragment"
        /**
         * Page ids also serve as the adapter's stable item ids, so they must stay distinct.
         */
        const val ROOM_SETTING_PAGE = 0L
        const val ROOM_ONLINE_USER_PAGE = 1L

        const val EXTRA_SHOW_ONLINE_PAGE = "extra_show_online_page"
        /**
         * Settings comes first, so index 0 is the settings page for owners and admins; the
         * audience list holds only the online-user page.
         */
        private val OWNER_ADMIN_PAGES = listOf(ROOM_SETTING_PAGE, ROOM_ONLINE_USER_PAGE)
        private val AUDIENCE_PAGES = listOf(ROOM_ONLINE_USER_PAGE)

        /**
         * The flag is stored in arguments and read back in onCreate, so it is not lost when the
         * fragment is recreated.
         */
        fun newInstance(showOnlinePage: Boolean): GameRoomDetailInfoFragment {
            return GameRoomDetailInfoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_SHOW_ONLINE_PAGE, showOnlinePage)
                }
            }
        }
    }

    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentGameRoomDetailInfoBinding::bind)
    private val adapter by lazyInit { GameRoomPagerAdapter() }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomMemberViewModelFactory() }

    /**
     * May be null; every use below is null-safe, so with no view model, status updates and
     * quitting are skipped.
     */
    private val ludoViewModel by lazyInit { LudoManager.getViewModel(requireActivity()) }

    // Ids of the pages currently shown in the pager
    private var pageTypes: List<Long> = emptyList()

    private var showOnlinePage = false

    /**
     * Example: a 2000 px tall screen gives a 1600 px sheet.
     */
    override val height: Int
        get() = (DisplayUtil.getScreenHeight() * 0.8f).toInt()

    /**
     * Every method reads pageTypes at call time, so replacing pageTypes and then calling
     * notifyDataSetChanged rebuilds the tabs from the new list.
     */
    inner class GameRoomPagerAdapter : BaseFragmentStateAdapter(this@GameRoomDetailInfoFragment) {

        override fun getItemCount(): Int = pageTypes.size

        // Ids come from the page type rather than the position, so the online-user page keeps id 1
        // when the list shrinks to one entry; an out-of-range position gives -1, which matches no
        // page.
        override fun getItemId(position: Int): Long {
            return pageTypes.getOrNull(position) ?: -1L
        }

        // After a data change, the state adapter uses this check to drop fragments whose ids are
        // gone, for example the settings page (id 0) when the role becomes audience.
        override fun containsItem(itemId: Long): Boolean {
            return pageTypes.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            // Any id other than the settings page, including a missing one, produces the
            // online-user page.
            return when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> GameRoomSettingFragment()
                else -> GameRoomOnlineUserFragment()
            }
        }

        override fun getPageTitle(position: Int): String {
            return when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> ResourceUtils.getString(R.string.room_setting)
                else -> ResourceUtils.getString(R.string.room_online_user)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The pager starts with both pages, and only a role change from ADMIN to AUDIENCE narrows
        // it later.
        pageTypes = OWNER_ADMIN_PAGES
        binding.tabLayout.show()
        binding.titleTv.hide()

        binding.viewPager.adapter = adapter
        // Titles are set only here, when each tab is created; the selection listener below only
        // restyles them.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_game_tab_item_match_parent)
            updateTabView(tab, position == 0, adapter.getPageTitle(position))
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // With the two-page list this index is 1, which opens the online-user tab directly.
        if (showOnlinePage) {
            val index = pageTypes.indexOf(ROOM_ONLINE_USER_PAGE)
            binding.viewPager.currentItem = index
        }

        // Applies the not-in-game layout before any status arrives: quit button hidden and 60dp of
        // padding.
        updateViewBy(PlayerStatus.GAME_EXIT)
        ludoViewModel?.playerStatusLiveData(ProfileManager.getUid())?.observe(viewLifecycleOwner) {
            updateViewBy(it)
        }

        binding.closeRoomButton.setOnClickListener(ClickListener {
            // While the player is still in a game, confirm quitting it before leaving the room
            ludoViewModel?.playerStatusLiveData(ProfileManager.getUid())?.value.let {
                if (it == PlayerStatus.GAME_IN) {
                    GameDialog.Builder()
                        .setTitle(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_tips))
                        .setContent(ResourceUtils.getString(R.string.room_close_game_tip))
                        .setImage(R.drawable.room_game_close_game_msg_img)
                        .setCancelable(true)
                        .setOnConfirm {
                            // The game is quit before leaving the room, so the player is not left
                            // in a running game.
                            ludoViewModel?.quitGame()
                            showRoomCloseTipDialog()
                        }
                        .show(parentFragmentManager)
                } else {
                    showRoomCloseTipDialog()
                }
            }
        })

        binding.quitGameButton.setOnClickListener(ClickListener {
            GameDialog.Builder()
                .setTitle(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_tips))
                .setContent(ResourceUtils.getString(R.string.room_close_game_tip))
                .setImage(R.drawable.room_game_close_game_msg_img)
                .setCancelable(true)
                .setOnConfirm {
                    // Quits only the game; the sheet closes but the player stays in the room.
                    ludoViewModel?.quitGame()
                    dismiss()
                }
                .show(parentFragmentManager)
        })
    }

    /**
     * Does nothing if the activity does not implement RoomLeaveListener.
     */
    private fun showRoomCloseTipDialog() {
        (activity as? RoomLeaveListener)?.leaveRoom()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The pair holds the old role first and the new role second. Becoming ADMIN from any role
        // restores both pages, becoming AUDIENCE is handled only when coming from ADMIN, and all
        // other changes are ignored.
        memberViewModel.roleChanges().observe(this) {
            when(it.second) {
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }
                MemberRoomRole.AUDIENCE -> {
                    if (it.first == MemberRoomRole.ADMIN) {
                        roleToAudience()
                    }
                }
                else -> {}
            }
        }
        // On each game-status emission, the current player's status is observed again and applied
        // to the buttons.
        ludoViewModel?.gameStatusLiveData()?.observe(viewLifecycleOwner) {
            ludoViewModel?.playerStatusLiveData(ProfileManager.getUid())?.observe(viewLifecycleOwner) {
                updateViewBy(it)
            }
        }
    }

    private fun roleToAdmin() {
        // Skips a repeated notification so the pager is not refreshed and the selected tab stays
        // put.
        if (pageTypes == OWNER_ADMIN_PAGES) {
            return
        }
        pageTypes = OWNER_ADMIN_PAGES
        binding.tabLayout.show()
        binding.titleTv.hide()
        adapter.notifyDataSetChanged()
        // Returns to the first page, which is settings after this change.
        binding.viewPager.currentItem = 0
    }

    private fun roleToAudience() {
        if (pageTypes == AUDIENCE_PAGES) {
            return
        }
        pageTypes = AUDIENCE_PAGES
        binding.tabLayout.hide()
        binding.titleTv.show()
        // With the tab strip hidden, the only page's name is shown as a plain title instead.
        binding.titleTv.text = ResourceUtils.getString(R.string.room_online_user)
        adapter.notifyDataSetChanged()
        binding.viewPager.currentItem = 0
    }

    /**
     * A null title keeps the current text. A selected tab gets bold text and a visible indicator,
     * an unselected one regular text and a hidden indicator.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        tab?.customView?.let { view ->
            val binding = LayoutGameTabItemMatchParentBinding.bind(view)
            title?.let {
                binding.tvTitle.text = it
            }
            if (selected) {
                binding.tvTitle.setFontWeight(GameTextView.GameTextFontWeight.Bold)
                binding.indicator.visibility = View.VISIBLE
            } else {
                binding.tvTitle.setFontWeight(GameTextView.GameTextFontWeight.Regular)
                binding.indicator.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOnlinePage = arguments?.getBoolean(EXTRA_SHOW_ONLINE_PAGE, false) ?: false
    }

    /**
     * The bottom padding grows from 60dp to 120dp while the quit button is shown; other statuses
     * leave the button and padding unchanged.
     */
    private fun updateViewBy(status: PlayerStatus) {
        when (status) {
            PlayerStatus.GAME_IN -> {
                binding.quitGameButton.show()
                binding.viewPager.setPaddingRelative(0, 0, 0, DimenUtils.dp(120))
            }

            PlayerStatus.GAME_EXIT -> {
                binding.quitGameButton.hide()
                binding.viewPager.setPaddingRelative(0, 0, 0, DimenUtils.dp(60))
            }

            else -> {

            }
        }
    }

}
