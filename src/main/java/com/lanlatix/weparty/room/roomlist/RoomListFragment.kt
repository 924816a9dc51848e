/*
 * Builds a room list screen where a ViewPager2 holds the Mine, Popular and Recent pages, tied to a
 * tab bar, with a search button and colors that follow the app skin. After initViews, loadData
 * asks RoomListActionViewModel for home actions. observeViewModel turns the gift, sign-in and
 * email-bind results into dialog fragments fetched from Router, and puts them on a shared queue.
 * The queue shows one dialog at a time; each dismiss callback clears the showing flag and shows
 * the next. Couple-room info from two observers drives a single child entry fragment, which is
 * replaced only when the room id changes.
 */
package com.lanlatix.weparty.room.roomlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.CommonTabLayout
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.family.data.CpRoomInfo
import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.skin.data.SkinColorStyle
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentRoomListBinding
import com.lanlatix.weparty.room.roomlist.fragment.MineFollowRoomFragment
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import com.lanlatix.weparty.room.roomlist.fragment.RecentRoomListFragment
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListActionViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.ShowSignInAction
import com.lanlatix.weparty.widget.skin.appHomeBgSkin
import com.lanlatix.weparty.widget.skin.skinStyleObserveData
import app.common.base.Result2
import app.common.base.lazyNone
import resource.color as getResColor
import resource.string as getResString
import app.ui.visibility.disableOverScroll
import app.ui.visibility.hide
import app.ui.visibility.show

class RoomListFragment : BaseFragment(R.layout.fragment_room_list) {
    private val binding by viewBinding(FragmentRoomListBinding::bind)
    /**
     * Assigned in initViews; reading it before then throws.
     */
    private lateinit var roomListPageAdapter: RoomPageAdapter
    /**
     * Cached by onSkinStyleChanged and read only when the Mine page is created, so that page
     * starts with the style current at creation time.
     */
    private var skinColorStyle: SkinColorStyle? = null
    /**
     * Read from the activity intent in initViews and passed to getHomeAction in loadData.
     */
    private var accountLoginEnter = false
    private val homeActionViewModel by viewModels<RoomListActionViewModel>()

    /**
     * Scoped to the activity and used only through safe calls, so when it is null the couple-room
     * and enter-enabled handling is skipped.
     */
    private val roomAttrViewModel by lazyNone { RoomModule.createRoomObserver(requireActivity()) }
    private val coupleViewModel by lazyNone { CoupleModule.createCoupleView(this) }
    /**
     * Room id of the couple entry fragment last added; 0 until startCP first adds one, and
     * compared there to avoid re-adding the same room.
     */
    private var roomId = 0L

    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    override fun initViews() {
        activity?.let {
            // The spacer is sized to the status bar height so the content starts below it;
            // layoutParams are assigned back so the new height is applied.
            val param = binding.spaceStatusBar.layoutParams
            param.height = ScreenUtil.getActivityStatusBarHeight(it)
            binding.spaceStatusBar.layoutParams = param
        }
        // The == true check turns a missing activity, intent or extra into false.
        accountLoginEnter = activity?.intent?.getBooleanExtra("extra_account_login", false)==true
        roomListPageAdapter = RoomPageAdapter()
        binding.roomListViewPage.adapter = roomListPageAdapter
        // The pager does not save or restore its state, so a recreated view starts again at the
        // Popular page set below.
        binding.roomListViewPage.setSaveEnabled(false)
        (binding.roomListViewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        CommonTabLayout.bindViewPager(binding.commonTabLayout, binding.roomListViewPage, roomListPageAdapter, Tab.Popular.index)
        // Passing false jumps to the page without a scroll animation.
        binding.roomListViewPage.setCurrentItem(Tab.Popular.index, false)

        // Clicks within 200 ms are throttled so quick repeated taps don't open search twice.
        binding.ivSearch.setThrottledClickListener(200L) {
            val activity = activity ?: return@setThrottledClickListener
            Router.createRequest(activity, "/search")
                .apply {
                    intent.putExtra("extra_scene", 3)
                }.route()
        }

        binding.ivTopBg.observeSkin(viewLifecycleOwner, appHomeBgSkin.value, null)
        skinStyleObserveData.entityData.observe(viewLifecycleOwner) {
            onSkinStyleChanged(it.style)
        }
    }

    override fun loadData() {
        super.loadData()
        homeActionViewModel.getHomeAction(accountLoginEnter)
    }

    /**
     * DARK sets all three tab colors and the search icon to white; LIGHT or null sets them to
     * color_333333 with the black icon.
     */
    private fun onSkinStyleChanged(style: SkinColorStyle?) {
        skinColorStyle = style
        when (style) {
            SkinColorStyle.DARK -> {
                val color = getResColor(com.lanlatix.weparty.R.color.white)
                binding.commonTabLayout.refreshTabs(color, color, color)
                binding.ivSearch.setImageResource(com.lanlatix.frame.commonui.R.drawable.home_serch_white_icon)
            }
            SkinColorStyle.LIGHT, null -> {
                binding.commonTabLayout.refreshTabs(
                    getResColor(com.lanlatix.weparty.R.color.color_333333),
                    getResColor(com.lanlatix.weparty.R.color.color_333333),
                    getResColor(com.lanlatix.weparty.R.color.color_333333)
                )
                binding.ivSearch.setImageResource(com.lanlatix.frame.commonui.R.drawable.home_serch_black_icon)
            }
            // Other styles leave the current look unchanged
            else -> {}
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A roomId of 0 is treated as no gift, so no dialog is queued.
        homeActionViewModel.newUserGiftAction.observe(this) {
            if (it.data.roomId != 0L) {
                showNewUserGift(it.data)
            }
        }

        homeActionViewModel.signInAction.observe(this) {
            showDailySignInRewards(it)
        }

        // Only Success results reach startCP; all other results are ignored.
        roomAttrViewModel?.cpRoomInfo?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                startCP(result.data)
            }
        }
        // Non-null info starts the couple entry; null only re-enables entering.
        coupleViewModel?.lifecycleOwner?.observe(viewLifecycleOwner) {
            if (it != null) {
                startCP(it)
            } else {
                roomAttrViewModel?.setEnterEnabled(true)
            }
        }

        homeActionViewModel.homeLoadError.observe(this) {
            // Only a false value queues the email-bind dialog.
            if (!it) {
                showBindEmailDialog()
            }
        }
    }

    /**
     * True while a queued dialog is on screen; only the dismiss callbacks set it back to false.
     */
    private var dialogQueueShowing = false
    private val dialogQueue = mutableListOf<BaseDialogFragment>()
    /**
     * If Router returns nothing or something that is not a BaseDialogFragment, nothing is queued.
     */
    private fun showBindEmailDialog() {
        val service = (Router.getService("/operation/email/bind_dialog") as? BaseDialogFragment)
        if (service != null) {
            service.setDismissCallback {
                dialogQueueShowing = false
                showNextDialog()
            }
            dialogQueue.add(service)
            showNextDialog()
        }
    }

    private fun showDailySignInRewards(action: ShowSignInAction) {
        val data = action.data
        val showEntry = data.showEntry
        val signedIn = data.signedIn
        // The entry fragment is added when showEntry is true; otherwise any existing one with the
        // same tag is removed. allowStateLoss lets either commit run after state is saved without
        // throwing.
        if (showEntry) {
            val entryFragment = (Router.getService("/operation/sign_in_reward_entry") as? BaseFragment)
            entryFragment?.let {
                val arguments = Bundle()
                arguments.putBoolean("extra_today_is_sign_in", signedIn)
                it.arguments = arguments
                childFragmentManager.commit(allowStateLoss = true) {
                    add(R.id.sign_in_fragment, it, "SignInRewardEntry")
                }
            }
        } else {
            val existingFragment = childFragmentManager.findFragmentByTag("SignInRewardEntry")
            existingFragment?.let {
                childFragmentManager.commit(allowStateLoss = true) {
                    remove(it)
                }
            }
        }
        // The reward dialog needs both showEntry and showDialog.
        if (showEntry && data.showDialog) {
            val dialogFragment = (Router.getService("/operation/sign_in_reward_dialog") as? BaseDialogFragment)
            dialogFragment?.let {
                val arguments = Bundle()
                // The rewards are copied into an ArrayList because putParcelableArrayList only
                // accepts that type.
                arguments.putParcelableArrayList("extra_reward_info", ArrayList(data.rewards))
                arguments.putBoolean("extra_today_is_sign_in", signedIn)
                it.setDismissCallback {
                    dialogQueueShowing = false
                    showNextDialog()
                }
                it.arguments = arguments
                dialogQueue.add(it)
                showNextDialog()
            }
        }
    }

    private fun showNewUserGift(data: NewUserGiftData) {
        val service = (Router.getService("/operation/newUserGift") as? BaseDialogFragment)
        service?.let {
            val arguments = Bundle()
            arguments.putParcelable("extra_new_user_gift", data)
            it.arguments = arguments
            it.setDismissCallback {
                dialogQueueShowing = false
                showNextDialog()
            }
            dialogQueue.add(it)
            showNextDialog()
        }
    }

    // Dialogs are shown one at a time; each dismiss shows the next queued one
    private fun showNextDialog() {
        // For example, if the gift and sign-in dialogs are queued back to back, the first call
        // shows the gift dialog and sets the flag. The second call returns here, and the gift
        // dialog's dismiss clears the flag and shows the sign-in dialog.
        if (dialogQueueShowing) {
            return
        }
        // Dialogs are taken from the front, so they appear in the order they were queued.
        val dialog = if (dialogQueue.isEmpty()) null else dialogQueue.removeAt(0)
        if (dialog != null) {
            dialogQueueShowing = true
            dialog.show(childFragmentManager)
        }
    }

    private fun startCP(info: CpRoomInfo?) {
        // Missing info or a password-protected room hides the container entirely.
        if (info == null || info.setPassword) {
            binding.coupleInFragment.hide()
            return
        }
        // For the same room, the existing entry is only made visible again, not rebuilt.
        if (roomId == info.roomId) {
            binding.coupleInFragment.show()
            return
        }

        // The previous entry is popped inclusively, so at most one couple entry stays on the back
        // stack.
        if (childFragmentManager.findFragmentByTag("/couple_entry") != null) {
            childFragmentManager.popBackStack("/couple_entry", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // roomId is updated even when Router returns no fragment.
        roomId = info.roomId
        val f = (Router.getService("/couple_entry") as? BaseFragment)
        f?.let {
            val arguments = Bundle()
            arguments.putLong("extra_roomId", info.roomId)
            arguments.putString("extra_url", info.userAvatarUrl)
            it.arguments = arguments
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.couple_in_fragment, f, "/couple_entry")
                // The back-stack name is what lets the popBackStack call above remove this entry
                // later.
                addToBackStack("/couple_entry")
            }
        }
        if (!binding.coupleInFragment.isShown) {
            binding.coupleInFragment.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume, entering is re-enabled and a room tab SHOW event is reported.
        roomAttrViewModel?.setEnterEnabled(true)
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.setValue(RoomTabStatEvent.Page.ROOM_TAB)
        }.report()
    }

    inner class RoomPageAdapter : BaseFragmentStateAdapter(this@RoomListFragment) {
        override fun createFragment(position: Int): Fragment {
            return if (position == Tab.Mine.index) {
                // A local copy captures the style current at creation for the new fragment.
                val skinColorStyle = skinColorStyle
                val bundle = Bundle()
                MineFollowRoomFragment().apply {
                    this.skinColorStyle = skinColorStyle
                    arguments = bundle
                }
            } else if (position == Tab.Popular.index) {
                PopularRoomListFragment()
            } else {
                RecentRoomListFragment()
            }
        }

        /**
         * Positions that match neither Mine nor Popular are given a RecentRoomListFragment.
         */
        override fun getItemCount(): Int = Tab.values().size

        /**
         * Tags are the localized tab titles; any position other than Mine or Recent gets the
         * Popular title.
         */
        override fun getFragmentTag(position: Int): String = when (position) {
            Tab.Mine.index -> getResString(R.string.room_list_tab_mine)
            Tab.Recent.index -> getResString(R.string.room_list_tab_recent)
            else -> getResString(R.string.room_list_tab_popular)
        }
    }
}
