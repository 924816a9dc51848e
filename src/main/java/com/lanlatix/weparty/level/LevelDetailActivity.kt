/*
 * Hosts a two-page level screen: a pager whose pages are LevelPageFragment instances told apart by
 * a "type" argument, with per-page tags taken from titles. The router injects uid in onPreCreate,
 * and onObserveViewModel later reads it to start loading the user's level info list through
 * LevelViewModel. The top bar is pushed down by the status bar height, the back icon finishes the
 * activity and the rule icon opens LevelIntroDialog.
 */
package com.lanlatix.weparty.level

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.level.fragment.LevelPageFragment
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.level.databinding.ActivityLevelDetailBinding
import app.common.base.lazyNone as lazyInit
import resource.ResourceUtils
import kotlin.LazyThreadSafetyMode

class LevelDetailActivity : BaseActivity() {
    var uid: Long? = null

    private val binding: ActivityLevelDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLevelDetailBinding.bind(layoutInflater.inflate(R.layout.activity_level_detail, null, false))
    }

    private val viewModel by viewModels<LevelViewModel> {
        LevelViewModelFactory()
    }

    private val pageAdapter by lazyInit { LevelPagerAdapter() }

    /**
     * Keys are pager positions, and the map's size fixes the page count at two, so a new entry
     * also needs a matching case in createFragment.
     */
    private val titles = linkedMapOf(
        0 to ResourceUtils.getString(R.string.level_level),
        1 to ResourceUtils.getString(R.string.level_level_reward)
    )

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onInitComponents() {
        setContentView(binding.root)
        // Keep the top bar below the status bar
        val params = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = ScreenUtil.getActivityStatusBarHeight(this)
        binding.topBar.layoutParams = params
        binding.ivBack.setThrottledClickListener(200L) { finish() }
        binding.ivRule.setThrottledClickListener(200L) {
            LevelIntroDialog::class.java.newInstance().apply { arguments = null }.show(supportFragmentManager)
        }
        binding.viewPager.adapter = pageAdapter
        binding.commonTabLayout.setupWithViewPager(binding.viewPager, pageAdapter, 0)
    }

    override fun onObserveViewModel() {
        // A null or 0L uid skips the load: an intent without extra_uid leaves uid at 0L and loads
        // nothing, while uid 42 calls loadUserLevelInfoList(42).
        uid.takeIf { it != 0L }?.let { viewModel.loadUserLevelInfoList(it) }
    }

    private inner class LevelPagerAdapter: BaseActivityStateAdapter(this@LevelDetailActivity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // The "type" argument equals the position, 0 for the level page and 1 for the
                // reward page, in line with the titles keys.
                0 -> LevelPageFragment().apply { arguments = Bundle().apply { putInt("type", 0) } }
                1 -> LevelPageFragment().apply { arguments = Bundle().apply { putInt("type", 1) } }
                else -> EmptyFragment()
            }
        }
        override fun getItemCount(): Int = titles.size

        override fun getFragmentTag(position: Int): String {
            // A position with no titles key yields an empty tag instead of null.
            return titles[position].orEmpty()
        }
    }
}
