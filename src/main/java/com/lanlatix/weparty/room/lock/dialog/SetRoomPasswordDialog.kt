/*
 * Shows a bottom sheet where the user types a room PIN and asks the activity-scoped room attribute
 * view model to store it. isChangeRoomPassword is filled from the arguments during onCreate, and
 * it picks both the title and the result dialog. The PIN listener keeps enteredPassword and the
 * confirm button in step. On Success the keyboard is hidden, a result dialog appears on the host
 * activity and the sheet dismisses.
 */
package com.lanlatix.weparty.room.lock.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.commonui.widget.pinedittext.PinField
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2 as DateUtils
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.DialogSetRoomPasswordBinding
import com.lanlatix.weparty.room.lock.data.LockRoomResult
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import resource.ResourceUtils
import app.common.base.Result2.Success
import toast.showToast

/**
 * 输入房间密码框
 * @param isChangeRoomPassword 为true表示是修改页面 否则为设置密码
 */
class SetRoomPasswordDialog : KeyboardBottomDialogFragment(R.layout.dialog_set_room_password) {

    companion object {
        const val TAG = "SetRoomPasswordFragment"
    }

    override val fgTag: String
        get() = TAG

    /**
     * Nullable, and only an exact true selects the change-password wording and result, so null and
     * false both mean setting a new password.
     */
    var isChangeRoomPassword: Boolean? = true

    private val binding by viewBinding(DialogSetRoomPasswordBinding::bind)
    /**
     * Scoped to the activity, so this sheet shares room attribute state with the host screen.
     */
    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    var enteredPassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the arguments into isChangeRoomPassword through the generated injector.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.etPassword.requestFocus()
        binding.dialogTitle.text = if (isChangeRoomPassword == true) {
            ResourceUtils.getString(R.string.room_change_password)
        } else {
            ResourceUtils.getString(R.string.room_set_password)
        }
        binding.etPassword.setOnInputListener(object : PinField.OnInputListener {
            override fun onInput(enteredText: String, complete: Boolean) {
                binding.setPwdBtn.isEnabled = complete
                // Cleared on incomplete input, so a partial PIN is not kept after the user deletes
                // a digit.
                enteredPassword = if (!complete) "" else enteredText
            }
        })
        binding.setPwdBtn.setOnClickListener { onSetPasswordClick() }
    }

    private fun onSetPasswordClick() {
        attrViewModel.setRoomPassword(enteredPassword).observe(viewLifecycleOwner) {
            // Every result is toasted, failures included, but only Success closes the sheet.
            showToast(it)
            if (it is Success) {
                DateUtils.hideKeyboard(binding.etPassword)
                if (isChangeRoomPassword == true) {
                    showResultDialog(LockRoomResult.ChangePWDSuccess)
                } else {
                    showResultDialog(LockRoomResult.BeLocked)
                }
                dismiss()
            }
        }
    }

    private fun showResultDialog(result: LockRoomResult) {
        // If the host is not a BaseActivity, no result dialog is shown, though the sheet still
        // dismisses.
        val activity = activity as? BaseActivity ?: return
        when (result) {
            LockRoomResult.BeLocked -> {
                activity.showDialog(R.drawable.room_lock_result_ic, com.lanlatix.frame.commonui.R.string.common_success)
            }
            LockRoomResult.ChangePWDSuccess -> {
                activity.showDialog(
                    com.lanlatix.frame.commonui.R.drawable.commonui_success_white_tick_ic,
                    com.lanlatix.frame.commonui.R.string.common_success
                )
            }
            else -> {
                //Ignore
            }
        }
    }
}
