/*
 * Screen for editing a room welcome message, shown only to members who pass the manage-permission
 * check. The starting text is originalWelcomeMsg when the router has injected it. Otherwise it is
 * fetched through RoomAttrViewModel using the owner id from RoomModule. WelcomeMsgTextWatcher
 * compares each edit with originalWelcomeMsg to toggle the confirm button and update the length
 * counter. WelcomeMsgSaveClickListener handles the confirm click.
 */
package com.lanlatix.weparty.room.attr.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import app.ui.binding3.InputPanelBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class WelcomeMsgSettingActivity : BaseActivity() {

    /**
     * Null means no message is known yet, so onObserveViewModel fetches one. A fetched null is
     * stored as an empty string.
     */
    @JvmField
    var originalWelcomeMsg: String? = null

    /**
     * NONE skips locking, so binding must be read from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        InputPanelBinding.bind(this.layoutInflater.inflate(R.layout.activity_welcome_msg_setting, null, false))
    }

    private val viewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    @JvmName("requireBinding") fun getBinding(): InputPanelBinding = binding
    fun getRoomMemberViewModel(): RoomMemberViewModel = memberViewModel
    fun getRoomAttrViewModel(): RoomAttrViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onInitComponents() {
        StatusBarHelper.setStatusBarForActivity(this)
        setContentView(binding.rootView)

        // Without permission the activity closes before any listener is attached.
        if (!memberViewModel.hasManagePermission()) {
            finish()
            return
        }

        binding.inputField.addTextChangedListener(WelcomeMsgTextWatcher(this))

        binding.confirmButton.apply {
            // The button stays disabled until the text differs from originalWelcomeMsg.
            isEnabled = false
            setOnClickListener(WelcomeMsgSaveClickListener(this@WelcomeMsgSettingActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        binding.inputField.requestFocus()
    }

    override fun onObserveViewModel() {
        // 已有欢迎语时不再拉取
        if (originalWelcomeMsg != null) {
            binding.inputField.setText(originalWelcomeMsg)
            // Puts the cursor at the end; a 12-character message gives position 12.
            binding.inputField.setSelection(originalWelcomeMsg?.length ?: 0)
            return
        }

        val ownerId = RoomModule.getOwnerId()
        // With a null or non-positive id nothing is fetched and originalWelcomeMsg stays null. Any
        // edit then enables confirm, since the text never equals null.
        if (ownerId != null && ownerId > 0) {
            viewModel.getWelcomeMsg(ownerId).observe(this) {
                // This is set before setText because setText fires afterTextChanged. With the
                // baseline already stored, the loaded text matches it and the button stays
                // disabled. For a null message, "" lets a cleared field also match.
                originalWelcomeMsg = it ?: ""
                binding.inputField.setText(it)
                binding.inputField.setSelection(it?.length ?: 0)
                binding.inputField.requestFocus()
            }
        }
    }

    // 除 afterTextChanged 外的回调均为空实现
    class WelcomeMsgTextWatcher(private val activity: WelcomeMsgSettingActivity) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher) {
        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(text: Editable?) {
            // For example, an original of "Hi" with text "Hi" gives disabled, and "Hi!" gives
            // enabled.
            activity.binding.confirmButton.isEnabled = text?.toString() != activity.originalWelcomeMsg
            // A null and an empty editable both show 0/500, and "Hello" shows 5/500.
            if (text == null) {
                activity.binding.hintText.text = "0/500"
            } else {
                val welcome = text.toString()
                if (welcome.isEmpty()) {
                    activity.binding.hintText.text = "0/500"
                } else {
                    activity.binding.hintText.text = "${welcome.length}/500"
                }
            }
        }
    }
}
