/*
 * Shows a vertical list ranking friends' families. initViews sets up the list and registers row
 * renderers for family entries and for the empty placeholder. loadData then observes the view
 * model's rank result, which either fills the adapter or replaces its contents with one
 * placeholder item. Taps on a family row come back through the click listener and open that
 * family's home page.
 */
package com.lanlatix.weparty.family.home.rank

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import family.binding.DualRecyclerBinding2
import com.lanlatix.weparty.family.detail.adapter.FamilyEmptyStateBinder
import com.lanlatix.weparty.family.home.rank.adapter.FriendFamilyRankViewBinder
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import recycler.decoration.EdgeSpacingDecoration
import family.factory.FamilyViewModelFactory
import app.family.model.FamilyEmptyListItem
import app.family.model.FriendFamilyInfo

class FriendFamilyRankFragment : BaseFragment(R.layout.fragment_friend_family_rank),
    FamilyClickListener {

    private val binding by viewBinding(DualRecyclerBinding2::bind)
    private val familyRankViewModel by viewModels<FamilyRankViewModel> { FamilyViewModelFactory() }
    private val adapter by createLazy { BaseListAdapter() }

    companion object {}

    override fun initViews() {
        super.initViews()
        binding.secondList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.secondList.addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(12f)))
        // Passing this fragment as the listener lets row taps reach onFamilyClick.
        adapter.register(FriendFamilyInfo::class.java, FriendFamilyRankViewBinder(this))
        adapter.register(FamilyEmptyListItem::class.java, FamilyEmptyStateBinder())
        binding.secondList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        refreshRank()
    }

    private fun refreshRank() {
        familyRankViewModel.getFriendFamilyRank().observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                // An empty success and a failure both end in the placeholder; any other result
                // leaves the list as it is.
                if (it.data.isEmpty()) {
                    showEmptyView()
                } else {
                    adapter.items = it.data
                    // The whole list is redrawn because the item list is swapped wholesale rather
                    // than diffed.
                    adapter.notifyDataSetChanged()
                }
            } else if (it is Result2.Failed) {
                showEmptyView()
            }
        }
    }

    private fun showEmptyView() {
        val mutableList = mutableListOf<Any>()
        // This single item is the adapter's only content, so its binder fills the list.
        mutableList += FamilyEmptyListItem(0)
        adapter.items = mutableList
        adapter.notifyDataSetChanged()
    }

    /**
     * Invite taps are ignored in this list.
     */
    override fun onClickInviteFriendJoinFamily(familyId: Long) {}

    override fun onFamilyClick(familyId: Long) {
        // When the fragment is detached, activity is null and the tap does nothing.
        activity?.let {
            Router.createRequest(it, "/family/home")
                .apply {
                    // The target page receives the tapped family's id under the "family_id" extra.
                    intent.putExtra("family_id", familyId)
                }.route()
        }
    }
}
