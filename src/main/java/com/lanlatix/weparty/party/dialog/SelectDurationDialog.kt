/*
 * Bottom sheet wheel of whole hours from 1 to maxDuration that preselects selectDuration. Tapping
 * the subtitle text reports the choice through StartTimeSelectListener and closes the sheet, while
 * tapping the title text only closes it.
 */
package com.lanlatix.weparty.party.dialog

import android.os.Bundle
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.party.R
import party.binding.WheelPickerBinding

class SelectDurationDialog : BottomDialogFragment(R.layout.dialog_select_duration) {

    companion object {
        private const val KEY_MAX_DURATION = "key_max_duration"
        private const val KEY_SELECTED_DURATION = "key_selected_duration"
    }

    private val binding: WheelPickerBinding by viewBinding(WheelPickerBinding::bind)
    var selectDurationCallback: StartTimeSelectListener? = null

    private var selectDurationIndex = 0
    private val durationList = mutableListOf<String>()

    private var maxDuration = 48
    private var selectDuration = 1

    override fun initViews() {
        super.initViews()

        // Entry i-1 stands for i hours, so with maxDuration 48 the list has 48 entries at indices
        // 0 to 47.
        for (i in 1..maxDuration) {
            durationList.add(resource.getString(com.lanlatix.weparty.R.string.common_hours, i))
        }
        binding.wheelView.setEntries(durationList)
        binding.wheelView.setOnWheelChangedListener { _, _, newIndex ->
            selectDurationIndex = newIndex
        }

        // Out-of-range values, such as 0 or 60 when the maximum is 48, leave the index at 0, which
        // is the first entry.
        if (selectDuration in 1..maxDuration) {
            selectDurationIndex = selectDuration - 1
        }
        binding.wheelView.setCurrentIndex(selectDurationIndex)


        binding.subtitleText.setOnClickListener {
            // Reports the hour count and its label, so index 4 gives 5 and the fifth entry.
            selectDurationCallback?.onStartTimeSelected(
                selectDurationIndex + 1,
                durationList[selectDurationIndex]
            )
            dismiss()
        }

        binding.titleText.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectDuration = arguments?.getInt(KEY_SELECTED_DURATION) ?: 1
        maxDuration = arguments?.getInt(KEY_MAX_DURATION) ?: 48
    }

}
