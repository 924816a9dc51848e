/*
 * Bottom-sheet picker for a family's minimum join level from 0 to 100, shown on a wheel, sharing
 * FamilyManageViewModel with the hosting activity. onCreate seeds the selection from the view
 * model's level, and initViews shows it on the wheel and tracks wheel moves. Only Confirm writes
 * the choice to levelLiveData, while Cancel drops it.
 */
package com.lanlatix.weparty.family.create.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue as emitValue
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFamilyJoinLevelRequirementSelectBinding
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import family.factory.FamilyViewModelFactory
import resource.ResourceUtils

class FamilyJoinLevelRequirementSelectFragment : BottomDialogFragment(R.layout.fragment_family_join_level_requirement_select) {
    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentFamilyJoinLevelRequirementSelectBinding::bind)

    // Shared with the hosting activity
    private val familyCreateViewModel by viewModels<FamilyManageViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyViewModelFactory() }
    )

    /**
     * Wheel index doubles as the level, because entry i is built from level i. Changes stay local
     * until Confirm.
     */
    private var currentLevel = 0


    override fun initViews() {
        super.initViews()

        val options = ArrayList<String>()
        // The inclusive range gives 101 entries, so index 100 maps to level 100.
        for (i in 0..MAX_LEVEL) {
            options.add(ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_level, i.toString()))
        }

        binding.wheelDuration.apply {
            setEntries(options)
            setCurrentIndex(currentLevel)

            setOnWheelChangedListener { wheel, oldMode, newMode ->
                currentLevel = newMode
            }
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            emitValue(familyCreateViewModel.levelLiveData, currentLevel, true)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the stored level so the wheel can open on the current requirement.
        currentLevel = familyCreateViewModel.level
    }

    companion object {
        const val TAG = "FamilyJoinLevelRequirementSelectFragment"

        private const val MAX_LEVEL = 100
    }
}
