/*
 * Shows a paged, pull-to-refresh list of gift notices, with an empty-state row when nothing has
 * loaded. Refresh, load-more and the initial load all request GiftNotice pages from
 * MessageViewModel. Responses arrive through unreadTotalLiveData, where isRefresh chooses between
 * replacing and appending rows. Each loaded batch is then marked read, and a successful update
 * reloads the unread count.
 */
package com.lanlatix.weparty.message.common.giftnotice

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.message.data.CommonMessageType
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.common.base.Result2
import app.common.base.lazyNone
import app.ui.binding12.RefreshListBinding2
import diff.CoinItem
import message.items.CommonMessageErrorItem
import message.items.DiffItem
import message.items.GiftNoticeItem
import kotlin.LazyThreadSafetyMode
import app.message.sessionlist.SessionListErrorBinder
import statusbar.StatusBarHelper

class GiftNoticeMessageActivity : BaseActivity() {

    /**
     * Last page appended. A refresh sets it to 1, and load-more asks for pageIndex + 1. The new
     * value is kept only if that page has items: after a refresh, load-more requests 2 and
     * pageIndex becomes 2 only if page 2 is non-empty.
     */
    private var pageIndex = FIRST_PAGE
    /**
     * Set just before each request so the shared observer knows which kind of response it is
     * handling.
     */
    private var isRefresh = false
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RefreshListBinding2.inflate(layoutInflater) }
    private val viewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }

    private var items = ArrayList<DiffItem>()

    private val listAdapter by lazyNone { MultiTypeListAdapter<DiffItem>(CoinItem()) }

    override fun observeViewModel() {
        viewModel.unreadTotalLiveData.observe(this) { result ->
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            when (result) {
                is Result2.Success -> {
                    // Results tagged with another message type are ignored.
                    if (result.data.first != CommonMessageType.GiftNotice) return@observe
                    val dataList = result.data.second

                    val listItems = dataList.map { GiftNoticeItem(it) }

                    // A refresh clears old rows but leaves pageIndex alone. Load-more advances it
                    // only for a non-empty page and otherwise reports no more data.
                    if (isRefresh) {
                        items.clear()
                    } else {
                        if (listItems.isNotEmpty()) {
                            pageIndex++
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    // The empty-state row appears only when both this page and the list are empty,
                    // and nothing is then marked read.
                    if (listItems.isEmpty() && items.isEmpty()) {
                        items = arrayListOf(
                            CommonMessageErrorItem(SessionListErrorEmptyType.ListEmpty)
                        )
                        listAdapter.submitList(items)
                        return@observe
                    }

                    // mark the loaded notices as read
                    viewModel.batchUpdateCommonMessageStatus(
                        dataList.map { it.id },
                        CommonMessageType.GiftNotice
                    ).observe(this) { updateResult ->
                        if (updateResult is Result2.Success) {
                            // A new observer is attached for every loaded page.
                            viewModel.refreshUnreadCount()
                        }
                    }
                    // Rows are appended without waiting for the read update to finish.
                    items.addAll(listItems)

                    listAdapter.submitList(items)
                }

                is Result2.Failed -> Unit
            }
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setup(this)
        setContentView(binding.rootLayout)
        binding.topBar.rightView.setOnClickListener(
            GiftNoticeRuleClickListener(this)
        )

        // set adapter
        listAdapter.register(GiftNoticeItem::class.java, GiftNoticeViewBinder())
        // Needed so the CommonMessageErrorItem placed in items can be bound.
        listAdapter.register(CommonMessageErrorItem::class.java, SessionListErrorBinder())
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = listAdapter


        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                // pageIndex itself moves only after a non-empty response arrives.
                viewModel.getCommonMessageList(
                    CommonMessageType.GiftNotice,
                    pageIndex + 1
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                pageIndex = FIRST_PAGE + 1
                viewModel.getCommonMessageList(
                    CommonMessageType.GiftNotice,
                    pageIndex
                )
            }
        })
    }

    override fun onObserveViewModel() {
        // Mirrors onRefresh, so the first response replaces the list.
        isRefresh = true
        pageIndex = FIRST_PAGE + 1
        viewModel.getCommonMessageList(
            CommonMessageType.GiftNotice,
            pageIndex
        )
    }

    companion object {
        private const val FIRST_PAGE = 0
    }
}
