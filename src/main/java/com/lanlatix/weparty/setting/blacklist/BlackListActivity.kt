/*
 * Shows the user's blacklist in a refreshable list and removes a row once the follow view model
 * reports that user as unblocked. The observer on observeBlacklist turns each result into row
 * items or a single placeholder item. After a successful load, the activity's items list and the
 * adapter's list are the same instance, so removing from items also removes from what the adapter
 * shows. targetUid picks which uid's unblock result removes a row.
 */
package com.lanlatix.weparty.setting.blacklist

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.data.BlackListEmptyErrorType
import app.ui.binding7.RefreshListBinding
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import app.follow.model.UserBlacklistInfo
import kotlin.LazyThreadSafetyMode
import app.settings.BlackListEmptyErrorData
import app.settings.BlackListItemData
import app.common.base.Result2
import statusbar.StatusBarHelper
import toast.ToastUtils

class BlackListActivity : BaseActivity() {
    companion object {
        /**
         * Replaces whatever the adapter shows with one empty placeholder; it does not clear the
         * activity's items list.
         */
        fun showEmptyState(activity: BlackListActivity) {
            val dataList = arrayListOf<Any>()
            dataList.add(BlackListEmptyErrorData(BlackListEmptyErrorType.BlackListEmpty))
            activity.adapter.items = dataList
            activity.adapter.notifyDataSetChanged()
        }
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RefreshListBinding.inflate(layoutInflater) }
    private val adapter = MultiTypeAdapter()
    var targetUid: Long = 0
    var items: ArrayList<BlackListItemData> = arrayListOf()

    /**
     * The safe cast yields null when the module's observer is not a FollowViewModel, and every
     * call through it then does nothing.
     */
    val followViewModel: FollowViewModel? by lazy { FollowModule.getFollowObserver(this) as? FollowViewModel }

    override fun onInitComponents() {
        StatusBarHelper.setup(this)
        setContentView(binding.rootView)
        adapter.register(BlackListItemData::class.java, BlackListItemBinder(this))
        adapter.register(BlackListEmptyErrorData::class.java, BlackListEmptyBinder())
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(binding.listView.context)
        binding.refreshLayout.setOnRefreshListener(BlackListRefreshListener(this))
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        followViewModel?.observeBlacklist()?.observe(this) { result ->
            binding.refreshLayout.finishRefresh()
            // finishRefresh runs before the branch, so the refresh indicator stops for every
            // result, success or not.
            when (result) {
                is Result2.Success -> {
                    if (result.data.isEmpty()) {
                        showEmptyState(this)
                        return@observe
                    }
                    val dataList = arrayListOf<BlackListItemData>()
                    for (item in result.data) {
                        // The cast throws if an element is not a UserBlacklistInfo.
                        dataList.add(BlackListItemData().apply { userInfo = item as UserBlacklistInfo })
                    }
                    // Both fields get the same list, so later removeAt calls keep the adapter in
                    // step with notifyItemRemoved.
                    items = dataList
                    adapter.items = dataList
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    // Any non-success result shows the NetError placeholder and leaves items
                    // untouched.
                    val dataList = arrayListOf<Any>()
                    dataList.add(BlackListEmptyErrorData(BlackListEmptyErrorType.NetError))
                    adapter.items = dataList
                    adapter.notifyDataSetChanged()
                }
            }
        }
        followViewModel?.specialFollowList?.observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    // the pair holds the uid and whether that user is still blocked
                    if(result.data.first == targetUid && !result.data.second) {
                        ToastUtils.toast(R.string.setting_toast_remove_success, 0)
                        // Example: uids 5, 9, 12 with targetUid 9 give deletePosition 1; only the
                        // first match is removed, and -1 means no row matched.
                        var deletePosition = -1
                        for ((index, item) in items.withIndex()) {
                            if(item.userInfo.uid == targetUid) {
                                deletePosition = index
                                break
                            }
                        }
                        if(deletePosition != -1) {
                            items.removeAt(deletePosition)
                            adapter.notifyItemRemoved(deletePosition)
                            // Once the last row goes, the list switches to the empty placeholder.
                            if(items.isEmpty()) {
                                showEmptyState(this)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onObserveViewModel() {
        // Only asks for the list; rows arrive through the observeBlacklist observer.
        followViewModel?.getBlackList()
    }
}
