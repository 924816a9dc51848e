package com.lanlatix.weparty.game.redpacket.history

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import databinding.ActivityRedPacketHistoryBinding
import kotlin.LazyThreadSafetyMode
import result.LoadResult
import statusbar.StatusBarHelper

class RedPacketHistoryActivity : BaseActivity() {

    companion object {
        /**
         * Shared by the empty-list and the failure branches, so a failed load looks the same as no
         * history.
         */
        fun showEmptyState(activity: RedPacketHistoryActivity) {
            activity.binding.emptyErrorView.setEmptyState(
                iconResId = R.drawable.common_list_empty_ic,
                descResId = R.string.commonui_list_empty
            )
        }
    }

    // region intent
    var roomId: Long = 0L
    // endregion

    private val binding: ActivityRedPacketHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent, because setContentView attaches the root view.
        ActivityRedPacketHistoryBinding.inflate(layoutInflater, null, false)
    }
    private val listAdapter by lazy {
        MultiTypeAdapter(null)
    }
    private val redPacketViewModel by viewModels<RedPacketViewModel> {
        GameViewModelFactory()
    }

    override fun initViews() {
        StatusBarHelper.setTransparent(this)
        // The binding must be the content view before the list is set up on its views.
        setContentView(binding.root)
        // The record type is registered before items arrive; setItems with an unregistered type
        // has no view to bind.
        listAdapter.register(RedPacketHistoryRecord::class.java, RedPacketHistoryAdapter())
        binding.rvHistory.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@RedPacketHistoryActivity)
        }
    }

    override fun injectExtras() {
        Router.inject(this)
    }

    /**
     * roomId is 0 here if no room id extra was injected.
     */
    override fun loadData() {
        redPacketViewModel.loadRedPacketHistory(roomId)
    }

    override fun observeViewModel() {
        redPacketViewModel.historyResult.observe(this) { result ->
            if (result is LoadResult.Success) {
                // An empty list shows the empty state and leaves any earlier items in place.
                if (result.data.isEmpty()) {
                    showEmptyState(this)
                } else {
                    listAdapter.setItems(result.data)
                    // The whole list is replaced, so a full refresh is used instead of item-level
                    // updates.
                    listAdapter.notifyDataSetChanged()
                }
            } else if (result is LoadResult.Failure) {
                showEmptyState(this)
            }
        }
    }
}
