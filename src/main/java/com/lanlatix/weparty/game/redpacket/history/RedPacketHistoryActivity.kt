/*
 * Shows a room's red packet history as a vertical list. Router.inject fills roomId from the
 * intent, and loadData asks RedPacketViewModel for that room's history. The historyResult observer
 * then either fills the MultiTypeAdapter, which draws each RedPacketHistoryRecord with
 * RedPacketHistoryAdapter, or shows the empty view. An empty successful result and a failed load
 * look the same to the user.
 */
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
import app.common.base.Result2
import statusbar.StatusBarHelper

class RedPacketHistoryActivity : BaseActivity() {

    companion object {
        /**
         * Used for both an empty list and a failed load, with the common empty icon and text.
         */
        fun showEmptyState(activity: RedPacketHistoryActivity) {
            activity.binding.emptyErrorView.showEmpty(
                R.drawable.common_list_empty_ic,
                R.string.commonui_list_empty
            )
        }
    }

    // region intent
    var roomId: Long = 0L
    // endregion

    private val binding: ActivityRedPacketHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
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
        setContentView(binding.root)
        listAdapter.register(RedPacketHistoryRecord::class.java as Class<Any>, RedPacketHistoryAdapter())
        binding.rvHistory.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@RedPacketHistoryActivity)
        }
    }

    override fun injectParams() {
        Router.inject(this)
    }

    override fun loadData() {
        // If the intent carried no usable room id, roomId stays 0 and 0 is the id requested.
        redPacketViewModel.getRedPacketHistory(roomId)
    }

    override fun observeViewModel() {
        redPacketViewModel.historyResult.observe(this) { result ->
            if (result is Result2.Success) {
                if (result.data.isEmpty()) {
                    showEmptyState(this)
                } else {
                    // The whole item list is replaced and redrawn, so a repeated result does not
                    // append duplicates.
                    listAdapter.items = result.data
                    listAdapter.notifyDataSetChanged()
                }
            } else if (result is Result2.Failed) {
                // A failure leaves the adapter's earlier items in place and only shows the empty
                // view.
                showEmptyState(this)
            }
        }
    }
}
