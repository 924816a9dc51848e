/*
 * Shows a bottom dialog for renaming a room. loadData takes the current name from the
 * activity-scoped RoomAttrViewModel, puts it in the edit box and keeps it in currentRoomName. A
 * text watcher enables the save button only for a changed name that is not blank. Saving sends the
 * trimmed name through the same view model: success closes the dialog, failure shows the error,
 * and either outcome is reported as a statistics event.
 */
package com.lanlatix.weparty.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import app.common.base.Result2
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomNameEditBinding
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import toast.toastResult as showResult
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

// Only afterTextChanged is handled; the other callbacks go to a proxy that does nothing.
private fun createNoOpTextWatcher(): TextWatcher =
    Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher

class RoomNameEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_name_edit) {
    private val binding by viewBinding(FragmentRoomNameEditBinding::bind)
    override val fgTag = TAG

    companion object {
        const val TAG = "RoomNameEditFragment"
    }

    /**
     * activityViewModels shares one instance with the hosting activity, so the room info read in
     * loadData comes from state held there.
     */
    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    var currentRoomName = ""

    private class NameTextWatcher(private val fragment: RoomNameEditFragment) : TextWatcher by createNoOpTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            editable ?: run {
                fragment.binding.saveBtn.isEnabled = false
                return
            }
            val name = editable.toString().trim()
            // The comparison uses the trimmed text. With currentRoomName "Party", typing " Party "
            // trims to "Party" and keeps save disabled, while "Party2" enables it.
            if (name.isEmpty() || name == fragment.currentRoomName) fragment.binding.saveBtn.isEnabled = false
            else fragment.binding.saveBtn.isEnabled = true
        }
    }

    override fun loadData() {
        super.loadData()
        attrViewModel.getRoomInfo()?.let {
            updateRoomName(it.roomName)
        }
    }

    private fun updateRoomName(roomName: String) {
        // This is set before setText because setText fires the watcher when it is attached, and
        // the watcher compares against currentRoomName.
        this.currentRoomName = roomName
        binding.editText.setText(roomName)
    }

    override fun initViews() {
        binding.editText.addTextChangedListener(NameTextWatcher(this))
        binding.saveBtn.setOnClickListener {
            binding.editText.text.toString().trim().let { name ->
                attrViewModel.updateRoomName(name).observe(viewLifecycleOwner) {
                    // The result starts as SUCCESS, so a Result2 that is neither Success nor
                    // Failed is reported as a success with an empty error message.
                    var result = CommonEventValue.Result.SUCCESS
                    val errorMsg = when(it) {
                        is Result2.Success -> {
                            dismiss()
                            ""
                        }
                        is Result2.Failed -> {
                            it.showResult()
                            result = CommonEventValue.Result.FAILED
                            it.error.statError
                        }
                        else -> ""
                    }
                    // This runs for every emitted result, so each one produces its own report.
                    RoomSettingStatEvent.StatReporter.reportResult(RoomSettingStatEvent.Action.EDIT_ROOM_NAME, result, errorMsg)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

}
