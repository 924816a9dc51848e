/*
 * Shows couple ranking rewards as a one-column vertical list whose data comes from a view model
 * shared with the host activity. initViews wires the RecyclerView and registers the binder for
 * CoupleRankingRewardsData, and loadData then observes the view model's rewards LiveData. On each
 * successful, non-null result, every entry is wrapped as an item on a thread-pool dispatcher. The
 * finished list then moves to the UI dispatcher, where it replaces dataListAll and a snapshot goes
 * to the adapter.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleFriendGridItemDecoration
import com.lanlatix.weparty.couple.adapter.CpRankingRewardsAdapter
import com.lanlatix.weparty.couple.data.CoupleRankingRewardsData
import com.lanlatix.weparty.couple.data.DiffableItem
import com.lanlatix.weparty.couple.databinding.FragmentCoupleRankingRewardsBinding
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as simpleLazy
import common.DiffableItemCallback as DiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CoupleRankingRewardsFragment : BaseFragment(R.layout.fragment_couple_ranking_rewards) {
    private val binding by viewBinding(FragmentCoupleRankingRewardsBinding::bind)
    /**
     * A span count of 1 makes the grid behave like a plain vertical list.
     */
    private val gridLayoutManager by simpleLazy { GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) }
    /**
     * Scoping to requireActivity() makes every fragment of the same activity share one
     * CoupleViewModel instance.
     */
    private val coupleViewModel: CoupleViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { CoupleViewModelFactory() }
    )
    private val listAdapter by simpleLazy { MultiTypeListAdapter<DiffableItem>(DiffCallback()) }
    /**
     * Holds the last list shown and is changed only inside the UI-dispatcher block.
     */
    private val dataListAll = mutableListOf<DiffableItem>()
    var userUid: Long = 0

    override fun initViews() {
        super.initViews()
        binding.rv.layoutManager = gridLayoutManager
        binding.rv.adapter = listAdapter
        binding.rv.addItemDecoration(
            CoupleFriendGridItemDecoration()
        )
        // With no item animator, items change without animation when a new list is submitted.
        binding.rv.itemAnimator = null
        listAdapter.register(
            CoupleRankingRewardsData::class.java,
            CpRankingRewardsAdapter(),
        )
    }

    override fun loadData() {
        super.loadData()

        coupleViewModel.getCpRankingRewards().observe(viewLifecycleOwner){
            // Any result that is not Result2.Success is ignored, so the list already on screen
            // stays.
            if (it is Result2.Success){
                // A null payload also leaves the current list untouched.
                val data = it.data.data ?: return@observe
                // Build the items off the main thread, then hand them to the adapter on the UI dispatcher
                CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
                    // Items are built into a fresh list on each success emission.
                    val items = mutableListOf<DiffableItem>()
                    // Each entry becomes one item in the same order, so a payload of three entries
                    // yields three rows.
                    for (k in data){
                        items.add(CoupleRankingRewardsData(k))
                    }
                    CoroutineScope(Dispatcher.uiDispatcher).launch {
                        // dataListAll is replaced on the main thread and the adapter is given
                        // a copy of it.
                        dataListAll.clear()
                        dataListAll.addAll(items)
                        // toList() hands over a separate list, so clearing dataListAll on the next
                        // emission cannot change the list the adapter holds.
                        listAdapter.submitList(dataListAll.toList())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
