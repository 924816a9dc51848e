package com.lanlatix.weparty.party.square

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone as lazyInit
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.EmptyErrorViewBinder
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyTitleViewBinder
import com.lanlatix.weparty.party.adapter.PartyViewBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import party.binding.DualListBinding
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import toast.showError
import app.family.repo.FamilyRepository
import listener.PartyActivityClickListener
import party.activity.PartyActivityList
import kotlinx.coroutines.launch

/**
 * Shows a family's running and waiting party activities in one vertical list, and handles
 * subscribe taps from its rows through PartyActivityClickListener.
 */
class FamilyPartySquareFragment : BaseFragment(R.layout.fragment_party_square), PartyActivityClickListener {

    private val binding: DualListBinding by viewBinding(DualListBinding::bind)

    /**
     * Read each time refreshParty runs, so it must be set before loadData is called.
     */
    var familyId: Long = 0L

    /**
     * Scoped to the host activity, so this view model instance is shared with anything else in
     * that activity that asks for it.
     */
    private val partyViewModel by activityViewModels<PartyViewModel> { PartyViewModelFactory() }

    /**
     * Nullable; when it is null, refreshParty observes nothing and the list stays empty.
     */
    private val familyInfoViewModel: FamilyRepository? by lazyInit {
        FamilyModule.observeFamilyMembers(this)
    }

    private val listAdapter by lazyInit {
        MultiTypeListAdapter<PartyListItem>(PartyItemDiffCallback())
    }

    /**
     * Holds the same list instance last submitted to the adapter, so its indices match adapter
     * positions. onSubscribedClick relies on this to find the row to redraw; it is cleared when
     * only the empty-state item is shown.
     */
    private var dataList: MutableList<PartyListItem> = mutableListOf()

    private fun refreshParty() {
        // The safe cast means that if getFamilyById does not return a LiveData, nothing is
        // observed. Each call adds a new observer tied to the view lifecycle.
        @Suppress("UNCHECKED_CAST")
        (familyInfoViewModel?.getFamilyById(familyId) as? LiveData<Result2<PartyActivityList>>)?.observe(viewLifecycleOwner, Observer {
            if (it is Result2.Success) {
                val result = mutableListOf<PartyListItem>()
                // The empty-state item is shown only when both lists are empty; one non-empty list
                // is enough to build the normal list.
                if (it.data.running.isEmpty() && it.data.waiting.isEmpty()) {
                    dataList.clear()
                    result.add(PartyListErrorEmptyItem(PartyListErrorEmptyType.SquareEmpty))
                    listAdapter.submitList(result)
                } else {
                    // Example: 2 running and 1 waiting give 6 entries: Running title, 2 items,
                    // ToStart title, 1 item, so that waiting item sits at position 5.
                    if (it.data.running.isNotEmpty()) {
                        result.add(PartyTitleItem(PartyTitleType.Running))
                        result.addAll(it.data.running.map { activity -> PartyActivityItem(activity) })
                    }

                    if (it.data.waiting.isNotEmpty()) {
                        result.add(PartyTitleItem(PartyTitleType.ToStart))
                        result.addAll(it.data.waiting.map { activity -> PartyActivityItem(activity) })
                    }
                    // Keep this assignment next to submitList so both refer to the same list and
                    // positions stay aligned.
                    dataList = result
                    listAdapter.submitList(result)
                }
            } else if (it is Result2.Failed) {
                showError(it)
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // Each item class is mapped to its binder here, before any list is submitted;
        // PartyViewBinder gets this fragment as its click listener.
        listAdapter.register(
            PartyActivityItem::class.java,
            PartyViewBinder(this)
        )
        listAdapter.register(PartyTitleItem::class.java, PartyTitleViewBinder())
        listAdapter.register(
            PartyListErrorEmptyItem::class.java,
            EmptyErrorViewBinder()
        )
        binding.listView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, notifyItemChanged redraws a row in place without a change
            // animation.
            itemAnimator = null
        }
    }

    override fun loadData() {
        super.loadData()
        refreshParty()
        // Prefetch the party dialog header image
        lifecycleScope.launch {
            val dialogImg = partyDialogHeaderImage.value
            imageService.prefetchImage(dialogImg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it happens before initViews and loadData use the fragment's fields.
        Router.inject(this)
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe)
            .observe(viewLifecycleOwner, Observer {
                if (it is Result2.Success) {
                    // The row is looked up by activityId in dataList, because dataList indices
                    // equal adapter positions. No match (for example, while the empty state is
                    // shown) changes nothing.
                    val idx = dataList.indexOfFirst { item -> item is PartyActivityItem && item.statusInfo.activityId == statusInfo.activityId }
                    if (idx >= 0) {
                        val item = dataList.getOrNull(idx) as? PartyActivityItem
                        // The status is changed in place and the list is not resubmitted, so
                        // notifyItemChanged is what makes the row redraw.
                        item?.statusInfo?.subscribed = subscribe
                        listAdapter.notifyItemChanged(idx)
                    }
                } else if (it is Result2.Failed) {
                    showError(it)
                }
            })
    }

}
