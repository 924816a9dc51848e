/*
 * Hosts a two-page store screen. onPreCreate runs Router.inject to fill storeType and extraIndex
 * from the launching intent. onInitComponents inflates the binding and attaches a page adapter to
 * the pager. It then pushes the tab layout below the status bar and moves to the page numbered
 * storeType. Each page is a fragment fetched from the router under "/type_store", with its
 * position as extra_type and the shared extraIndex; an EmptyFragment is used when the router
 * returns null.
 */
package com.lanlatix.weparty.store

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.wallet.WalletModule
import databinding.StoreActivityBinding
import resource.ResourceUtils as ResourceUtil
import app.ui.visibility.disableOverScroll

class StoreActivity : BaseActivity() {

    @JvmField
    var storeType: Int = StoreType.Normal.type

    @JvmField
    var extraIndex: Int = INITIAL_ITEM

    /**
     * The binding is inflated on first access. NONE skips locking, so that first access must not
     * race across threads.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        StoreActivityBinding.inflate(layoutInflater)
    }

    lateinit var typeStorePageAdapter: TypeStorePageAdapter

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onInitComponents() {
        setContentView(binding.root)
        typeStorePageAdapter = TypeStorePageAdapter()
        binding.viewPager.apply {
            adapter = typeStorePageAdapter
        }
        // With state saving off, the pager does not restore its own position after recreation, and
        // the page again comes from storeType.
        binding.viewPager.isSaveEnabled = false
        // If the pager's first child is a RecyclerView, its overscroll effect is turned off.
        binding.viewPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                it.disableOverScroll()
            }
        }
        // 填充状态栏
        binding.commonTabLayout.apply {
            // The top margin equals the status bar height, so the tabs start just below it; with a
            // 24px status bar the tab layout begins 24px down.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ScreenUtil.getActivityStatusBarHeight(this@StoreActivity)
            layoutParams = params
        }
        // Tabs are linked with INITIAL_ITEM (0) as the starting item, and the pager is then moved
        // to storeType.
        binding.commonTabLayout.setupWithViewPager(binding.viewPager, typeStorePageAdapter,INITIAL_ITEM)
        binding.divider.setOnClickListener(BackClickListener(this))
        binding.viewPager.setCurrentItem(storeType)
    }

    override fun onObserveViewModel() {
        WalletModule.reset()
    }

    inner class TypeStorePageAdapter : BaseActivityStateAdapter(this@StoreActivity) {
        override fun createFragment(position: Int): Fragment {
            // A null service falls back to EmptyFragment. For example, at position 1 with
            // extraIndex 3 the fragment gets extra_type=1 and extra_index=3.
            return (Router.getService("/type_store") as BaseFragment?)?.also {
                it.arguments = Bundle().apply {
                    putInt("extra_type", position)
                    putInt("extra_index", extraIndex)
                }
            } ?: EmptyFragment()
        }

        /**
         * There are exactly two pages, so only positions 0 and 1 reach createFragment and
         * getFragmentTag.
         */
        override fun getItemCount(): Int = 2

        override fun getFragmentTag(position: Int): String {
            // The position equal to StoreType.Love.type gets the love store title, and every other
            // position gets the general store title.
            return when (position) {
                StoreType.Love.type -> ResourceUtil.getString(com.lanlatix.weparty.R.string.common_love_store)
                else -> ResourceUtil.getString(R.string.store_store)
            }
        }

    }

    companion object {
        const val INITIAL_ITEM = 0
    }
}
