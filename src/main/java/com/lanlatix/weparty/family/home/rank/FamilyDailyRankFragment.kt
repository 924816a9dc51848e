/*
 * Shows a family ranking for one day at a time, with arrows that move the shown day back or
 * forward by 24 hours. initViews registers the list binders and arrow clicks, and loadData shows
 * the starting day. showDate updates the arrow and the date label, then calls refreshRank, which
 * observes the view model's result for the formatted date. The top three families are grouped into
 * one list item and the rest follow one by one, while an empty or failed result leaves a single
 * empty-state item. The user's own family rank goes to a separate component that is read on every
 * successful result, so initComponents has to have run first.
 */
package com.lanlatix.weparty.family.home.rank

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.formatDate
import com.lanlatix.weparty.family.R
import family.binding.ListItemBinding
import com.lanlatix.weparty.family.detail.adapter.FamilyEmptyStateBinder
import com.lanlatix.weparty.family.home.comp.MyFamilyRankComp
import com.lanlatix.weparty.family.home.rank.adapter.FriendRankItemBinder
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import app.common.base.Result2
import com.lanlatix.weparty.family.home.rank.adapter.FamilyTop3RankViewBinder as FamilyRankListBinder
import app.common.base.lazyNone
import family.factory.FamilyViewModelFactory
import app.family.model.FamilyEmptyListItem
import app.family.model.RankFamilyInfo as FamilyRankInfo
import app.family.model.FamilyRankInfoList

class FamilyDailyRankFragment : BaseFragment(R.layout.fragment_family_daily_rank), FamilyClickListener {

    companion object {
        /**
         * One day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val DAY_MILLI_SECONDS = 24L * 60L * 60L * 1000L
    }

    private val binding by viewBinding(ListItemBinding::bind)

    private lateinit var myFamilyRankComp: MyFamilyRankComp

    private val familyRankViewModel by viewModels<FamilyRankViewModel> {
        FamilyViewModelFactory()
    }

    private val adapter by lazyNone { BaseListAdapter() }

    /**
     * Starts at the current time, and the arrows shift it by whole days, so only the formatted
     * date part changes what is requested.
     */
    private var date = System.currentTimeMillis()

    /**
     * Holds the last requested LiveData so the next refresh can detach it, which stops a late
     * result for an earlier day from overwriting the list.
     */
    private var rankLiveData: LiveData<*>? = null

    private fun refreshRank() {
        // Must run before the new request is observed, or the old and new observers would both
        // write to the adapter.
        rankLiveData?.removeObservers(viewLifecycleOwner)
        familyRankViewModel.getFamilyDailyRank(date.formatDate(), null, null).also { rankLiveData = it }.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val familyRankInfoList = result.data.rankList
                    if (familyRankInfoList.isEmpty()) {
                        showEmptyView()
                    } else {
                        // The first three ranks go into one grouped item, the rest are listed one by one
                        val data = mutableListOf<Any>()
                        // With 2 entries, both go into the group. With 5 entries, a group of 3 is
                        // followed by 2 single items. An empty list was already handled above.
                        if (familyRankInfoList.size < 3) {
                            data.add(FamilyRankInfoList(familyRankInfoList.subList(0, familyRankInfoList.size)))
                        } else {
                            data.add(FamilyRankInfoList(familyRankInfoList.subList(0, 3)))
                            data.addAll(familyRankInfoList.subList(3, familyRankInfoList.size))
                        }

                        adapter.apply {
                            items = data
                            notifyDataSetChanged()
                        }
                    }
                    // Runs on every success, including an empty ranking, so the user's own rank
                    // still updates.
                    myFamilyRankComp.bindRankInfo(result.data.myFamilyRank)
                }

                is Result2.Failed -> {
                    // A failure leaves the user's own rank component showing its previous value.
                    showEmptyView()
                }
            }
        }
    }

    private fun showDate(date: Long) {
        // The next-day arrow is hidden once stepping forward one day would pass the current
        // time, so it is hidden while today is shown.
        binding.endSwitchIv.visibility = if (date + DAY_MILLI_SECONDS > System.currentTimeMillis()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.dateTv.text = date.formatDate()
        // Every date change, and the first load, issues a fresh request.
        refreshRank()
    }

    private fun showEmptyView() {
        val data = mutableListOf<Any>()
        // The list holds only this item, so only the empty-state binder draws a row.
        data.add(FamilyEmptyListItem(0))
        adapter.apply {
            items = data
            notifyDataSetChanged()
        }
    }

    override fun initComponents() {
        super.initComponents()
        myFamilyRankComp = MyFamilyRankComp(this, binding.myFamilyRank).apply { registerLifecycle() }
    }

    override fun initViews() {
        super.initViews()
        binding.rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Items are matched to binders by class, and these registrations must exist before
        // refreshRank sets items.
        adapter.register(FamilyRankInfoList::class.java, FamilyRankListBinder(this))
        adapter.register(FamilyRankInfo::class.java, FriendRankItemBinder(this))
        adapter.register(FamilyEmptyListItem::class.java, FamilyEmptyStateBinder())
        binding.rankList.adapter = adapter
        binding.startSwitchIv.setOnClickListener {
            // Going back has no lower limit. Only the forward arrow is hidden, and that happens in
            // showDate.
            date -= DAY_MILLI_SECONDS
            showDate(date)
        }
        binding.endSwitchIv.setOnClickListener {
            date += DAY_MILLI_SECONDS
            showDate(date)
        }
    }

    override fun loadData() {
        super.loadData()
        showDate(date)
    }

    override fun onClickInviteFriendJoinFamily(familyId: Long) {
    }

    override fun onFamilyClick(familyId: Long) {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let {
            val navigator = Router.createRequest(it, "/family/home")
            navigator.intent.putExtra("family_id", familyId)
            navigator.route()
        }
    }
}
