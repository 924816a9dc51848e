/*
 * Binds the join-level row of the family settings screen. onCreate sets the row title and attaches
 * a click listener that opens the level picker dialog. It then keeps the value text in step with
 * the activity-scoped FamilyManageViewModel. The label is written twice through the same format:
 * once from levelLiveData on each emission, and once directly from viewModel.level.
 */
package com.lanlatix.weparty.family.create.comp

import family.binding.TitleRowBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.family.R
import family.factory.FamilyViewModelFactory
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import resource.ResourceUtils
import com.lanlatix.frame.commonui.R as CR

/**
 * 家族加入等级要求选择组件
 */
class FamilyJoinLevelRequirementSelectComp(lifecycleOwner: BaseActivity, val binding: TitleRowBinding) : ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        binding.titleText.text = ResourceUtils.getString(R.string.family_join_level_requirement)
        binding.rootLayout.setOnClickListener(LevelRequirementClickListener(this))
        viewModel.levelLiveData.observe(viewLifecycleOwner) { level ->
            binding.clickToSelectText.text = ResourceUtils.getString(CR.string.commonui_level, level.toString())
        }
        // Fills the label from the current level right away, so the row shows a level even before
        // levelLiveData emits. For example, level 10 is formatted as commonui_level with "10".
        binding.clickToSelectText.text = ResourceUtils.getString(CR.string.commonui_level, viewModel.level.toString())
    }
}
