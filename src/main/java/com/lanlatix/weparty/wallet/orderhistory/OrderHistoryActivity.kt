/*
 * Shows a wallet history screen with three tabs: a pager holds the recharge, consumption and
 * income history pages, and a tab strip follows it. The activity sets the content view, creates
 * the adapter, attaches it to the pager and only then links the tabs, so the adapter exists before
 * setupWithViewPager reads it.
 */
package com.lanlatix.weparty.wallet.orderhistory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.weparty.wallet.R
import app.ui.binding9.TabPagerBinding
import resource.ResourceUtils
import statusbar.StatusBarHelper
import app.ui.visibility.disableOverScroll

class OrderHistoryActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { TabPagerBinding.inflate(layoutInflater) }
    lateinit var historyPageAdapter : HistoryPageAdapter

    override fun onInitComponents() {
        StatusBarHelper.setup(this)

        setContentView(binding.root)

        historyPageAdapter = HistoryPageAdapter(this)

        binding.pager.adapter = historyPageAdapter
        // With saving off, the pager does not restore its own saved state when the activity is
        // recreated.
        binding.pager.isSaveEnabled = false
        // Over-scroll is disabled only if the pager's first child is a RecyclerView; any other
        // child is left as it is.
        binding.pager.getChildAt(0).let {
            if(it is RecyclerView){
                it.disableOverScroll()
            }
        }
        binding.tabLayout.setupWithViewPager(binding.pager,historyPageAdapter, 0)

    }

    inner class HistoryPageAdapter(activity: FragmentActivity) :
        BaseActivityStateAdapter(activity) {

        override fun createFragment(position: Int): Fragment {
            return when(position){
                // Position 0 is recharge and 1 is consumption; every other position, so 2 here,
                // gets the income page.
                0 -> RechargeHistoryFragment()
                1 -> ConsumptionHistoryFragment()
                else -> IncomeHistoryFragment()
            }
        }

        /**
         * This count of 3 must match the branches in createFragment and getFragmentTag.
         */
        override fun getItemCount(): Int = 3

        /**
         * Supplies the tab titles by the same positions, so position 2 is labelled with
         * wallet_diamond and sits over IncomeHistoryFragment.
         */
        override fun getFragmentTag(position: Int): String {
            return when(position){
                0 -> ResourceUtils.getString(R.string.wallet_recharge)
                1 -> ResourceUtils.getString(R.string.wallet_consumption)
                else -> ResourceUtils.getString(R.string.wallet_diamond)
            }
        }
    }

}
