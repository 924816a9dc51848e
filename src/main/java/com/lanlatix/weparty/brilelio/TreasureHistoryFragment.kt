/*
 * Shows history items in a two-column grid, using a view model scoped to the parent fragment, and
 * lets the user pull to refresh or load more. initViews sets up the adapter, grid layout, spacing
 * and refresh listener. loadData asks for the first list. Each list the view model emits stops any
 * refresh or load-more animation, switches load-more on or off from hasMore, and is submitted to
 * the adapter. Avatar taps in an item come back through clickAvatar and open a user profile route.
 */
package com.lanlatix.weparty.brilelio

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil as DimenUtil
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioHistoryViewModel
import databinding.FragmentTreasureHistoryBinding
import recycler.decoration.GridSpacingDecoration
import game.BrileLioHistoryItem
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import app.pelritia.AvatarClickListener3
import app.pelritia.TreasureHistoryAdapter

class TreasureHistoryFragment : BaseFragment(R.layout.fragment_treasure_history), AvatarClickListener3 {
    private val binding: FragmentTreasureHistoryBinding by viewBinding(FragmentTreasureHistoryBinding::bind)

    /**
     * Each BrileLioHistoryItem is drawn by the TreasureHistoryAdapter that initViews registers
     * before the adapter is attached to the list.
     */
    private val adapter by lazy {
        MultiTypeListAdapter<BrileLioHistoryItem>()
    }

    // The history view model is shared with the parent fragment.
    private val viewModel by viewModels<BrileLioHistoryViewModel>(ownerProducer = { requireParentFragment() })

    override fun clickAvatar(uid: Long) {
        // A uid of 0 is ignored, so no profile route is opened for it.
        if (uid == 0L) {
            return
        }
        // Nothing happens while the fragment is detached and activity is null.
        activity?.apply {
            val request = Router.createRequest(this, "/userProfile")
            request.intent.putExtra("extra_uid", uid)
            request.route()
        }
    }

    override fun initViews() {
        super.initViews()
        adapter.register(
            BrileLioHistoryItem::class.java,
            TreasureHistoryAdapter(this)
        )
        binding.listView.adapter = adapter
        binding.listView.apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            // The 12.5 dp value is turned into pixels before the decoration uses it as the spacing
            // between cells.
            val verticalSpacing = DimenUtil.dpToPx(12.5f)
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = SPAN_COUNT,
                    totalWidth = 0,
                    spacing = verticalSpacing,
                    includeEdge = false
                )
            )
        }
        binding.innerRefreshLayout.apply {
            setEnableRefresh(true)
            // Load-more starts off and is switched on only when a list arrives while hasMore is
            // true.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.loadHistory()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMore()
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadHistory()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.historyList.observe(viewLifecycleOwner) {
            // Both finish calls run on every emission because the observer cannot tell whether a
            // refresh or a load-more produced the list.
            binding.innerRefreshLayout.finishRefresh()
            binding.innerRefreshLayout.finishLoadMore()
            binding.innerRefreshLayout.setEnableLoadMore(viewModel.hasMore)
            adapter.submitList(it)
        }
    }

    companion object {
        const val TAG = "TreasureHistoryFragment"
        private const val SPAN_COUNT = 2
    }
}
