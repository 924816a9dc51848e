/*
 * Shows a paged, pull-to-refresh list of like-photo records from ProfileViewModel, with an
 * empty-state row when nothing loads. onInitComponents inflates the layout, registers the two item
 * binders and routes refresh and load-more to loadMoreData, and onObserveViewModel starts the
 * first load. loadMoreData observes one page of results and clears the shared state on page 1. It
 * drops records whose uid is already in loadedIds and advances page only after a full page of 20.
 */
package com.lanlatix.weparty.profile.userprofile

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.LikePhotoListBinding
import app.profile.likephoto.LikePhotoEmptyBinder
import app.profile.likephoto.LikePhotoRecordBinder
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonTopBar
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.LazyThreadSafetyMode
import profile.adapter.EmptyLikePhotoItemData
import profile.adapter.UserLikePhotoItemData
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshLayoutHandle
import statusbar.StatusBarHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import androidx.viewbinding.ViewBindings

class LikePhotoListActivity : BaseActivity() {

    // The view model is created through ProfileViewModelFactory
    private val profileViewModel: ProfileViewModel by viewModels {
        ProfileViewModelFactory()
    }

    // ViewBinding instance lazily generated
    private val binding: LikePhotoListBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The layout is inflated without a parent, and its root must be a ConstraintLayout or the
        // cast when building the binding fails.
        val rootView = layoutInflater.inflate(com.lanlatix.weparty.profile.R.layout.activity_profile_like_photo_list, null, false)
        // Looks up each required child view; the first missing one is reported by its resource name
        var missingId = R.id.refresh_layout
        val refreshLayout = ViewBindings.findChildViewById<android.view.View>(rootView, missingId) as SmartRefreshLayout?
        if (refreshLayout != null) {
            missingId = R.id.rv_list
            val rvList = ViewBindings.findChildViewById<android.view.View>(rootView, missingId) as RecyclerView?
            if (rvList != null) {
                missingId = R.id.top_bar
                // top_bar is only checked for presence and is not passed into the binding.
                if ((ViewBindings.findChildViewById<android.view.View>(rootView, missingId) as CommonTopBar?) != null) {
                    return@lazy LikePhotoListBinding(rootView as ConstraintLayout, rvList, refreshLayout)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var page: Long = 1 // currentPage
    private val adapter = MultiTypeAdapter(null)
    private val items = mutableListOf<Any>()
    private val loadedIds = mutableSetOf<Long>()

    @SuppressLint("SetTextI18n")
    override fun onInitComponents() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        // Each item class must be registered before the adapter receives items of that type.
        adapter.register(UserLikePhotoItemData::class.java, LikePhotoRecordBinder(this))
        adapter.register(EmptyLikePhotoItemData::class.java, LikePhotoEmptyBinder())
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(binding.rvList.context)

        // Load-more stays off until a page returns a full 20 records.
        binding.refreshLayout.setEnableLoadMore(false) // Disable loading more by default
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayoutHandle) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayoutHandle) {
                // Resetting page makes the result callback clear items and loadedIds, so the
                // refreshed page replaces the list.
                page = 1
                loadMoreData()
            }
        })
    }

    override fun onObserveViewModel() {
        page = 1
        loadMoreData()
    }

    private fun loadMoreData() {
        // The callback reads page when a result arrives, not when the request is made.
        profileViewModel.getLikePhotoList(page).observe(this) { result ->
            binding.refreshLayout.finishLoadMore() // Complete loading status
            binding.refreshLayout.finishRefresh() // Complete refresh status

            // On page 1 the results replace the list instead of being appended.
            if (page == 1L) {  // firstPage
                loadedIds.clear()
                items.clear()
            }

            if (result == null) { // When null, display empty UI
                // The empty row is added only when nothing is listed, so a null result after
                // earlier pages leaves the list and the load-more state as they were.
                if (items.isEmpty()) {
                    items.add(EmptyLikePhotoItemData())
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
                return@observe
            }

            val records = result.records
            // For example, 20 records turn load-more on and move page from 1 to 2, while 19
            // records turn it off and leave page unchanged.
            if (records.isNotEmpty() && records.size >= 20) { // a full page of 20 records means more may follow
                binding.refreshLayout.setEnableLoadMore(true)
                page++
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }

            // Records are deduplicated by uid, so if page 2 repeats uid 7 from page 1, that record
            // is skipped, but page still advances based on the raw count.
            val uniqueRecords = records.filter { it.uid !in loadedIds }
            loadedIds.addAll(uniqueRecords.map { it.uid })
            items.addAll(uniqueRecords.map { UserLikePhotoItemData(it) })
            // The full list is rebound on every result.
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }
}
