/*
 * Shows the user's own and subscribed party activities as one pull-to-refresh list, and drops a
 * row once a subscription change succeeds. initViews registers one view binder per item class and
 * links pull-to-refresh to loadData. loadData asks the activity-scoped PartyViewModel for the
 * list. The result arrives through activityList, observed in observeViewModel, which rebuilds the
 * rows. dataList keeps the rows last built, so onSubscribedClick can remove one after its
 * subscribe request succeeds. Failures show an error and leave the current rows untouched.
 */
package com.lanlatix.weparty.party.square

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.EmptyErrorViewBinder
import com.lanlatix.weparty.party.adapter.PartyFooterViewBinder
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyTitleViewBinder
import com.lanlatix.weparty.party.adapter.PartyViewBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyAlwaysSameItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import party.binding.RefreshListBinding
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import toast.showError
import listener.PartyActivityClickListener
import app.common.base.Result2

class SubscriptionPartyFragment : BaseFragment(R.layout.fragment_subscription_party), PartyActivityClickListener {
    private val binding by viewBinding(RefreshListBinding::bind)

    /**
     * Scoped to the host activity, so this fragment shares one PartyViewModel instance with the
     * activity and with any other fragment that requests it the same way.
     */
    private val partyViewModel by activityViewModels<PartyViewModel> {
        PartyViewModelFactory()
    }

    private val listAdapter by lazy {
        MultiTypeListAdapter(PartyItemDiffCallback())
    }

    /**
     * Holds the rows from the last successful load, so onSubscribedClick can find a row by
     * activity id without reloading.
     */
    private var dataList = mutableListOf<PartyListItem>()

    private val bannerViewModel by lazy { OperationModule.getTaskViewModel(requireActivity()) }

    override fun initViews() {
        super.initViews()
        // PartyViewBinder receives this fragment, which is the PartyActivityClickListener
        // implemented below.
        listAdapter.register(PartyActivityItem::class.java, PartyViewBinder(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleViewBinder())
        listAdapter.register(PartyAlwaysSameItem::class.java, PartyFooterViewBinder())
        listAdapter.register(PartyListErrorEmptyItem::class.java, EmptyErrorViewBinder())
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, rows are swapped in without add, remove or change animations.
            itemAnimator = null
        }
        binding.refreshLayout.setOnRefreshListener {
            // A pull also refreshes the top banner through the operation view model, which is
            // skipped when that model is null.
            bannerViewModel?.setBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
            loadData()
        }
        // Only pull-to-refresh is offered, since the list request takes no page argument.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        // This only starts the request; the result arrives later through activityList.
        partyViewModel.getPartyActivityList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.activityList.observe(viewLifecycleOwner) {
            // Stops the refresh spinner on both success and failure.
            binding.refreshLayout.finishRefresh()
            when (it) {
                is Result2.Success -> {
                    val items = mutableListOf<PartyListItem>()
                    // When all three groups are empty, a single SquareEmpty placeholder replaces
                    // the titles and footer. dataList is cleared, so later removals find nothing.
                    if (it.data.auditing.isEmpty() && it.data.subscribe.isEmpty() && it.data.published.isEmpty()) {
                        dataList.clear()
                        items.add(PartyListErrorEmptyItem(PartyListErrorEmptyType.SquareEmpty))
                        listAdapter.submitList(items)
                        return@observe
                    }
                    // The Mine section lists published activities, then auditing ones. For
                    // example, 2 published, 1 auditing and 0 subscribed give a Mine title, 3 rows
                    // and the footer, 5 items in all.
                    if (it.data.auditing.isNotEmpty() || it.data.published.isNotEmpty()) {
                        items.add(PartyTitleItem(PartyTitleType.Mine))
                        items.addAll(it.data.published.map { activity -> PartyActivityItem(activity) })
                        items.addAll(it.data.auditing.map { activity -> PartyActivityItem(activity) })
                    }
                    if (it.data.subscribe.isNotEmpty()) {
                        items.add(PartyTitleItem(PartyTitleType.HasSub))
                        items.addAll(it.data.subscribe.map { activity -> PartyActivityItem(activity) })
                    }
                    // The footer closes every non-empty list.
                    items.add(PartyAlwaysSameItem)
                    // The list is replaced, not appended to, so stale rows from an earlier load
                    // disappear.
                    dataList = items
                    listAdapter.submitList(items)
                }
                is Result2.Failed -> {
                    // On failure, the rows already shown stay as they are.
                    showError(it)
                }
            }
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        // Each tap starts a new request observed on the view lifecycle, so results arriving after
        // the view is destroyed are not delivered.
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribed).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // Drop the item of this activity from the list
                    val index = dataList.indexOfFirst { item ->
                        item is PartyActivityItem && item.statusInfo.activityId == statusInfo.activityId
                    }
                    // An index of -1 means no row has this id, for example after an empty-state
                    // load, so the list is left alone.
                    if (index >= 0) {
                        dataList.removeAt(index)
                        listAdapter.submitList(dataList)
                    }
                }
                is Result2.Failed -> {
                    // A failed toggle leaves the row in place.
                    showError(it)
                }
            }
        }
    }
}
