/*
 * Shows one family's detail page as a three-row list: family info, season stars and a tab pager
 * for rooms, contribution and activity. loadData fills itemList with placeholder rows and then
 * starts both requests; their results replace rows 0 and 1 in place, so those row positions must
 * stay fixed. The current user's family decides whether the bottom join bar or the floating
 * group-chat entry is shown, and recent session messages rotate in a flipper. The nested scrolling
 * layout hides the group-chat entry while the list scrolls and shows it again when scrolling
 * stops.
 */
package com.lanlatix.weparty.family.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.show
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.weparty.family.databinding.FragmentFamilyDetailBinding
import family.binding.ItemFlipperBinding
import com.lanlatix.weparty.family.detail.adapter.FamilyInfoViewBinder
import com.lanlatix.weparty.family.detail.adapter.FamilySeasonStarsViewBinder
import com.lanlatix.weparty.family.detail.adapter.FamilyViewPagerViewBinder
import com.lanlatix.weparty.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.weparty.family.detail.fragment.FamilyActivityFragment
import com.lanlatix.weparty.family.detail.fragment.FamilyContributionFragment
import com.lanlatix.weparty.family.detail.fragment.FamilyRoomFragment
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyMedal
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.base.Result2
import app.common.base.lazyNone
import family.factory.FamilyViewModelFactory
import family.callback.FamilyClickListener
import app.family.model.FamilyStarInfo
import app.family.model.FamilyStars
import app.family.model.FamilyViewPagerTabs
import kotlin.math.abs
import resource.ResourceUtils
import app.im.session.MessageContent
import sessiondetail.SessionDetailViewModel
import statusbar.StatusBarHelper
import tab.pager.TabItem
import toast.showError
import toast.showToast
import UriHelper.ResourceUriUtils as UriUtils

class FamilyDetailFragment : BaseFragment(R.layout.fragment_family_detail), FamilyClickListener,
    RVNestedScrollingLayout.DivideViewListener {

    /**
     * Read by the info, stars and join requests, and by the tab factories when each tab fragment
     * is built, so it must hold the real id before loadData runs; it defaults to 0.
     */
    var familyId: Long = 0L

    private val binding: FragmentFamilyDetailBinding by viewBinding(FragmentFamilyDetailBinding::bind)

    private val familyInfoViewModel: FamilyInfoViewModel by viewModels { FamilyViewModelFactory() }
    private val familyManageViewModel: FamilyManageViewModel by viewModels { FamilyViewModelFactory() }
    private val familySeasonViewModel: FamilySeasonViewModel by viewModels { FamilyViewModelFactory() }

    private val profileViewModel by lazyNone { ProfileModule.observeUserAlias(this) }
    /**
     * May be null; then the message flipper is never filled from session state.
     */
    private val sessionDetailViewModel: SessionDetailViewModel? by lazyNone {
        MessageModule.createSessionDetailViewModel(this)
    }

    /**
     * Invite source passed on to joinFamily; 0 when the argument is absent.
     */
    private val inviteUid: Long by lazyNone {
        arguments?.getLong("extra_family_invite_uid") ?: 0L
    }

    private val adapter: BaseListAdapter by lazyNone {
        BaseListAdapter()
    }
    /**
     * Row order is fixed: 0 is FamilyInfo, 1 is FamilyStars and 2 is FamilyViewPagerTabs. The
     * update paths write to those indexes directly.
     */
    private val itemList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Moves the scrolling layout down by the status bar height and links it to the list it
        // drives.
        binding.rvNestedScrollingLayout.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin +=
                StatusBarHelper.getStatusBarHeight(this@FamilyDetailFragment.context)
            recyclerView = binding.rvList
        }
        adapter.apply {
            // Each row class maps to its own binder. The info and pager binders report clicks and
            // the divide view back to this fragment.
            register(FamilyInfo::class.java, FamilyInfoViewBinder(this@FamilyDetailFragment))
            register(
                FamilyStars::class.java,
                FamilySeasonStarsViewBinder(),
            )
            register(
                FamilyViewPagerTabs::class.java,
                FamilyViewPagerViewBinder(this@FamilyDetailFragment, this@FamilyDetailFragment),
            )
        }
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@FamilyDetailFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@FamilyDetailFragment.adapter
        }
        binding.joinFamilyButton.setOnClickListener {
            joinFamily()
        }

        // Clicks within 200 ms of each other count once. The chat list opens with the family
        // group-chat scene.
        binding.groupChatEntry.setThrottledClickListener(200L) {
            Router.createRequest(requireActivity(), "/group_session_list")
                .apply { intent.apply {
                    putExtra(
                        "extra_from_scene",
                        FromScene.FAMILY_GROUP_CHAT.scene,
                    )
                } }.route()
        }
    }

    override fun loadData() {
        super.loadData()
        // Placeholder items, replaced once the real data has been loaded.
        itemList.add(
            FamilyInfo(
                0L, 0L, "", "", "", FamilyJoinMode.FREE_JOIN.mode, 0, 0, 0, 0,
                emptyList(), emptyList(), 0, "", 0,
            ),
        )
        val stars = mutableListOf<FamilyStarInfo>()
        // The range 1..<4 yields ranks 1, 2 and 3, so three empty-avatar placeholder stars are
        // shown.
        for (index in 1..<4) {
            stars.add(
                FamilyStarInfo(
                    UriUtils.getResourceUri(
                        com.lanlatix.weparty.R.drawable.family_star_empty_avatar_ic,
                    ).toString(),
                    index,
                ),
            )
        }
        itemList.add(
            FamilyStars(stars),
        )
        val tabs = mutableListOf<TabItem>()
        // Each factory reads familyId when its tab fragment is built, not when the tab list is
        // made.
        tabs.add(TabItem(R.string.family_room) {
            FamilyRoomFragment().apply {
                arguments = Bundle().apply {
                    putLong("family_id", this@FamilyDetailFragment.familyId)
                }
            }
        })
        tabs.add(TabItem(R.string.family_contribution) {
            FamilyContributionFragment().apply {
                arguments = Bundle().apply {
                    putLong("family_id", this@FamilyDetailFragment.familyId)
                }
            }
        })
        tabs.add(TabItem(R.string.family_activity) {
            FamilyActivityFragment().apply {
                arguments = Bundle().apply {
                    putLong("family_id", this@FamilyDetailFragment.familyId)
                }
            }
        })
        itemList.add(
            FamilyViewPagerTabs(
                tabs = tabs,
            ),
        )
        // Full refresh for the first fill; later updates only notify the single row they replace.
        adapter.items = itemList
        adapter.notifyDataSetChanged()
        // Both requests need the placeholder rows already in place, because their results
        // overwrite indexes 0 and 1.
        getFamilyInfo()
        getSeasonStars()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with the fragment lifecycle. A null value means the user has no family, which
        // shows the join bar and hides group chat. Row 0 is only swapped when the user's family is
        // the one on this page.
        familyInfoViewModel.myFamilyInfo.observe(this) {
            showJoinButton(it == null)
            showGroupChat(it != null)
            if (it != null && familyId == it.id && itemList.isNotEmpty()) {
                itemList.removeAt(0)
                itemList.add(0, it)
                adapter.notifyItemChanged(0)
            }
        }
        // History messages come first, then latest ones. A failed result adds nothing.
        sessionDetailViewModel?.messageListState()?.observe(viewLifecycleOwner) { state ->
            val list = mutableListOf<MessageContent>()
            state.historyResult.let {
                when (it) {
                    is Result2.Success -> {
                        list.addAll(it.data)
                    }

                    is Result2.Failed -> {
                    }
                }
            }

            state.latestResult.let {
                when (it) {
                    is Result2.Success -> {
                        list.addAll(it.data)
                    }

                    is Result2.Failed -> {
                    }
                }
            }
            // Flipper children are rebuilt from scratch on every state change.
            binding.messageFlipper.removeAllViews()
            // With no messages, a single default item with a square member icon is shown and
            // flipping is not started.
            if (list.isEmpty()) {
                ItemFlipperBinding.inflate(LayoutInflater.from(context)).apply {
                    curMsgText.setText(R.string.family_default_message)
                    messageAvatar.apply {
                        setIsAsCircle(false)
                        setActualImageResource(R.drawable.ic_family_member)
                    }
                    binding.messageFlipper.addView(root)
                }
            } else {
                // distinctBy keeps the first copy, so a history message wins over its duplicate in
                // the latest list. For example, 4 history and 3 latest messages with 1 shared give
                // 6 distinct messages, and take(5) shows the first 5.
                list.distinctBy {
                    it.messageId
                }.take(5).forEach {
                    ItemFlipperBinding.inflate(LayoutInflater.from(context)).apply {
                        curMsgText.text = it.parsedBody?.getDisplayText()
                        messageAvatar.apply {
                            setIsAsCircle(true)
                            val userInfo = ProfileModule.getUserInfo(it.sender)
                            setImageUrl(userInfo?.url)
                        }
                        binding.messageFlipper.addView(root)
                    }
                }
                binding.messageFlipper.startFlipping()
            }
        }
    }

    private fun getFamilyInfo() {
        // Sets the same join-bar and group-chat views as the myFamilyInfo observer, so whichever
        // result arrives last decides them.
        familyInfoViewModel.getFamilyInfo(familyId, null).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    itemList.removeAt(0)
                    itemList.add(0, it.data)
                    adapter.notifyItemChanged(0)
                    showJoinButton(!it.data.isJoined())
                    showJoinButtonStatus(it.data)
                    showGroupChat(it.data.isJoined())
                }

                is Result2.Failed -> {
                    it.showError()
                }
            }
        }
    }

    private fun getSeasonStars() {
        familySeasonViewModel.getSeasonStars(familyId).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // An empty result keeps the three placeholder stars.
                    if (it.data.isNotEmpty()) {
                        itemList.removeAt(1)
                        itemList.add(
                            1,
                            FamilyStars(
                                it.data,
                            ),
                        )
                        adapter.notifyItemChanged(1)
                    }
                }

                is Result2.Failed -> {
                }
            }
        }
    }

    override fun onFamilyMedalClick(item: FamilyMedal) {
        super.onFamilyMedalClick(item)
        // The medal goes to the dialog as a parcelable argument under "family_medal".
        childFragmentManager.show<FamilyMedalDialog> {
            putParcelable("family_medal", item)
        }
    }

    /**
     * Does nothing on this page.
     */
    override fun onFamilyClick(familyId: Long) {}

    private fun joinFamily() {
        // Observed with the fragment lifecycle, and a new observation starts on each click.
        familyManageViewModel.joinFamily(inviteUid, familyId).observe(this) {
            when (it) {
                is Result2.Success -> {
                    showToast(R.string.family_join_success, 0)
                    showJoinButton(false)
                }

                is Result2.Failed -> {
                    it.showError()
                    // A join that needs review still hides the join bar after the error is shown.
                    if (it.error is FamilyJoinNeedReviewError) {
                        showJoinButton(false)
                    }
                }
            }
        }
    }

    private fun showGroupChat(visible: Boolean) {
        // Clearing the listener stops scroll callbacks from showing the hidden entry again.
        if (!visible) {
            binding.groupChatEntry.isVisible = false
            binding.rvNestedScrollingLayout.scrollListener = null
            return
        }
        binding.groupChatEntry.isVisible = true
        binding.rvNestedScrollingLayout.scrollListener = (object :
            RVNestedScrollingLayout.ScrollListener {
            override fun onScroll(translateY: Int) {
                // Scroll callbacks can arrive after the view is gone, so bindings are touched only
                // while they are valid.
                if (!this@FamilyDetailFragment.isViewBindingValid()) return
                // Moves of more than 20 px in either direction hide the entry. isInvisible keeps
                // its layout space, so nothing shifts.
                if (abs(translateY) > 20) {
                    binding.groupChatEntry.isInvisible = true
                }
            }

            override fun onScrollStop() {
                if (!this@FamilyDetailFragment.isViewBindingValid()) return
                binding.groupChatEntry.isVisible = true
            }
        })
    }

    private fun showJoinButton(visible: Boolean) {
        // Toggles the whole bottom container, not only the button.
        binding.bottomCl.isVisible = visible
    }

    private fun showJoinButtonStatus(familyInfo: FamilyInfo) {
        // With a limit, the button shows the required level. The normal background appears only
        // when the user's level is strictly above the limit, and a missing self info counts as
        // level 0. For example, with a limit of 10, level 11 gets the normal background, while
        // level 10 gets the limit background.
        if (familyInfo.levelLimit > 0) {
            binding.joinFamilyButton.text = ResourceUtils.getString(
                R.string.family_level_limit_can_join,
                familyInfo.levelLimit,
            )
            val selfInfo = ProfileModule.getSelfInfo()
            if ((selfInfo?.level ?: 0) > familyInfo.levelLimit) {
                binding.joinFamilyButton.setBackgroundResource(
                    R.drawable.family_join_button_bg,
                )
            } else {
                binding.joinFamilyButton.setBackgroundResource(
                    R.drawable.family_level_limit_join_button_bg,
                )
            }
        } else {
            binding.joinFamilyButton.text = ResourceUtils.getString(
                com.lanlatix.weparty.R.string.common_join,
            )
            binding.joinFamilyButton.setBackgroundResource(
                R.drawable.family_join_button_bg,
            )
        }
    }

    /**
     * Called by the pager binder so the nested scrolling layout knows which view divides the
     * header from the pager.
     */
    override fun setDivideView(view: View) {
        binding.rvNestedScrollingLayout.divideView = view
    }

    /**
     * Does nothing on this page.
     */
    override fun onClickInviteFriendJoinFamily(familyId: Long) {}

    companion object {
        /** The detail page of family [familyId], as FamilyHomeActivity's detail tab makes it. */
        fun newInstance(familyId: Long) = FamilyDetailFragment().apply {
            arguments = Bundle().apply { putLong("family_id", familyId) }
        }
    }
}
