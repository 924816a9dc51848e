/*
 * Shows a room's past PK records in a vertical list, and switches to an empty-state view when no
 * records remain or loading fails. The base-class hooks drive the setup: initViews registers the
 * row binder and the list layout, loadData asks the PK view model for records, and
 * observeViewModel filters them and submits them to the adapter. Each row binder calls back into
 * getTeamUsersInfo to turn team uids into member items, with the MVP flagged.
 */
package com.lanlatix.weparty.pk.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dpToPx as dp2px
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.adapter.PKHistoryItemViewBinder
import com.lanlatix.weparty.pk.adapter.TeamUsersCallback
import com.lanlatix.weparty.pk.databinding.FragmentRoomPkHistoryBinding
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.pk.viewmodel.PKViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone
import recycler.decoration.EdgeSpacingDecoration
import team.TeamMemberItem

class RoomPKHistoryFragment : BaseFragment(R.layout.fragment_room_pk_history), TeamUsersCallback {

    var roomId: Long? = null

    private val binding by viewBinding(FragmentRoomPkHistoryBinding::bind)

    private val pkViewModel by viewModels<PKViewModel>(factoryProducer = { PKViewModelFactory() })

    private val listAdapter by lazyNone { MultiTypeListAdapter<RoomPkInfo>() }

    /**
     * Can be null, in which case getTeamUsersInfo returns at once and never calls its callback.
     */
    private val profileViewModel by lazyNone { ProfileModule.observeUserAlias(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects routed arguments such as roomId
        Router.inject(this)
    }

    private fun showEmptyView(isEmpty: Boolean) {
        // Only the non-empty branch sets emptyView's visibility directly, so the empty branch
        // relies on showEmpty to display the placeholder.
        if (isEmpty) {
            binding.rvHistory.visibility = View.GONE
            binding.emptyView.showEmpty(
                com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic,
                R.string.pk_no_history,
            )
        } else {
            binding.rvHistory.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    override fun getTeamUsersInfo(
        uidList: List<Long>,
        mvp: Long,
        callback: (List<TeamMemberItem>) -> Unit
    ) {
        val profile = profileViewModel ?: return
        // The profile lookup takes a set, so duplicate uids are requested once, and the observer
        // is bound to the view lifecycle.
        profile.updateSelection(uidList.toSet(), null).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                val infoMap = result.data
                // Keeps uidList order and drops uids missing from the map. For example, uidList
                // [5, 7, 9] with mvp 7 and profiles only for 5 and 7 gives two items, and the
                // second is flagged MVP.
                val items = uidList.mapNotNull { uid ->
                    infoMap[uid]?.let { TeamMemberItem(it, uid == mvp) }
                }
                if (isFragmentReady()) {
                    callback(items)
                }
            } else if (result is Result2.Failed) {
                // On failure the caller still gets an answer, an empty list. Other result states
                // are ignored.
                if (isFragmentReady()) {
                    callback(emptyList<TeamMemberItem>())
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.apply {
            // The fragment is passed as the TeamUsersCallback, so rows can request member
            // profiles.
            register(RoomPkInfo::class.java, PKHistoryItemViewBinder(this@RoomPKHistoryFragment))
        }

        binding.rvHistory.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(EdgeSpacingDecoration(
                dp2px(8f),
                dp2px(24f),
                4
            ))
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        pkViewModel.getRoomPkRecords()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        pkViewModel.pkRecordsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val items = (result.data as List<RoomPkInfo>).filter { pk ->
                    // 有人，有结果，说明进行过PK
                    pk.mvp != 0L && pk.pkResult != 0
                }
                // A record with mvp 0 is dropped even when pkResult is set, and a record with
                // pkResult 0 is dropped even when it has an mvp.
                listAdapter.submitList(items)
                showEmptyView(items.isEmpty())
            } else if (result is Result2.Failed) {
                // The adapter keeps its last submitted list, but the list view is hidden.
                showEmptyView(true)
            }
        }
    }
}
