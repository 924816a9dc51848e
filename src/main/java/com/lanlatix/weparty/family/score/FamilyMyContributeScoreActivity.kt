/*
 * Shows a pull-to-refresh vertical list of family season contribution scores, falling back to an
 * empty view when loading fails or returns no rows. onInitComponents builds the screen: content
 * view, refresh listener, list layout, spacing and adapter binder. onObserveViewModel triggers the
 * first load, and each pull-to-refresh calls refreshScore again. Each load observes what
 * getSeasonContributeScore returns and switches between the list and the empty view.
 */
package com.lanlatix.weparty.family.score

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.score.ContributeScoreItemBinder
import family.binding.RecyclerRefreshBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import app.common.base.Result2
import app.common.base.lazyNone
import recycler.decoration.EdgeSpacingDecoration
import family.factory.FamilyViewModelFactory
import kotlin.LazyThreadSafetyMode
import app.family.model.FamilySeasonScore
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import statusbar.StatusBarHelper

class FamilyMyContributeScoreActivity : BaseActivity() {

    /**
     * Inflated once, on first use, and not synchronized; setContentView and every later view
     * lookup share this binding, so changes land on the views shown on screen.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerRefreshBinding.inflate(
            layoutInflater
        )
    }

    private val adapter by lazyNone {
        BaseListAdapter()
    }

    /**
     * Built through FamilyViewModelFactory and scoped to this activity, so it outlives
     * configuration changes.
     */
    private val familySeasonViewModel by viewModels<FamilySeasonViewModel>(factoryProducer = { FamilyViewModelFactory() })

    fun getBinding(): RecyclerRefreshBinding = viewBinding

    override fun onInitComponents() {
        StatusBarHelper.setDeclaredStatusBarStyle(this)
        setContentView(getBinding().root)
        getBinding().refreshLayout.apply {
            setEnableRefresh(true)
            // Only refresh is enabled, so onLoadMore below is never expected to fire.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Not used.
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshScore()
                }
            })
        }

        getBinding().recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Spacing is given in dp and converted to pixels so it scales with screen density.
        getBinding().recyclerView.addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(8f), 4))

        // Registered before any items arrive, so each FamilySeasonScore row is drawn by
        // ContributeScoreItemBinder.
        adapter.register(FamilySeasonScore::class.java, ContributeScoreItemBinder())

        getBinding().recyclerView.adapter = adapter
    }

    override fun onObserveViewModel() {
        // The first load happens here, once the view-model observation hook runs.
        refreshScore()
    }

    private fun refreshScore() {
        with(familySeasonViewModel) {
            // The observer is tied to this activity's lifecycle, so no callbacks run after it is
            // destroyed.
            getSeasonContributeScore().observe(this@FamilyMyContributeScoreActivity) {
                // Stopped before branching so the spinner ends on success, empty and failure
                // alike.
                getBinding().refreshLayout.finishRefresh()

                when (it) {
                    is Result2.Success -> {
                        // An empty result is shown the same way as a failure.
                        if (it.data.isEmpty()) {
                            showEmptyView(this@FamilyMyContributeScoreActivity)
                        } else {
                            getBinding().recyclerView.visibility = View.VISIBLE
                            getBinding().emptyView.visibility = View.GONE
                            adapter.items = it.data
                            // The whole list is rebound at once, with no per-item diffing.
                            adapter.notifyDataSetChanged()
                        }
                    }
                    is Result2.Failed -> {
                        showEmptyView(this@FamilyMyContributeScoreActivity)
                    }
                }
            }
        }
    }

    /**
     * Hides the list and shows the shared empty icon and text on the given activity's views.
     */
    private fun showEmptyView(familyMyContributeScoreActivity: FamilyMyContributeScoreActivity) {
        familyMyContributeScoreActivity.getBinding().recyclerView.visibility = View.GONE
        familyMyContributeScoreActivity.getBinding().emptyView.visibility = View.VISIBLE
        familyMyContributeScoreActivity.getBinding().emptyView.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic,
            com.lanlatix.frame.commonui.R.string.commonui_list_empty)
    }
}
