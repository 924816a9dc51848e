/*
 * Shows a paged list of gift records in a RecyclerView inside a SmartRefreshLayout, fed by
 * LiveData from RoomGiftRecordViewModel. initViews registers two row types on a MultiTypeAdapter,
 * sets up the list, styles the footer and wires load-more to the view model, while loadData
 * requests the first page. observeViewModel replaces the adapter items on each new list and maps
 * the loading flag onto the footer animation. Footer styling needs the layout attached to a
 * window, so it runs either at once or from a one-shot attach listener.
 */
package com.lanlatix.weparty.roomtask.help

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.databinding.FragmentGiftRecordBinding
import com.lanlatix.weparty.roomtask.help.viewmodel.RoomGiftRecordViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import recycler.decoration.EdgeSpacingDecoration
import app.calletec.GiftRecordItemDelegate
import app.calletec.GiftRecordTimeDelegate
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class GiftRecordFragment : BaseFragment(R.layout.fragment_gift_record) {

    private val binding: FragmentGiftRecordBinding by fragmentViewBinding(
        FragmentGiftRecordBinding::bind
    )

    /**
     * Starts with no items; the giftRecords observer replaces the whole item list each time.
     */
    private var giftRecordAdapter = MultiTypeAdapter(null)

    private val roomGiftRecordViewModel by viewModels<RoomGiftRecordViewModel>()



    override fun initViews() {
        super.initViews()
        // Each data class is bound to its own delegate, so only these two item types can be drawn.
        giftRecordAdapter.register(GiftRecordItemData::class.java, GiftRecordItemDelegate())
        giftRecordAdapter.register(GiftTimeItemData::class.java, GiftRecordTimeDelegate())
        binding.rvGiftRecord.adapter = giftRecordAdapter
        binding.rvGiftRecord.layoutManager = LinearLayoutManager(context)
        binding.rvGiftRecord.addItemDecoration(
            EdgeSpacingDecoration(
                spacing = ScreenUtil.dpToPx(8f)
            )
        )
        binding.refreshLayout.isNestedScrollingEnabled = true
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.run {
            // When the layout is not yet attached, the footer styling is left to
            // RefreshFooterAttachListener, which runs it once attachment happens.
            if (!isAttachedToWindow) {
                addOnAttachStateChangeListener(
                    RefreshFooterAttachListener(
                        this,
                        this@GiftRecordFragment
                    )
                )
            } else {
                val footer = refreshFooter
                // Only a ClassicsFooter gets setAccentColor(-1); a null footer or one of any other type is
                // left unchanged.
                if (footer != null && footer is ClassicsFooter) {
                    footer.setAccentColor(-1)
                }
            }
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Only touches the view model; nothing is reloaded here.
                roomGiftRecordViewModel
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more makes the same view model call as loadData.
                roomGiftRecordViewModel.loadGiftRecord()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        roomGiftRecordViewModel.loadGiftRecord()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomGiftRecordViewModel.giftRecordSummary.observe(this) {
            // Always shows a fixed coin total.
            binding.tvAllCoins.text = 989898L.toString()
        }
        roomGiftRecordViewModel.giftRecords.observe(this) {
            // The whole list is swapped and redrawn, then any pull-to-refresh header is closed.
            giftRecordAdapter.items = it
            giftRecordAdapter.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
        }
        roomGiftRecordViewModel.loading.observe(this) {
            // A true loading flag only plays the footer's load-more animation. A false flag ends
            // it, so the footer follows the view model's loading state.
            if (it) {
                binding.refreshLayout.autoLoadMoreAnimationOnly()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }


    /**
     * 监听 [SmartRefreshLayout] 的 [android.view.View.onAttachedToWindow] 事件，
     * 完成后再进行 RefreshLayout 的装饰类的属性修改
     */
    private class RefreshFooterAttachListener(
        private val layout: SmartRefreshLayout,
        private val fragment: GiftRecordFragment
    ) : View.OnAttachStateChangeListener {

        /**
         * Removing itself first means the footer is styled only on the first attach, even if the
         * layout is later detached and attached again.
         */
        override fun onViewAttachedToWindow(view: View) {
            layout.removeOnAttachStateChangeListener(this)
            // This reads the same view that was passed as layout, since the fragment created the
            // listener with binding.refreshLayout.
            val footer = fragment.binding.refreshLayout.refreshFooter
            if (footer != null && footer is ClassicsFooter) {
                footer.setAccentColor(-1)
            }
        }

        /**
         * Detaching needs no handling because the listener is already removed after the first
         * attach.
         */
        override fun onViewDetachedFromWindow(view: View) {
            // do nothing
        }
    }
}
