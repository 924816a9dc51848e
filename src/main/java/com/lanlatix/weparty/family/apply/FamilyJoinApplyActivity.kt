/*
 * Shows a family's join applications in a pull-to-refresh list and lets a manager agree to or
 * reject each one. Records are fetched from FamilyManageViewModel, both at startup and on each
 * pull, and appended to the shared records list, which is then handed to a BaseListAdapter.
 * FamilyJoinApplyAdapter draws each FamilyApplyRecord row and gets this activity as its
 * FamilyClickListener. Agree and reject clicks send a review request, then update the record's
 * status in place and redraw only the matching row.
 */
package com.lanlatix.weparty.family.apply

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.data.FamilyApplyStatus
import com.lanlatix.weparty.module.family.data.FamilyMedal
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import app.common.base.Result2 as Result
import app.common.base.lazyNone as createLazy
import family.binding.RefreshListBinding
import family.factory.FamilyViewModelFactory
import app.family.apply.FamilyJoinApplyAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.family.model.FamilyApplyRecord
import app.family.model.FamilyContributionInfo
import app.family.request.Outcome
import com.scwang.smart.refresh.layout.api.RefreshLayout
import statusbar.StatusBarHelper
import toast.ToastUtils

class FamilyJoinApplyActivity : BaseActivity(), FamilyClickListener {

    /**
     * NONE mode adds no locking, so the binding should only be reached from the main thread.
     */
    private val binding: RefreshListBinding by lazy(LazyThreadSafetyMode.NONE) {
        RefreshListBinding.inflate(layoutInflater)
    }

    // 家族管理viewModel
    private val familyManagerViewModel: FamilyManageViewModel by viewModels { FamilyViewModelFactory() }

    // 创建Adapter
    private val adapter by createLazy { BaseListAdapter() }

    // 列表数据
    private val records = mutableListOf<FamilyApplyRecord>()

    //**************************************列表单个处理************************************************

    // 同意加入家族
    override fun onAgreeFamilyJoinApplyClick(record: FamilyApplyRecord) {
        super.onAgreeFamilyJoinApplyClick(record)
        // The review result is observed with this activity's lifecycle, so it stops once the
        // screen is destroyed.
        familyManagerViewModel.review(record.id, FamilyReviewOp.AGREE).observe(this) {
            // Only Success and Failed are handled; any other result is ignored.
            if (it is Result.Success) {
                // 修改状态
                record.status = FamilyApplyStatus.PASSED.status
                // 遍历 adapter 的列表，刷新对应记录的条目
                adapter.items.forEachIndexed { index, item ->
                    if (item is FamilyApplyRecord && item.id == record.id) {
                        adapter.notifyItemChanged(index)
                    }
                }
            } else if (it is Result.Failed){
                // On failure the record's status is left as it was and an error toast is shown.
                ToastUtils.showError(it)
            }
        }
    }

    // 忽略加入家族的申请
    override fun onRejectFamilyJoinApplyClick(record: FamilyApplyRecord) {
        super.onRejectFamilyJoinApplyClick(record)
        // Same flow as agree, but a success sets the status to REJECTED.
        familyManagerViewModel.review(record.id, FamilyReviewOp.REJECT).observe(this) {
            if (it is Result.Success) {
                // 修改状态
                record.status = FamilyApplyStatus.REJECTED.status
                // 刷新对应记录的条目
                adapter.items.forEachIndexed { index, item ->
                    if (item is FamilyApplyRecord && item.id == record.id) {
                        adapter.notifyItemChanged(index)
                    }
                }
            } else if (it is Result.Failed){
                ToastUtils.showError(it)
            }
        }
    }

    //**************************************  其他项处理  ************************************************

    // 点击某个成员
    override fun onMemberMoreClick(info: FamilyContributionInfo) {
        super.onMemberMoreClick(info)
    }

    // 挂牌点击
    override fun onFamilyMedalClick(medal: FamilyMedal) {
        super.onFamilyMedalClick(medal)
    }

    override fun onFamilyClick(familyId: Long) {
    }

    override fun onClickInviteFriendJoinFamily(familyId: Long) {
    }

    // 跳转到操作位
    override fun onOperateItemClick(outcome: Outcome) {
        super.onOperateItemClick(outcome)
    }

    override fun onInitComponents() {
        // 设置状态栏
        StatusBarHelper.setStatusBar(this)
        // 获取整个布局
        setContentView(binding.root)
        // There is no paging, so loading more is turned off and the onLoadMore handler stays
        // empty.
        binding.refreshLayout.setEnableLoadMore(false)
        // enable the refresh
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 重新获取接口
                familyManagerViewModel.getApplyJoinFamilyRecords().observe(this@FamilyJoinApplyActivity){reviewResult->
                    records.addAll(reviewResult)
                    // The adapter is given the same list object that records holds, so items and
                    // records share one list.
                    adapter.items = records
                    adapter.notifyDataSetChanged()
                    // An empty result ends the refresh and shows the empty view. A non-empty
                    // result ends it and marks that there is no more data.
                    if (reviewResult.isEmpty()) {
                        binding.refreshLayout.finishRefresh()
                        binding.emptyView.showEmpty(
                            drawableRes = com.lanlatix.frame.commonui.R.drawable.common_session_list_empty_ic,
                            textRes = com.lanlatix.weparty.R.string.commonui_no_message,
                        )
                    } else {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    }
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // This registration is needed before items are shown, so rows of type FamilyApplyRecord
        // have a binder; the binder gets this activity as its FamilyClickListener.
        adapter.register(FamilyApplyRecord::class.java, FamilyJoinApplyAdapter(this))
        binding.listView.adapter = adapter
    }

    /**
     * Loads the first list of applications; the result is handled the same way as in onRefresh.
     */
    override fun onObserveViewModel() {
        //  获取申请记录
        familyManagerViewModel.getApplyJoinFamilyRecords().observe(this) {
            records.addAll(it)
            adapter.items = records
            adapter.notifyDataSetChanged()
            // Whether the empty view is shown depends on this fetch being empty, not on the whole
            // records list.
            if (it.isEmpty()) {
                binding.refreshLayout.finishRefresh()
                binding.emptyView.showEmpty(
                    drawableRes = com.lanlatix.frame.commonui.R.drawable.common_session_list_empty_ic,
                    textRes = com.lanlatix.weparty.R.string.commonui_no_message,
                )
            } else {
                binding.refreshLayout.finishRefreshWithNoMoreData()
            }
        }
    }
}
