/*
 * Shows the skin goods in a two-column grid that can be pulled to refresh. The first load starts
 * when onObserveViewModel calls autoRefresh, whose listener asks the view model to reload. Each
 * list the view model emits stops the refresh spinner, hides the loading dialog and is submitted
 * through the diff callback. Using a skin shows the loading dialog. On success the list reloads,
 * and the arriving list hides the dialog; on failure the dialog is hidden at once. The listener
 * and the item binder reach the binding and the view model through internal members.
 */
package com.lanlatix.weparty.skin

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.weparty.skin.databinding.ActivitySkinListBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.skin.data.SkinUseStatus
import com.lanlatix.weparty.module.skin.data.UserSkinOpType
import com.lanlatix.weparty.skin.viewmodel.SkinListViewModel
import com.lanlatix.weparty.skin.viewmodel.SkinListViewModelFactory
import recycler.decoration.GridSpacingDecoration
import app.common.base.Result2
import skinlist.SkinItemBinder
import statusbar.StatusBarHelper
import toast.ToastUtils as ToastHelper

class SkinListActivity : BaseActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * This lazy is not synchronized, so it must only be read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySkinListBinding.inflate(layoutInflater)
    }

    internal val viewModel by viewModels<SkinListViewModel> { SkinListViewModelFactory() }

    private val listAdapter by lazy {
        MultiTypeListAdapter<SkinListItem>(
            SkinItemDiffCallback()
        )
    }

    override fun onInitViews() {
        // One observer serves both the pull-to-refresh loads and the reloads after a skin is used.
        viewModel.skinListLiveData.observe(this) {
            getBinding().refreshLayout.finishRefresh()
            dismissLoadingDialog()
            listAdapter.submitList(it)
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setupStatusBar(this)
        // Inflates the binding here, so later views from getBinding() belong to the content shown.
        setContentView(getBinding().root)

        listAdapter.register(
            SkinListItemData::class.java,
            SkinItemBinder(this)
        )
        getBinding().rvSkin.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(this@SkinListActivity, 2)
            // Eight dp spacing around and between both columns, outer edges included.
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = 2,
                    spacing = ScreenUtil.dpToPx(8f),
                    totalWidth = ScreenUtil.dpToPx(8f),
                    includeEdge = true
                )
            )
        }
        getBinding().refreshLayout.apply {
            // The listener only calls the view model's getAppSkinList, and the list it emits
            // arrives in the observer from onInitViews.
            setOnRefreshListener(SkinRetryListener(this@SkinListActivity))
            setEnableLoadMore(false)
        }
    }

    override fun onObserveViewModel() {
        // Triggers the refresh listener, which makes the first load of the list.
        getBinding().refreshLayout.autoRefresh()
    }

    internal fun getBinding() = binding

    internal fun onUseClick(skinGoodInfo: SkinGoodInfo) {
        // Nothing to do for the skin that is already in use
        if (skinGoodInfo.status == SkinUseStatus.IN_USE.status) {
            return
        }
        showLoadingDialog()
        // Each click observes a new LiveData tied to this activity's lifecycle.
        viewModel.useSkin(skinGoodInfo, UserSkinOpType.USE).observe(this) {
            ToastHelper.showResult(it)
            if (it is Result2.Failed) {
                dismissLoadingDialog()
            } else if (it is Result2.Success) {
                // The loading dialog stays up until the reloaded list reaches the observer from
                // onInitViews.
                viewModel.getAppSkinList()
            }
        }
    }
}
