/*
 * Hosts the party square screen: a rounded banner carousel above a two-tab pager with the square
 * and subscription party lists. loadData asks the banner view model for the square's top banners,
 * and the observer set in observeViewModel shows or hides the carousel as that list arrives.
 * loadData also caches the official config's default activity type in activityType.
 * partyViewModel, initialTab and activityType are internal so other classes in the module can use
 * them.
 */
package com.lanlatix.weparty.party.square

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import party.binding.BannerTabBinding
import kotlin.LazyThreadSafetyMode
import operation.banner.BannerImageAdapter
import app.ui.visibility.disableOverScroll
import party.activity.PartyActivityType
import resource.ResourceUtils
import statusbar.StatusBarHelper

class PartySquareActivity : BaseActivity() {
    private val binding: BannerTabBinding by lazy(LazyThreadSafetyMode.NONE) {
        BannerTabBinding.inflate(layoutInflater)
    }

    companion object {
        private const val DEFAULT_TAB_INDEX = 0
        private const val BANNER_SWITCH_TIME = 3000L
    }

    private val bannerViewModel by createLazy {
        OperationModule.getTaskViewModel(this)
    }

    private val bannerAdapter by createLazy {
        BannerImageAdapter(emptyList())
    }

    /**
     * Scoped to this activity through the factory, so the same instance is returned across
     * configuration changes.
     */
    internal val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }

    private lateinit var partyPageAdapter: PartyPageAdapter

    /**
     * Page selected on creation and on every new intent; null leaves the pager where it is.
     */
    internal var initialTab: Int? = DEFAULT_TAB_INDEX


    /**
     * 配置是否活动相关信息
     */
    internal var activityType: PartyActivityType? = null

    override fun observeViewModel() {
        // Either the view model or the map entry can be null, in which case nothing is observed
        // and the banner keeps its layout visibility.
        bannerViewModel?.bannerMap?.get(BannerType.ACTIVITY_SQUARE_TOP_BANNER)
            ?.observe(this) { list ->
                if (list.isEmpty()) {
                    // An empty list only hides the view; the adapter keeps its previous items.
                    binding.bannerView.visibility = View.GONE
                } else {
                    binding.bannerView.visibility = View.VISIBLE
                    bannerAdapter.setDatas(list)
                }
            }
    }

    override fun initViews() {
        StatusBarHelper.setTransparent(this)
        setContentView(binding.rootView)
        binding.bannerView.apply {
            loopTime = BANNER_SWITCH_TIME
            bannerRadius = ScreenUtil.dpToPx(12f)
            setLifecycleOwner(this@PartySquareActivity)
            val circleIndicator = CircleIndicator(context, null)
            setIndicator(circleIndicator, true)
            adapter = bannerAdapter
            indicator.indicatorConfig.apply {
                normalWidth = ScreenUtil.dpToPx(5f)
                normalColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_80FFFFFF)
                selectedWidth = ScreenUtil.dpToPx(5f)
                selectedColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.white)
                height = ScreenUtil.dpToPx(6f)
            }
            setOnBannerListener(PartySquareBannerClickListener(this))
        }
        // Stored in a field because the tab layout also needs it in the next steps.
        partyPageAdapter = PartyPageAdapter(this)
        binding.pager.adapter = partyPageAdapter
        // Keeps the pager from saving and restoring its own state, so after recreation it starts
        // from initialTab, not the last viewed page.
        binding.pager.isSaveEnabled = false
        (binding.pager.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        binding.tabLayout.setupWithViewPager(binding.pager, partyPageAdapter, 0)
        initialTab?.let { binding.pager.currentItem = it }
        binding.titleText.setOnClickListener(PartySquareClickListener(this))
        binding.indicatorText.setOnClickListener(PartySquareRewardClickListener(this))
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    /**
     * Pages are fixed at two: position 0 is the square list and position 1 the subscription list,
     * and getFragmentTag names each from the matching string resource.
     */
    private class PartyPageAdapter(activity: FragmentActivity) : BaseActivityStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment = if (position == 0) PartySquareFragment() else SubscriptionPartyFragment()

        override fun getItemCount() = 2

        override fun getFragmentTag(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.party_square) else ResourceUtils.getString(R.string.party_subscription)
        }
    }

    /**
     * Router.inject is not rerun here, so initialTab keeps its current value rather than reading
     * the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initialTab?.let { binding.pager.currentItem = it }
        // Reloads the activity list so a reused activity shows current data.
        partyViewModel.getPartyActivityList()
    }

    override fun loadData() {
        bannerViewModel?.setBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
        // Only a Success result updates activityType; failures keep the previous value, which is
        // null until a first success.
        partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
            if (it is Result2.Success) {
                activityType = it.data.defaultActivityType
            }
        }
    }

}
