/*
 * Binds the join-mode row. onCreate sets the title and makes a tap open the mode picker through
 * JoinModeClickListener. It then mirrors the shared FamilyManageViewModel's join mode into the
 * row's value text. The LiveData observer and the initial direct read both go through
 * updateJoinMode, so both paths produce the same text.
 */
package com.lanlatix.weparty.family.create.comp

import family.binding.TitleRowBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.family.R
import family.factory.FamilyViewModelFactory
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.data.FamilyJoinMode
import resource.ResourceUtils

/**
 * 家族加入方式选择组件
 */
class FamilyJoinModeSelectComp(lifecycleOwner: BaseActivity, val binding: TitleRowBinding) :
    ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        binding.titleText.text = ResourceUtils.getString(R.string.family_join_mode)
        binding.rootLayout.setOnClickListener(JoinModeClickListener(this))
        viewModel.joinModeLiveData.observe(viewLifecycleOwner) { mode -> updateJoinMode(mode) }
        // Seeds the label from the current joinMode, so it is filled before any LiveData emission.
        updateJoinMode(viewModel.joinMode)
    }

    fun updateJoinMode(mode: FamilyJoinMode) {
        // Maps each FamilyJoinMode to its display string. Because the when is used as an
        // expression with no else branch, the compiler requires a branch for every mode.
        binding.clickToSelectText.text = when(mode) {
            FamilyJoinMode.FREE_JOIN -> ResourceUtils.getString(R.string.family_join_mode_free)
            FamilyJoinMode.OWNER_REVIEW_JOIN -> ResourceUtils.getString(R.string.family_join_mode_owner_review)
        }
    }
}
