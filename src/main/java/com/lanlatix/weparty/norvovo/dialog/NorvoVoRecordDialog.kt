/*
 * Shows a bottom-anchored dialog that lists PK records grouped by time, with pull-to-refresh and
 * paged loading. The refresh layout's listeners call the view model's load methods. Results come
 * back through pkListLiveData, whose observer stops both spinners and sets load-more from
 * noMoreData. It then either clears the list and shows the error view, or passes the data to
 * groupByTime, whose LiveData feeds the adapter and the empty view. loadData starts the first load
 * through autoRefresh, which fires the refresh listener.
 */
package com.lanlatix.weparty.norvovo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.norvovo.R
import com.lanlatix.weparty.norvovo.viewmodel.NorvoVoRecordViewModel
import com.lanlatix.weparty.norvovo.viewmodel.NorvoVoViewModelFactory
import com.lanlatix.weparty.norvovo.data.PKInfoData
import com.scwang.smart.refresh.footer.ClassicsFooter
import app.common.base.Result2
import app.common.base.lazyNone
import databinding.DialogBettingPkRecordBinding
import app.ui.visibility.gone
import tormeren.DisplayItem
import tormeren.DisplayItemCallback
import tormeren.PKResultItemData as PKResultItem
import tormeren.RecordTimeItemData as RecordTimeItem
import resource.ResourceUtils
import toast.ToastUtils
import viewbinder.PKResultAdapter
import betting.pk.item.TimeAdapter
import kotlin.math.min

class NorvoVoRecordDialog : BaseDialogFragment(R.layout.dialog_betting_pk_record) {
    private val binding by viewBinding(DialogBettingPkRecordBinding::bind)

    /**
     * Built on first use. It routes each DisplayItem by its class to the binder registered in
     * initViews, so a new item type needs a register call before it can be submitted.
     */
    private val listAdapter by lazyNone {
        MultiTypeListAdapter<DisplayItem>(DisplayItemCallback())
    }

    /**
     * Scoped to this fragment and created through NorvoVoViewModelFactory.
     */
    private val viewModel by viewModels<NorvoVoRecordViewModel> {
        NorvoVoViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        with(listAdapter) {
            register(RecordTimeItem::class.java,  TimeAdapter())
            register(  PKResultItem::class.java,PKResultAdapter(null))
        }
        val ctx = binding.recyclerView.context
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }

        (binding.refreshLayout.refreshFooter as? ClassicsFooter)?.setAccentColor(-1)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        // Load-more starts off so a swipe-up cannot ask for a next page before the first refresh
        // returns; the observer turns it back on after each result unless noMoreData is set.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.vErrorEmpty.setTitleColor(
            ResourceUtils.getColor(com.lanlatix.weparty.R.color.white)
        )
    }

    override fun loadData() {
        super.loadData()
        binding.refreshLayout.autoRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // pk列表
        viewModel.pkListLiveData.observe(this) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // noMoreData is read when the result is delivered, so the view model has to update it
            // before posting to pkListLiveData.
            binding.refreshLayout.setEnableLoadMore(!viewModel.noMoreData)
            when (result) {
                is Result2.Failed -> {
                    ToastUtils.showError(result)
                    // 展示网络异常
                    listAdapter.submitList(emptyList())
                    showErrorView()
                }

                is Result2.Success -> {
                    groupByTimeAndSubmit(result.data)
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The height is the smaller of the screen height and 600dp. For example, on a 1920px
        // screen at density 3, 600dp is 1800px, so the dialog is 1800px tall.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            min(ScreenUtil.getScreenHeight(), ScreenUtil.dpToPx(600))
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The modified attributes are reassigned so the bottom gravity and the 0.7 dim behind the
        // dialog take effect.
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            dimAmount = 0.7f
        }
    }

    private fun groupByTimeAndSubmit(list: List<PKInfoData>) {
        // Each call registers another observer on the LiveData returned by groupByTime, tied to
        // this fragment's lifecycle. An empty grouped list shows the empty view; otherwise the
        // error/empty view is hidden.
        viewModel.groupByTime(list).observe(this) {
            listAdapter.submitList(it)
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                hideErrorEmptyView()
            }
        }
    }

    // 刷新pk列表
    private fun refreshData() {
        // Reloads from the first page. Its result replaces the list through the pkListLiveData
        // observer.
        viewModel.loadPkList()
    }

    // 加载更多pk列表
    private fun loadMore() {
        // Asks the view model for the next page. It is reachable only while load-more is enabled.
        viewModel.loadMorePkList()
    }

    private fun showErrorView() {
        // Uses the same view as the empty state and differs only in the network-error text.
        binding.vErrorEmpty.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic, com.lanlatix.weparty.R.string.common_net_error)
    }

    private fun showEmptyView() {
        binding.vErrorEmpty.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic, com.lanlatix.frame.commonui.R.string.commonui_list_empty)
    }

    private fun hideErrorEmptyView() {
        binding.vErrorEmpty.gone()
    }
}
