/*
 * Shows the family's minimum join level as a clickable row. Clicking opens a selection fragment.
 * The level comes from a FamilyManageViewModel held in the activity's store, so other code using
 * that store and factory gets the same instance. onCreate first subscribes to its LiveData, then
 * draws the current value at once.
 */
package com.lanlatix.weparty.family.create.comp

import databinding.SelectItemBinding

import androidx.lifecycle.LifecycleOwner

import resource.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.create.fragment.FamilyJoinLevelRequirementSelectFragment
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel

import kotlin.Lazy

class FamilyJoinLeveRequirementSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: SelectItemBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Created lazily. The activity must be attached when it is first read, because the store
     * provider uses getActivity()!!.
     */
    private val familyCreateViewModel: Lazy<FamilyManageViewModel> = createViewModelLazy(
        FamilyManageViewModel::class,
        LevelRequirementViewModelStoreProvider(this),
        LevelRequirementViewModelFactoryProvider
    )

    override fun onCreate() {
        super.onCreate()
        initViews()
        // Subscribing before refreshLevel means later level changes keep the row up to date.
        // refreshLevel then shows the stored value without waiting for an update.
        observeViewModel()
        refreshLevel()
    }

    private fun initViews() {
        binding.tvTitle.text = ResourceUtils.getString(R.string.family_join_level_requirement)
        binding.root.setOnClickListener {
            FamilyJoinLevelRequirementSelectFragment().show(getFragmentManager())
        }
    }

    private fun refreshLevel() {
        showLevel(getViewModel().getJoinLevelRequirement())
    }

    private fun observeViewModel() {
        getViewModel().getJoinLevelRequirementLiveData().observe(getLifecycleOwner()) {
            showLevel(it)
        }
    }

    private fun showLevel(level: Int) {
        // The level is passed as text into the shared level format string, so 3 is inserted as
        // "3".
        binding.tvValue.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.commonui_level, level.toString())
    }

    private fun getViewModel(): FamilyManageViewModel = familyCreateViewModel.value
}
