/*
 * A wheel-picker bottom sheet for choosing a Constellation. onCreate reads a preselected id from
 * the arguments. initViews fills the wheel with each constellation's display name, moves it to the
 * matching entry and records the index as the wheel turns. Confirm maps that index back to the
 * enum value and passes it to selectConstellationCallback before dismissing. The host must set the
 * callback; while it is null, confirming only dismisses.
 */
package com.lanlatix.weparty.profile.userprofile.dialog

import android.os.Bundle
import databinding.DialogSelectConstellationBinding
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.data.Constellation

class SelectConstellationDialog : BottomDialogFragment(R.layout.dialog_select_constellation) {

    private val binding by viewBinding(DialogSelectConstellationBinding::bind)

    private var constellationList = mutableListOf<Constellation>()
    private var constellationNameList = mutableListOf<String>()
    @JvmField
    var selectConstellationCallback: ConstellationSelectCallback? = null
    /**
     * The default applies only when there are no arguments; an id matching no constellation leaves
     * index 0 selected.
     */
    private var selectConstellationId: Int = Constellation.Aquarius.id
    private var selectConstellationIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist but lack the key, getInt returns 0 instead of the Aquarius fallback.
        selectConstellationId = arguments?.getInt(KEY_SELECTED_CONSTELLATION_ID) ?: Constellation.Aquarius.id
    }

    override fun initViews() {
        super.initViews()
        // Names are mapped from constellationList in the same order, so a wheel index is also a
        // valid index into constellationList.
        constellationList.addAll(Constellation.values())
        constellationNameList.addAll(constellationList.map { it.displayName })
        binding.wheelConstellation.setEntries(constellationNameList)

        binding.wheelConstellation.setOnWheelChangedListener { picker, oldValue, newValue ->
            selectConstellationIndex = newValue
        }

        val index = constellationList.indexOfFirst {
            it.id == selectConstellationId
        }
        // An unknown id gives -1, which keeps the current index (0 on the first build).
        if (index != -1) {
            selectConstellationIndex = index
        }
        binding.wheelConstellation.setCurrentIndex(selectConstellationIndex)

        binding.btnConfirm.setOnClickListener {
            selectConstellationCallback?.onConstellationSelected(
                constellationList[selectConstellationIndex]
            )
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    companion object {
        private const val KEY_SELECTED_CONSTELLATION_ID: String = "key_selected_constellation_id"
    }

}
