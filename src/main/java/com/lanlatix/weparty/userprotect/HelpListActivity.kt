/*
 * Shows a paged help list in a pull-to-refresh RecyclerView and opens an action dialog whenever
 * the view model publishes a user to penalize. onInitComponents wires the adapter, the binders and
 * the refresh listeners. Pull-to-refresh calls loadHelpList and load-more calls loadMore on
 * HelpListViewModel, and loadData starts the first load. Every list the view model publishes comes
 * back through itemsLiveData. That observer stops the refresh animations, decides from
 * viewModel.hasMore whether load-more stays on, and replaces the adapter contents.
 */
package com.lanlatix.weparty.userprotect

import ui.item.ActionItem
import ui.item.TextActionItem
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.userprotect.data.UserForHelpInfo
import com.lanlatix.weparty.userprotect.viewmodel.HelpListViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import ui.binding.ActivityHelpListBinding
import kotlin.LazyThreadSafetyMode
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import resource.ResourceUtils
import app.userhelp.HelpDetailItemData
import app.userhelp.HelpTimeItemBinder
import app.userhelp.HelpTimeItemData
import app.userhelp.UserHelpItemViewBinder
import statusbar.StatusBarHelper

class HelpListActivity : BaseActivity() {

    /**
     * Inflated on first access, and used without locking, so it must only be touched from the main
     * thread.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityHelpListBinding.inflate(layoutInflater) }

    private val viewModel: HelpListViewModel by viewModels()
    private val adapter = MultiTypeAdapter()

    override fun observeViewModel() {
        // Both finish calls run because either a refresh or a load-more may be pending. Each
        // emission replaces the whole list and redraws it in full rather than appending.
        viewModel.itemsLiveData.observe(this) { items ->
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
            // When hasMore is false the footer is disabled, so further pulls at the end of the
            // list do nothing.
            viewBinding.refreshLayout.setEnableLoadMore(viewModel.hasMore)
            adapter.items = items
            adapter.notifyDataSetChanged()
        }

        // Each emission opens a new dialog, so a repeated value shows the dialog again.
        viewModel.penalizeInfo.observe(this) {
            showPenalizeActions(it)
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.translucent(this)
        setContentView(viewBinding.root)
        // The status bar is translucent, so content draws beneath it and the top bar is pushed
        // down by its height plus 20dp. With an 80px status bar and 60px for 20dp, the margin is
        // 140px.
        viewBinding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarHelper.getStatusBarHeight(this@HelpListActivity) + ScreenUtil.dpToPx(20f)
        }
        viewBinding.topBar.setToWhiteMode()

        @Suppress("UNCHECKED_CAST")
        adapter.register(HelpTimeItemData::class.java as Class<Any>, HelpTimeItemBinder())
        adapter.register(HelpDetailItemData::class.java, UserHelpItemViewBinder())
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        viewBinding.refreshLayout.setEnableRefresh(true)
        // Load-more stays off until a refresh turns it on; after that, each result sets it from
        // hasMore.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.run {
            // Apply the footer color now, or once the layout gets attached
            if (isAttachedToWindow) {
                val footer = viewBinding.refreshLayout.refreshFooter
                // If the footer is null or not a ClassicsFooter, no tint is applied.
                if (footer != null && footer is ClassicsFooter) {
                    footer.setAccentColor(Color.WHITE)
                }
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself so the tint is applied only on the first
                        // attach.
                        removeOnAttachStateChangeListener(this)
                        val footer = viewBinding.refreshLayout.refreshFooter
                        if (footer != null && footer is ClassicsFooter) {
                            footer.setAccentColor(Color.WHITE)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Re-enabled before reloading because an earlier last page may have switched it
                // off; the observer then corrects it from hasMore.
                viewBinding.refreshLayout.setEnableLoadMore(true)
                viewModel.loadHelpList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun loadData() {
        viewModel.loadHelpList()
    }

    /**
     * The dialog holds two actions, go and penalize, and its content is capped at 168dp. The
     * choice is handled by a UserHelpActionListener holding info and this activity.
     */
    private fun showPenalizeActions(info: UserForHelpInfo) {
        val title = ResourceUtils.getString(R.string.user_help_penalize_dialog_title)
        val items = arrayListOf<ActionItem>()
        items += TextActionItem(R.id.key_user_help_list_go, ResourceUtils.getString(R.string.user_help_action_go), true)
        items += TextActionItem(R.id.key_user_help_list_penalize, ResourceUtils.getString(R.string.user_help_action_penalize), true)
        val dialog = CommonTextActionDialog()
        dialog.setTitle(title)
        dialog.setMaxContentHeight(ScreenUtil.dpToPx(168f))
        dialog.setListener(UserHelpActionListener(info, this@HelpListActivity))
        dialog.setActionList(items)
        dialog.show(supportFragmentManager, "HelpListPenalizeDialog")
    }
}
