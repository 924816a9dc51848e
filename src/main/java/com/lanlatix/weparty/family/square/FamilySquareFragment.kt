/*
 * Shows a family square screen as one vertical RecyclerView inside a nested-scrolling layout,
 * whose rows are an optional season config card, a create-family entry and a pager of three rank
 * tabs. loadData fetches the season config and rebuilds the whole list. Later, the user's family
 * info toggles the create entry and refreshes those rows in place. The fragment is also the nested
 * layout's divide-view listener and the rewards row's tip listener. The tip popup is built once,
 * reused, and closed either by a delayed runnable or by its own dismissal.
 */
package com.lanlatix.weparty.family.square

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.rank.FamilyDailyRankFragment
import com.lanlatix.weparty.family.home.rank.FamilySeasonRankFragment
import com.lanlatix.weparty.family.home.rank.FriendFamilyRankFragment
import com.lanlatix.weparty.family.square.adapter.CreateFamilyViewBinder
import com.lanlatix.weparty.family.square.adapter.FamilySquareViewPagerViewBinder
import com.lanlatix.weparty.family.square.adapter.SessionRewardsAdapter
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import family.binding.RvNestedBinding
import app.family.model.CreateFamilyItem
import app.family.model.FamilySeasonConfig
import app.family.model.FamilySeasonConfigRes
import app.family.model.FamilyViewPagerTabs
import popup.PopupBuilder
import resource.ResourceUtils as ResUtil
import statusbar.StatusBarHelper
import tab.pager.TabItem
import family.factory.FamilyViewModelFactory

class FamilySquareFragment : BaseFragment(R.layout.fragment_family_square), RVNestedScrollingLayout.DivideViewListener, SessionRewardsAdapter.HiddenRewardTipsListener {

    private val binding: RvNestedBinding by viewBinding(RvNestedBinding::bind)

    /**
     * Scoped to the activity through requireActivity, so other fragments of the same activity
     * share this instance and its family info.
     */
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel>({ requireActivity() }) {
        FamilyViewModelFactory()
    }

    /**
     * Scoped to this fragment, unlike the family info view model.
     */
    private val familySessionViewModel by viewModels<FamilySeasonViewModel> {
        FamilyViewModelFactory()
    }

    private val adapter by lazyNone { BaseListAdapter() }

    /**
     * The same instance is added on every list rebuild, so a showCreate value set by the family
     * info observer survives later rebuilds; it stays hidden until that info arrives.
     */
    private val familyCreateItem = CreateFamilyItem().apply { showCreate = false }

    override fun initViews() {
        super.initViews()

        binding.nestedLayout.apply {
            // Pushes the nested layout down by the status bar height.
            val c = binding.nestedLayout.layoutParams as ConstraintLayout.LayoutParams
            c.topMargin += StatusBarHelper.getStatusBarHeight(this@FamilySquareFragment.context)
            // Gives the nested layout the list whose scrolling it coordinates.
            recyclerView = binding.recyclerView
        }

        // Rows are dispatched by their class to a binder; this fragment is passed in as the
        // listener for tip show and dismiss calls.
        adapter.register(FamilySeasonConfigRes::class.java, SessionRewardsAdapter(this))
        adapter.register(CreateFamilyItem::class.java, CreateFamilyViewBinder())
        adapter.register(FamilyViewPagerTabs::class.java, FamilySquareViewPagerViewBinder(this, this))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FamilySquareFragment.context, RecyclerView.VERTICAL, false)
            adapter = this@FamilySquareFragment.adapter
        }
    }

    override fun loadData() {
        super.loadData()
        getSeasonConfig()
    }

    private fun getSeasonConfig() {
        familySessionViewModel.getSeasonConfig().observe(viewLifecycleOwner) { result ->
            val list = mutableListOf<Any>()
            // If the request fails, the season tab still receives season 1. The list is then just
            // the create entry and the tabs, and the root view keeps its earlier visibility.
            var session = 1
            if (result is Result2.Success){
                binding.rootView.visibility = View.VISIBLE
                session = result.data.seasonId
                list.add(result.data)
            }
            list.add(familyCreateItem)
            val tabs = ArrayList<TabItem>()
            // The lambdas build tab fragments on demand; each one reads session after it has been
            // assigned above.
            tabs.add(TabItem(R.string.family_season, instance = {
                FamilySeasonRankFragment().apply {
                    val args = Bundle()
                    args.putInt("family_season", session)
                    arguments = args
                }
            }))
            tabs.add(TabItem(R.string.family_daily, instance = {
                FamilyDailyRankFragment().apply {
                    val args = Bundle()
                    arguments = args
                }
            }))
            tabs.add(TabItem(R.string.family_friend_family, instance = {
                FriendFamilyRankFragment().apply {
                    val args = Bundle()
                    arguments = args
                }
            }))
            list.add(FamilyViewPagerTabs(tabs))
            // The row count is two or three depending on the result, so the whole list is replaced
            // and fully redrawn.
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observed with the fragment as owner, not the view lifecycle. A null value means no
        // family, so the create entry is shown.
        familyInfoViewModel.myFamilyInfo.observe(this) {
            // The create-family entry is only shown while the user has no family
            familyCreateItem.showCreate = it == null

            // Refreshes only the season and create rows so their binders read the new flag again.
            // With an empty list, nothing is notified and the flag waits for the next rebuild.
            val indexes = mutableListOf<Int>()
            adapter.items.forEachIndexed { index, item ->
                if (item is  FamilySeasonConfig || item is CreateFamilyItem) {
                    indexes.add(index)
                }
            }
            indexes.forEach { adapter.notifyItemChanged(it) }
        }
    }

    override fun setDivideView(view: View) {
        binding.nestedLayout.divideView = view
    }

    /**
     * Posted by showHiddenRewardTips to close the popup when its delay runs out.
     */
    private val dismissHiddenRewardTips = Runnable {
        hiddenRewardPopupTips?.dismiss()
    }

    private var hiddenRewardPopupTips: PopupBuilder? = null

    override fun dismissHiddenRewardTips() {
        // Cancels any pending timed close before dismissing, so nothing fires later.
        removeFromUiThread(dismissHiddenRewardTips)
        hiddenRewardPopupTips?.dismiss()
    }

    override fun showHiddenRewardTips(anchor: View, delay: Long) {
        // Cancelling first makes each show restart the countdown; a delay of zero or less leaves
        // closing to the popup itself.
        removeFromUiThread(dismissHiddenRewardTips)

        if (delay > 0L){
            postToUiThreadDelayed(dismissHiddenRewardTips, delay)
        }

        // When detached, returns without showing; a timer already posted then only calls dismiss
        // on any popup that exists.
        val ctx = context ?: return
        var popupBuilder = hiddenRewardPopupTips
        if (popupBuilder == null) {
            popupBuilder = PopupBuilder(ctx, WindowManager.LayoutParams.WRAP_CONTENT)
            popupBuilder.gravity = 3

            val tipsView = AppCompatTextView(ctx).apply {
                text = ResUtil.getString(R.string.family_hidden_reward_tip)
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                includeFontPadding = false
                val horPadding = 8f
                setPadding(ScreenUtil.dpToPx(horPadding), 0, ScreenUtil.dpToPx(horPadding), 0)
                setBackgroundResource(R.drawable.family_hidden_reward_tips_bg2)
                maxWidth = ScreenUtil.dpToPx(200)
            }

            popupBuilder.apply {
                contentView = tipsView
                showArrow = false
                arrowOffsetX = 0
                dismissOnScroll = true
                dismissDelayMills = 0
                autoDismiss = true
                offsetY = 0
                // When the popup starts closing for any reason, the pending timer is cancelled so
                // it cannot close a later showing early.
                onPopupDismissStart = block@{
                    removeFromUiThread(dismissHiddenRewardTips)
                }
            }
            hiddenRewardPopupTips = popupBuilder
        }

        // The one cached popup is shown again at whichever anchor is passed.
        popupBuilder.show(anchor)
    }

    companion object {
        fun newInstance() = FamilySquareFragment()
    }
}
