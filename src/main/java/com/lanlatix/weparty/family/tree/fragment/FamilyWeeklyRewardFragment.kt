/*
 * Shows a family's weekly reward list, taken from the activity-scoped rank tree view model, in a
 * vertical RecyclerView. initViews registers the reward binder, attaches the adapter and makes the
 * title open the reward rule dialog. loadData then starts observing the weekly config. A success
 * with rewards submits them to the adapter, while an empty reward list or a failure replaces the
 * items with one placeholder row.
 */
package com.lanlatix.weparty.family.tree.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.rank.adapters.FamilyWeeklyRewardBinder
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import databinding.FragmentFamilyWeeklyRewardBinding
import family.factory.FamilyViewModelFactory
import app.family.model.FamilyEmptyListItem
import app.family.model.FamilyRewardInfo
import app.weburl.WebUrls

class FamilyWeeklyRewardFragment : BaseFragment(R.layout.fragment_family_weekly_reward) {

    private val listAdapter by createLazy { MultiTypeListAdapter<FamilyRewardInfo>() }
    private val binding by viewBinding(FragmentFamilyWeeklyRewardBinding::bind)
    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its loaded
     * data.
     */
    private val familyRankTreeViewModel by activityViewModels<FamilyRankTreeViewModel> { FamilyViewModelFactory() }

    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyView() {
        val list = arrayListOf(FamilyEmptyListItem(0))
        // Items are set directly rather than through submitList, so notifyDataSetChanged is needed
        // to redraw the single placeholder.
        listAdapter.items = list
        listAdapter.notifyDataSetChanged()
    }

    private fun refreshData() {
        // Tied to viewLifecycleOwner, so updates stop when this fragment's view is destroyed.
        familyRankTreeViewModel.weeklyConfig.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val weeklyReward = result.data
                    if (weeklyReward.userRewardInfo.isEmpty()) {
                        showEmptyView()
                    } else {
                        listAdapter.submitList(weeklyReward.userRewardInfo)
                    }
                }
                is Result2.Failed -> showEmptyView()
                else -> {}
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Registered before the adapter is attached so reward rows can be bound.
        listAdapter.register(FamilyRewardInfo::class.java, FamilyWeeklyRewardBinder(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = listAdapter
        }

        // Opens the reward rule dialog on top of this fragment
        binding.titleTv.setOnClickListener {
            // The lookup may yield null, and then the click does nothing.
            val dialog = Router.getService("/family/rank_reward") as BaseDialogFragment?
            dialog?.apply {
                val bundle = Bundle().apply {
                    putString("family_reward_rule", WebUrls.familyIntegralUrl)
                }
                arguments = bundle
                // The child fragment manager ties the dialog's lifetime to this fragment.
                show(this@FamilyWeeklyRewardFragment.childFragmentManager)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Runs after initViews has attached the adapter that the observer fills.
        refreshData()
    }
}
