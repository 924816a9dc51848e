/*
 * Bottom dialog where the user types a room password into a pin field. Router injection in
 * onCreate fills enterRoomInfo from the arguments. Confirming stores the password in that info and
 * routes to "/room" with the same arguments. Dismissing without a completed pin finishes a
 * deep-link activity left on top.
 */
package com.lanlatix.weparty.room.lock.dialog

import android.content.DialogInterface
import android.os.Bundle
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.commonui.widget.pinedittext.PinField
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.DialogEnterRoomInputPasswordBinding

/**
 * 输入房间密码
 */
class EnterRoomInputPasswordDialog : KeyboardBottomDialogFragment(R.layout.dialog_enter_room_input_password) {

    private val binding by viewBinding(DialogEnterRoomInputPasswordBinding::bind)
    /**
     * Stays empty until the pin is complete, so onDismiss treats an empty value as a cancelled
     * entry.
     */
    private var enterPassword: String = ""

    override val fgTag: String
        get() = "EnterRoomInputPasswordDialog"

    var enterRoomInfo: EnterRoomInfo? = null

    private fun onConfirmPwdClick() {
        val activity = activity ?: return
        // Without injected room info, confirming does nothing and the dialog stays open.
        val roomInfo = enterRoomInfo ?: return

        // 配置输入密码
        roomInfo.password = enterPassword

        val request = Router.createRequest(activity, "/room")
        request.addBundleExtras(arguments ?: Bundle())
        request.intent.putExtra("extra_enter_room_info", roomInfo)
        request.route()

        dismiss()
    }

    override fun initViews() {
        super.initViews()
        binding.etPassword.requestFocus()

        binding.etPassword.setOnInputListener(object : PinField.OnInputListener {
            override fun onInput(enteredText: String, completed: Boolean) {
                binding.confirmBtn.isEnabled = completed
                // Resetting on incomplete input means that deleting a digit after completion
                // clears the stored password.
                enterPassword = if (!completed) "" else enteredText
            }
        })

        binding.confirmBtn.setOnClickListener {
            onConfirmPwdClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (enterPassword.isEmpty()) {
            if (AppManager.topActivity is RouterDeepLinkActivity) {
                AppManager.topActivity?.finish()
            }
        }
    }

    companion object {
        const val TAG = "EnterRoomInputPasswordDialog"
    }
}
