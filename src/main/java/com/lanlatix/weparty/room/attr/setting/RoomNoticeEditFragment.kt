/*
 * Lets the user edit a room's notice in a keyboard bottom dialog. loadData copies the current
 * notice from the activity-scoped RoomAttrViewModel into the edit field and keeps it as a
 * baseline. The text watcher compares typed text against that baseline to enable or disable
 * saving. Saving sends the trimmed text through the view model, then dismisses on success or shows
 * the error, and reports the outcome either way.
 */
package com.lanlatix.weparty.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomNoticeEditBinding
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.common.base.Result2.Failed
import app.common.base.Result2.Success
import toast.showError as toast

class RoomNoticeEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_notice_edit) {
    companion object {
        const val TAG = "RoomNoticeEditFragment"
    }

    override val fgTag = TAG

    private val binding by viewBinding(FragmentRoomNoticeEditBinding::bind)

    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Baseline for the watcher; it stays empty until loadData finds room info, so until then any
     * non-blank text enables save.
     */
    private var currentRoomNotice = ""

    private fun updateRoomNotice(notice: String) {
        // Assigned before setText so that, when setText fires the watcher, the comparison uses the
        // new baseline and save stays disabled.
        currentRoomNotice = notice
        binding.editText.setText(notice)
    }

    override fun initViews() {
        binding.editText.addTextChangedListener(
            // callbacks not overridden here go to a no-op proxy
            object : TextWatcher by (Proxy.newProxyInstance(
                TextWatcher::class.java.classLoader,
                arrayOf(TextWatcher::class.java),
                InvocationHandler { _, _, _ -> }
            ) as TextWatcher) {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) {
                        binding.saveBtn.isEnabled = false
                        return
                    }

                    val newNotice = s.toString().trim()
                    // Trimming makes whitespace-only edits count as unchanged: with notice "Hi",
                    // typing " Hi " gives "Hi", which equals the baseline, so save stays off.
                    if (newNotice.isEmpty() || newNotice == currentRoomNotice) {
                        binding.saveBtn.isEnabled = false
                        return
                    }

                    binding.saveBtn.isEnabled = true
                }
            }
        )

        binding.saveBtn.setOnClickListener {
            // Ignores clicks that arrive after the binding is no longer valid.
            if (!isViewBindingValid()) return@setOnClickListener

            val notice = binding.editText.text.toString().trim()
            // Each click calls updateRoomNotice again and observes its result with the view
            // lifecycle, so a result is not delivered after the view is destroyed.
            attrViewModel.updateRoomNotice(notice).observe(viewLifecycleOwner) { result ->
                var resultStat = CommonEventValue.Result.SUCCESS
                var failReason = ""
                when (result) {
                    is Success -> {
                        dismiss()
                    }

                    is Failed -> {
                        result.toast()
                        resultStat = CommonEventValue.Result.FAILED
                        failReason = result.error.statError
                    }
                }
                // Runs for both outcomes; failReason stays empty on success.
                RoomSettingStatEvent.StatReporter.reportResult(
                    RoomSettingStatEvent.Action.EDIT_ROOM_ANNOUNCEMENT,
                    resultStat,
                    failReason
                )
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // When there is no room info, the baseline stays empty and the field is left as it is.
        attrViewModel.getRoomInfo()?.let {
            updateRoomNotice(it.roomNotice)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }
}
