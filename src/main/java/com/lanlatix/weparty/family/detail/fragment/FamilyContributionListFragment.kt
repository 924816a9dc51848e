/*
 * Shows a family's contribution list, or a locked placeholder when the viewer is not a member of
 * that family. loadData fetches the family info and branches on whether the user has joined, and
 * observeViewModel re-runs that branch whenever the user's own family changes. The adapter holds
 * either contribution rows or a single placeholder row. The fragment passes itself to each
 * contribution row as role provider and click listener, so row actions come back here, and a
 * successful member removal reloads the list.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.callback.FamilyClickListener
import family.callback.FamilyRoleProvider
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.detail.adapter.FamilyContributionBinder
import com.lanlatix.weparty.family.detail.adapter.FamilyEmptyStateBinder
import com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.FamilyInfo
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import family.binding.DualRecyclerBinding
import family.factory.FamilyViewModelFactory
import app.family.model.FamilyContributionInfo
import app.family.model.FamilyEmptyListItem
import toast.toastResult

class FamilyContributionListFragment : BaseFragment(R.layout.fragment_family_contribution_list),
    FamilyRoleProvider, FamilyClickListener {

    private val binding by viewBinding(DualRecyclerBinding::bind)

    // View models are shared with the host activity
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyViewModelFactory() }
    )
    private val familyManageViewModel by viewModels<FamilyManageViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyViewModelFactory() }
    )

    /**
     * One adapter serves every state, and each state replaces its items wholesale, which is why
     * every update is followed by notifyDataSetChanged.
     */
    private val adapter by fastLazy { BaseListAdapter() }
    /**
     * The contribution binder copies this value when it is registered in initViews, so a later
     * assignment does not reach it. The role checks and loadData read the field at call time. It
     * defaults to 0.
     */
    var familyId: Long = 0

    private fun refreshContributionList() {
        familyInfoViewModel.getFamilyContributionList().observe(viewLifecycleOwner) {
            // An empty result swaps in the placeholder row, so rows from an earlier load never
            // stay on screen.
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showEmptyView() {
        val emptyList = mutableListOf<Any>(FamilyEmptyListItem(0))
        adapter.items = emptyList
        adapter.notifyDataSetChanged()
    }

    private fun showFamilyJoined(isJoined: Boolean) {
        if (isJoined) {
            refreshContributionList()
        } else {
            showNeedJoinView()
        }
    }

    /**
     * Also used when loading the family info fails, so an error looks the same as not being a
     * member.
     */
    private fun showNeedJoinView() {
        val emptyList = mutableListOf<Any>(
            FamilyEmptyListItem(
                R.drawable.family_content_lock_ic,
                R.string.family_need_join_to_see
            )
        )
        adapter.items = emptyList
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.secondList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // The fragment is passed twice because it implements both FamilyRoleProvider and
        // FamilyClickListener.
        adapter.register(
            FamilyContributionInfo::class.java,
            FamilyContributionBinder(familyId, this, this)
        )
        adapter.register(FamilyEmptyListItem::class.java, FamilyEmptyStateBinder())
        binding.secondList.adapter = adapter
    }

    override val isIamFamilyAdmin: Boolean get() {
        // This is true only when this fragment shows the user's own family and that family reports
        // admin. A null myFamily yields false.
        return (familyId == FamilyModule.familyId && FamilyModule.myFamily?.isAdmin() == true)
    }

    override val isIamFamilyOwner: Boolean get() {
        return familyInfoViewModel.isMyFamilyOwner(familyId)
    }

    override fun loadData() {
        super.loadData()
        // A result that is neither Success nor Failed leaves the list unchanged.
        familyInfoViewModel.getFamilyInfo(familyId, null).observe(viewLifecycleOwner) {
            (it as? Result2.Success<FamilyInfo>)?.apply {
                showFamilyJoined(data.isJoined())
            }
            (it as? Result2.Failed)?.apply {
                showNeedJoinView()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        familyInfoViewModel.myFamilyInfo.observe(viewLifecycleOwner) {
            // A null value or a different family id counts as not joined. This can replace rows
            // that loadData showed earlier with the lock row.
            showFamilyJoined(it != null && it.id == familyId)
        }
    }

    override fun onFamilyClick(familyId: Long) {
    }

    override fun onMemberMoreClick(contributionInfo: FamilyContributionInfo) {
        FamilyOperateFragment.newInstance(
            contributionInfo.uid,
            onDelete = {
                familyManageViewModel.removeMember(contributionInfo.uid).observe(this) { result ->
                    result.toastResult()
                    if (result is Result2.Success) {
                        refreshContributionList()
                    }
                }
            }
        ).show(childFragmentManager)
    }

    override fun onClickInviteFriendJoinFamily(uid: Long) {
    }

    companion object
}
