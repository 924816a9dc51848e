/*
 * A centered dialog lists rocket reward records in a vertical RecyclerView inside a
 * pull-to-refresh layout. Opening the dialog runs refreshData, which empties the adapter and asks
 * the view model to refresh; pulling down does the same, while pulling up calls loadMoreData. Each
 * emission of recordsLiveData ends both the refresh and load-more animations and appends the
 * emitted items to the adapter. The LiveData returned by each load-more call only reports whether
 * the footer should switch to its no-more-data state.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.adapter.RocketRecordItemViewBinder
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordsViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.lanlatix.weparty.game.databinding.DialogRocketRecordBinding as RocketRecordBinding
import com.lanlatix.frame.util.ScreenUtil
import app.common.base.lazyNone as createLazy
import app.rocket.RocketRewardRecord as RecordItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RecordRefreshListener

class RocketRecordDialog : BaseDialogFragment(R.layout.dialog_rocket_record) {
    private val binding by viewBinding(RocketRecordBinding::bind)
    private val listAdapter by createLazy {
        MultiTypeListAdapter<RecordItem>()
    }

    private val recordsViewModel: RocketRecordsViewModel by viewModels { GameViewModelFactory() }

    private fun refreshData() {
        listAdapter.clearItems()
        recordsViewModel.refresh()
    }

    private fun loadMoreData() {
        val loadMoreResult = recordsViewModel.loadMoreRocketRewardRecord()
        loadMoreResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // Removing this dialog's observers after the first value keeps an observer from an
                // earlier pull-up from firing again on later emissions of the same LiveData.
                loadMoreResult.removeObservers(this@RocketRecordDialog)
                // True switches the footer to no-more-data, which stops further load-more
                // triggers; false leaves the footer as it is.
                if (value) {
                    binding.refreshLayout.setNoMoreData(true)
                }
            }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }

        listAdapter.register(RecordItem::class.java, RocketRecordItemViewBinder())
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        binding.refreshLayout.apply {
            // The footer accent colour is set once the layout is attached: at once if it already
            // is, otherwise from a listener that runs on the first attach. -1 as an ARGB int is
            // opaque white.
            if (ViewCompat.isAttachedToWindow(this)) {
                (refreshFooter as? ClassicsFooter)?.setAccentColor(-1)
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself, so later re-attachments do not run it
                        // again.
                        binding.refreshLayout.removeOnAttachStateChangeListener(this)
                        (binding.refreshLayout.refreshFooter as? ClassicsFooter)?.setAccentColor(-1)
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }

            setOnRefreshLoadMoreListener(object : RecordRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreData()
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        recordsViewModel.recordsLiveData.observe(this) {
            // Both finish calls run on every emission because the observer cannot tell whether a
            // refresh or a load-more produced the items.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Items are added to the current list; a refresh has cleared it, so its first page is
            // not appended after what was shown.
            listAdapter.addAndCommit(it)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window is fixed at 310 by 354 dp, converted to pixels for setLayout.
        window.setLayout(ScreenUtil.dpToPx(310f), ScreenUtil.dpToPx(354f))
        // A fully transparent background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val dialogAttributes = window.attributes
        dialogAttributes.gravity = Gravity.CENTER
        dialogAttributes.dimAmount = 0.7f
        // The edited attributes are assigned back so the window applies the gravity and the 0.7
        // dim behind the dialog.
        window.attributes = dialogAttributes
    }
}
