/*
 * Shows a bottom dialog for choosing how members join a family: free join or owner review.
 * onCreate seeds a local working mode from an activity-scoped FamilyManageViewModel. initViews
 * then builds one choice row per mode, checking the row that matches. Check changes only update
 * the local mode. The right button publishes that mode to the view model's LiveData and closes the
 * dialog, while the left button closes it without publishing.
 */
package com.lanlatix.weparty.family.create.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.frame.commonui.widget.choicelist.OnCheckChangeListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.data.FamilyJoinMode
import family.binding.ChoiceListBinding
import family.factory.FamilyViewModelFactory
import resource.string as getResString

class FamilyJoinModeSelectFragment : BottomDialogFragment(R.layout.fragment_family_join_mode_select) {

    companion object {
        const val TAG = "FamilyJoinModeSelectFragment"
    }

    override val fgTag: String
        get() = TAG

    private val binding: ChoiceListBinding by viewBinding(ChoiceListBinding::bind)

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and see
     * the published mode.
     */
    private val familyCreateViewModel: FamilyManageViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyViewModelFactory() }
    )
    /**
     * Working selection; it reaches the view model only through the right button.
     */
    private var currentJoinMode = FamilyJoinMode.FREE_JOIN

    private val joinModes = arrayListOf<ChoiceModel>()

    override fun initViews() {
        super<BottomDialogFragment>.initViews()

        // Only the row matching currentJoinMode is checked, so OWNER_REVIEW_JOIN checks the second
        // row and leaves the first unchecked.
        joinModes.add(ChoiceModel(FamilyJoinMode.FREE_JOIN.mode, getResString(R.string.family_join_mode_free), currentJoinMode == FamilyJoinMode.FREE_JOIN))
        joinModes.add(ChoiceModel(FamilyJoinMode.OWNER_REVIEW_JOIN.mode, getResString(R.string.family_join_mode_owner_review), currentJoinMode == FamilyJoinMode.OWNER_REVIEW_JOIN))
        binding.choiceList.choiceModelList = joinModes

        binding.choiceList.onCheckChangeListener = object : OnCheckChangeListener {
            override fun onCheckChanged(chosenModel: ArrayList<ChoiceModel>) {
                // Only the first chosen model counts, and an empty list keeps the previous mode.
                if (chosenModel.isNotEmpty()) {
                    val model = chosenModel[0]
                    // An unknown mode id falls back to free join
                    val mode = FamilyJoinMode.values().find { it.mode == model.id } ?: FamilyJoinMode.FREE_JOIN
                    currentJoinMode = mode
                }
            }
        }

        binding.leftButton.setOnClickListener {
            dismiss()
        }

        binding.rightButton.setOnClickListener {
            // Setting the LiveData value notifies its observers of the confirmed choice.
            familyCreateViewModel.joinModeLiveData.value = currentJoinMode
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the FREE_JOIN default with the view model's joinMode before the rows are built
        // from it.
        currentJoinMode = familyCreateViewModel.joinMode
    }
}
