/*
 * Shows a scrolling list of level-upgrade records loaded page by page through a view model.
 * initView sets up the layout, the recycler list and a pull-to-refresh layout whose refresh and
 * load-more gestures call the view model. initData asks for the first page. observeViewModel
 * watches the view model's list, stops the spinners, allows load-more only while hasMore is true
 * and hands the items to the adapter.
 */
package com.lanlatix.weparty.level

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.level.adapter.UpgradeLevelItemBinder
import com.lanlatix.weparty.level.viewmodel.UpgradeLevelHistoryViewModel
import com.lanlatix.weparty.level.viewmodel.UpgradeLevelHistoryViewModelFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import databinding.LevelRecordBinding
import decoration.SpaceItemDecoration
import kotlin.LazyThreadSafetyMode
import levelrecord.UpgradeLevelItem
import statusbar.StatusBarHelper

class UpgradeLevelRecordActivity : BaseActivity() {

    /**
     * NONE skips locking, so the binding should only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        LevelRecordBinding.inflate(layoutInflater)
    }

    private val historyViewModel by viewModels<UpgradeLevelHistoryViewModel> {
        UpgradeLevelHistoryViewModelFactory()
    }

    private val listAdapter by lazy { BaseListAdapter<UpgradeLevelItem>() }

    // A uid of 0 means there is no user to open.
    fun openUserProfile(uid: Long) {
        if (uid == 0L) return
        Router.createRequest(this, "/userProfile")
            .apply { intent.putExtra("extra_uid", uid) }
            .route()
    }

    override fun initRouter() {
        Router.inject(this)
    }

    override fun initView() {
        StatusBarHelper.setTranslucent(this)
        setContentView(binding.root)
        // The status bar is made translucent, so its height is added as top padding to keep the
        // top bar below it.
        binding.topBar.setPadding(0, StatusBarHelper.getStatusBarHeight(this),0, 0)
        listAdapter.registerItemBinder(UpgradeLevelItem::class.java, UpgradeLevelItemBinder(this))
        with(binding.recordRv) {
            layoutManager = LinearLayoutManager(this@UpgradeLevelRecordActivity)
            adapter = listAdapter
            // The same 20dp value, converted to pixels, is passed as both spacing arguments.
            val space = DensityUtil.dp(20)
            addItemDecoration(SpaceItemDecoration(space, space))
        }
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more stays off until the first result shows that there are more pages.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                historyViewModel.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                historyViewModel.loadMore()
            }

        })
    }

    override fun initData() {
        // The first page is requested through loadMore, not refresh.
        historyViewModel.loadMore()
    }

    override fun observeViewModel() {
        historyViewModel.list.observe(this) {
            // Both finish calls run on every update because the observer cannot tell whether a
            // refresh or a load-more produced it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(historyViewModel.hasMore())
            // A null value here throws.
            listAdapter.updateData(it!!)
        }
    }
}
