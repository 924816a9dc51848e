/*
 * Shows the user's family rank card. bindRankInfo fills or hides it, and onCreate watches the
 * activity-scoped family info so the card hides when that info becomes null. Filling the card with
 * data is left to callers of bindRankInfo.
 */
package com.lanlatix.weparty.family.home.comp

import android.view.View
import family.binding.RankCoverBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import family.factory.FamilyViewModelFactory
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import app.family.model.RankFamilyInfo as FamilyRankInfo

class MyFamilyRankComp(lifecycleOwner: BaseFragment, val binding: RankCoverBinding) : ViewComponent(lifecycleOwner) {
    private val familyInfoViewModel by activityViewModels<FamilyInfoViewModel> { FamilyViewModelFactory() }

    fun bindRankInfo(familyRankInfo: FamilyRankInfo?) {
        if (familyRankInfo == null) {
            binding.rootView.visibility = View.GONE
            return
        }
        binding.rootView.visibility = View.VISIBLE
        // A ranking of 0 shows "-" instead of a position, while ranking 3 shows "3".
        binding.rankNumView.setText(if (familyRankInfo.ranking == 0) "-" else familyRankInfo.ranking.toString())
        binding.coverIv.setImageUrl(familyRankInfo.coverUrl)
        binding.nameView.setText(familyRankInfo.name)
        binding.scoreView.setText(familyRankInfo.rankScore.toString())
    }

    override fun onCreate() {
        super.onCreate()
        // Only null is handled here; a non-null value leaves the card as it is.
        familyInfoViewModel.myFamilyInfo.observe(viewLifecycleOwner) { if (it == null) bindRankInfo(null) }
    }
}
