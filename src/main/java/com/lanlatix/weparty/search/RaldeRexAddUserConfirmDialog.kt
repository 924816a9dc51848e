/*
 * Shows a centered dialog that asks the user to confirm adding another user, naming that user and
 * running a positive or cancel callback before it dismisses itself. A "never remind" toggle flips
 * a flag stored in SearchLocalService that records whether this confirmation should keep showing,
 * and the checkbox icon shows the inverse of that flag. Callers build the dialog through
 * newInstance, which sets the user and both callbacks before initViews reads them.
 */
package com.lanlatix.weparty.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingFactory
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.search.datasource.local.SearchLocalService
import resource.ResourceUtils
import searchbinding.DialogRoomSupportAddUserConfirmBinding

class RaldeRexAddUserConfirmDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user_confirm) {

    companion object {
        private const val TAG = "RaldeRexAddUserConfirmDialog"

        @JvmStatic
        fun newInstance(userInfo: UserInfo, onPositive: (() -> Unit)?, onCancel: (() -> Unit)?) = RaldeRexAddUserConfirmDialog().apply {
            this.addUserInfo = userInfo
            this.onPositive = onPositive
            this.onCancel = onCancel
        }
    }

    /**
     * Set by newInstance. A null callback is skipped on click, and a null user shows an empty name
     * in the message.
     */
    var addUserInfo: UserInfo? = null
    var onPositive: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private val binding by ViewBindingFactory.create(this, DialogRoomSupportAddUserConfirmBinding::bind)

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val lp = window.attributes
        // Width is 80% of the screen, so a 1080 px screen gives 864 px, and the height wraps the
        // content.
        window.setLayout((0.8 * ScreenUtil.getScreenWidth()).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    private fun setShowConfirm(showConfirm: Boolean) {
        SearchLocalService.raldeRexAddUserShowConfirm = showConfirm
        // A true flag (keep confirming) shows the unchecked icon, and false shows it checked.
        binding.
        ivNeverRemind.setImageResource(if (showConfirm) com.lanlatix.frame.commonui.R.drawable.commonui_unchecked_ic else com.lanlatix.frame.commonui.R.drawable.commonui_checked_ic)
    }

    override fun initViews() {
        // The icon and its label both toggle the same stored flag, so a tap on either one flips
        // it.
        binding.ivNeverRemind.setOnClickListener {
            setShowConfirm(!SearchLocalService.raldeRexAddUserShowConfirm)
        }
        binding.tvNeverRemind.setOnClickListener {
            setShowConfirm(!SearchLocalService.raldeRexAddUserShowConfirm)
        }
        binding.tvMessage.text = ResourceUtils.getString(R.string.room_support_add_user_confirm_title, addUserInfo?.name ?: "")
        binding.tvConfirm.setOnClickListener {
            // The callback runs before dismiss, so the dialog is still showing while it runs.
            onPositive?.invoke()
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
    }
}
