/*
 * Shows a visitors guide screen: a button that opens a full-screen web page, and a banner of
 * items. The banner cannot be swiped and does not autoplay. The fragment shares
 * HistoryVisitorsViewModel with its activity. loadData asks that view model to refresh the
 * visitors list. observeViewModel then passes each result to the banner adapter, so banner content
 * depends on that list call finishing.
 */
package com.lanlatix.weparty.visitors.fragment

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import banner.BannerInfo
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.util.UrlRouter
import com.lanlatix.weparty.visitors.R
import com.lanlatix.weparty.visitors.adapter.VisitorsGuideBannerViewBinder
import com.lanlatix.weparty.visitors.databinding.FragmentVisitorsGuideBinding
import com.lanlatix.weparty.visitors.viewmodel.HistoryVisitorsViewModel
import app.common.base.Result2
import app.common.base.lazyNone
import app.transform.ZoomOutPageTransformer
import app.weburl.WebUrls

class VisitorsGuideFragment : BaseFragment(R.layout.fragment_visitors_guide) {

    private val binding by viewBinding(FragmentVisitorsGuideBinding::bind)

    /**
     * Scoped to the activity, so other fragments in it see the same visitors state.
     */
    private val viewModel by activityViewModels<HistoryVisitorsViewModel>()

    /**
     * Starts empty so the banner can take an adapter before any data arrives.
     */
    private val bannerAdapter by lazyNone { VisitorsGuideBannerViewBinder(emptyList()) }

    override fun initViews() {
        super.initViews()

        // The 200 ms throttle stops rapid taps from opening the page more than once.
        binding.btnOpen.setThrottledClickListener(200L) {
            Router.createRequest(requireContext(), "/web/full_screen")
                .apply { intent.putExtra("extra_url", WebUrls.svipUrl) }
                .route()
        }

        binding.banner.run {

            // Swiping is off, and neighbour pages stay attached and unclipped.
            viewPager2.setUserInputEnabled(false)
            viewPager2.setOffscreenPageLimit(4)
            viewPager2.setClipChildren(false)
            this.bindLifecycle(viewLifecycleOwner)

            //禁止banner自动滚动
            isAutoPlay = false

            //禁止步banner循环滚动
            isLoop = false
            startPosition = 0

            //初始化adapter
            adapter = bannerAdapter

            //允许步banner循环滚动
            isLoop = true

            //初始化为水平方向
            viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

            val pageTransformer = ZoomOutPageTransformer()
            compositePageTransformer.addTransformer(pageTransformer)

            //点击事件
            setOnItemClickListener { data, _ ->
                val bannerInfo = data as? BannerInfo ?: return@setOnItemClickListener
                if (bannerInfo.icon.isEmpty()) return@setOnItemClickListener
                // A detached fragment has no activity, so the click is dropped.
                val activity = this@VisitorsGuideFragment.activity ?: return@setOnItemClickListener
                activity.run {
                    UrlRouter.openUrl(this, bannerInfo.url)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadVisitorsList(isRefresh = true, read = false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.visitorsState.observe(viewLifecycleOwner) {
            // Any result other than Success hands the adapter null.
            bannerAdapter.setData((it as? Result2.Success)?.data)
        }
    }
}
