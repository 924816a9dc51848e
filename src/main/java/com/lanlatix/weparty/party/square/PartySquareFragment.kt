/*
 * Shows a party square list that puts an optional top banner above running and waiting party
 * activities, and lets users toggle a subscription on each activity. initViews registers one view
 * binder per item class on a diff-based multi-type adapter, loadData starts the activity and
 * banner requests, and observeViewModel rebuilds the list whenever either source emits. The two
 * observers share partyList and bannerData, so each can rebuild the full list using the other's
 * last result. Subscription clicks change matching items in place and refresh only their rows.
 */
package com.lanlatix.weparty.party.square

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.operation.banner.BannerHolder
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.EmptyErrorViewBinder
import com.lanlatix.weparty.party.adapter.PartyBannerViewBinder
import com.lanlatix.weparty.party.adapter.PartyFooterViewBinder
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyTitleViewBinder
import com.lanlatix.weparty.party.adapter.PartyViewBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyAlwaysSameItem
import com.lanlatix.weparty.party.data.PartyBannerItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import party.binding.DualListBinding
import listener.PartyActivityClickListener
import toast.ToastUtils
import kotlinx.coroutines.launch

class PartySquareFragment : BaseFragment(R.layout.fragment_party_square), PartyActivityClickListener {

    private val binding: DualListBinding by viewBinding(DualListBinding::bind)

    /**
     * Holds the activity section without the banner: section titles, activity rows and the footer.
     * The banner observer reuses it to rebuild the list when only the banner changes.
     */
    private val partyList = ArrayList<PartyListItem>()
    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance.
     */
    private val partyViewModel: PartyViewModel by activityViewModels {
        PartyViewModelFactory()
    }
    /**
     * May be null. Every use goes through a safe call, so without a holder no banners are
     * requested or observed.
     */
    private val bannerViewModel: BannerHolder? by fastLazy {
        OperationModule.getTaskViewModel(requireActivity())
    }
    private val listAdapter by fastLazy {
        MultiTypeListAdapter(PartyItemDiffCallback())
    }
    /**
     * Last non-empty banner item, or null after an empty banner list. The activity observer puts
     * it first in the list.
     */
    private var bannerData: PartyBannerItem? = null
    override fun initViews() {
        super.initViews()
        listAdapter.register(PartyBannerItem::class.java, PartyBannerViewBinder(this))
        listAdapter.register(PartyActivityItem::class.java, PartyViewBinder(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleViewBinder())
        listAdapter.register(PartyAlwaysSameItem::class.java, PartyFooterViewBinder())
        listAdapter.register(PartyListErrorEmptyItem::class.java, EmptyErrorViewBinder())
        binding.listView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, rebuilt lists and notifyItemChanged calls redraw rows without
            // change animations.
            itemAnimator = null
        }
    }

    override fun loadData() {
        super.loadData()
        partyViewModel.getPartyActivityList()
        // Requests only the square top banner. The result arrives through bannerMap, which is
        // observed below.
        bannerViewModel?.setBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))

        // 预加载图片
        lifecycleScope.launch {
            imageService.prefetchImage(partyDialogHeaderImage.value)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.activityList.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val newItems = ArrayList<PartyListItem>()
                    // Clearing first stops a repeated success from duplicating rows. If both lists
                    // are empty, partyList stays empty after this.
                    partyList.clear()
                    val response = result.data
                    // With no activities, only the empty item is shown, even when a banner is
                    // cached. A later banner emission would then show the banner alone.
                    if (response.running.isEmpty() && response.waiting.isEmpty()) {
                        newItems.add(PartyListErrorEmptyItem(PartyListErrorEmptyType.SquareEmpty))
                        listAdapter.submitList(newItems)
                        return@observe
                    }
                    bannerData?.let {
                        newItems.add(it)
                    }
                    // Each non-empty group gets its own title row, and the footer is always added
                    // last. For example, with a banner, 2 running and 0 waiting, the list is
                    // banner, Running title, 2 activities and footer, which is 5 rows.
                    if (response.running.isNotEmpty()) {
                        partyList.add(PartyTitleItem(PartyTitleType.Running))
                        partyList.addAll(response.running.map { PartyActivityItem(it) })
                    }
                    if (response.waiting.isNotEmpty()) {
                        partyList.add(PartyTitleItem(PartyTitleType.ToStart))
                        partyList.addAll(response.waiting.map { PartyActivityItem(it) })
                    }
                    partyList.add(PartyAlwaysSameItem)
                    newItems.addAll(partyList)
                    listAdapter.submitList(newItems)
                }

                is Result2.Failed -> ToastUtils.showError(result)
                else -> {}
            }
        }

        // Combines the new banners with the last activity section. The empty item is added only
        // when both are empty, for example before any activity result has arrived.
        bannerViewModel?.bannerMap?.get(BannerType.ACTIVITY_SQUARE_TOP_BANNER)?.observe(this) { banners ->
            val newItems = ArrayList<PartyListItem>()
            val bannerItem = banners.takeIf { it.isNotEmpty() }?.let { PartyBannerItem(it) }
            bannerData = bannerItem
            bannerItem?.let { newItems.add(it) }
            newItems.addAll(partyList)
            if (newItems.isEmpty()) {
                newItems.add(PartyListErrorEmptyItem(PartyListErrorEmptyType.SquareEmpty))
            }
            listAdapter.submitList(newItems, true)
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        // Each click observes its own result, and only a success changes the list.
        val result = partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe)
        result.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    listAdapter.apply {
                        val positions = mutableListOf<Int>()
                        // Every row whose activity id matches is updated, so duplicates of the
                        // same activity stay consistent.
                        items.forEachIndexed { index, item ->
                            if (item is PartyActivityItem && item.statusInfo.activityId == statusInfo.activityId) {
                                item.statusInfo.subscribed = subscribe
                                positions.add(index)
                            }
                        }
                        // The items are changed in place rather than replaced, so each matching
                        // position is redrawn explicitly instead of through a new list.
                        positions.forEach(::notifyItemChanged)
                    }
                }

                is Result2.Failed -> {
                    // On failure the toast is shown and the subscribed flags stay as they were.
                    ToastUtils.showError(it)
                }

                else -> {}
            }
        }
    }
}
