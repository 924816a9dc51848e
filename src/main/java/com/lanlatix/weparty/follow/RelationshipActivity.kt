/*
 * Hosts a two-page pager, with fans on page 0 and following on page 1, linked to a tab layout.
 * onInitComponents reads tabIndex, which Router.inject sets in onPreCreate, so the injection has
 * to happen first for the starting tab to follow the intent.
 */
package com.lanlatix.weparty.follow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.router.Router
import databinding.ActivityRelationshipBinding
import resource.ResourceUtils
import app.ui.visibility.disableOverScroll
import statusbar.StatusBarHelper

class RelationshipActivity : BaseActivity() {

    /**
     * 0 opens the fans page and any other value the following page; it stays 0 when nothing is
     * injected.
     */
    var tabIndex: Int = 0

    private val binding: ActivityRelationshipBinding by viewBinding(ActivityRelationshipBinding::inflate)
    private val pageAdapter = lazy { RelationshipPageAdapter(this) }

    override fun onInitComponents() {
        StatusBarHelper.setupStatusBar(this)
        setContentView(binding.root)
        binding.vpContent.apply {
            setAdapter(pageAdapter.value)
            // With state saving off, the pager does not restore its own saved position, so after
            // recreation the page comes from tabIndex.
            setSaveEnabled(false)
            // When the pager's first child is a RecyclerView, over-scroll is disabled on it.
            getChildAt(0)?.let {
                if (it is RecyclerView) {
                    it.disableOverScroll()
                }
            }
        }
        binding.commonTabLayout.setupWithViewPager(viewPager = binding.vpContent, adapter = pageAdapter.value, initialPosition = tabIndex)
        // Selected without animation, so the pager opens directly on tabIndex.
        binding.vpContent.setCurrentItem(tabIndex, false)
    }

    class RelationshipPageAdapter(activity: FragmentActivity) : BaseActivityStateAdapter(activity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                FansListFragment()
            } else {
                FollowListFragment()
            }
        }

        /**
         * Titles use the same 0/else split as createFragment, so each tab label stays paired with
         * its fragment.
         */
        override fun getFragmentTag(position: Int): String {
            return if (position == 0) {
                ResourceUtils.getString(R.string.follow_str_fans)
            } else {
                ResourceUtils.getString(R.string.follow_str_following)
            }
        }
    }

    override fun onPreCreate() {
        Router.inject(this)
    }
}
