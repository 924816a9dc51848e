/*
 * Asks a super supporter for a WhatsApp number and stores it as a profile decoration.
 * checkWhatsAppFillStatus runs the gate checks on SuperSupporterLocalService values in a coroutine
 * and records each showing. It then switches to the UI dispatcher to show the dialog. A confirmed
 * number goes through ProfileModule.fetchDecorByKey, and success sets the flag that ends further
 * prompts. The dialog field is shared by the prompt path and the button callbacks, and it holds
 * the most recent dialog.
 */
package com.lanlatix.weparty.operation.supersupporter.manager

import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.ui.binding5.EditTextBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.supersupporter.datasource.local.SuperSupporterLocalService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceUtils
import app.common.base.Result2
import toast.ToastUtils

class SuperSupporterManager : BaseFrame<FrameState>(), SuperSupporterManagerListener {

    private var dialog: CommonDialog? = null

    override fun checkWhatsAppFillStatus() {
        launch {
            // The prompt is shown at most once a day and at most three times in total.
            val isToday = DateUtils.isToday(SuperSupporterLocalService.lastShowFillWhatsappDialogTime)
            if (isToday) return@launch
            val isSuperSupporterPref = SuperSupporterLocalService.isSuperSupporter
            if (!isSuperSupporterPref) return@launch
            val superSupporterMsgReadPref = SuperSupporterLocalService.superSupporterMsgRead
            if (!superSupporterMsgReadPref) return@launch
            val hadFilledWhatsAppPref = SuperSupporterLocalService.hadFilledWhatsApp
            if (hadFilledWhatsAppPref) return@launch
            val showFillWhatsappDialogTimesPref = SuperSupporterLocalService.showFillWhatsappDialogTimes
            // With a stored count of 2, this call raises it to 3 and shows the dialog, and every
            // later call stops here.
            if (showFillWhatsappDialogTimesPref >= 3) return@launch
            SuperSupporterLocalService.showFillWhatsappDialogTimes = showFillWhatsappDialogTimesPref + 1
            SuperSupporterLocalService.lastShowFillWhatsappDialogTime = System.currentTimeMillis()

            withContext(Dispatcher.uiDispatcher) {
                showSuperSupporterInputWhatsAppDialog()
            }
        }
    }

    /** The user became a super supporter and has read its message: ask for the WhatsApp number. */
    @MainThread
    override fun onSuperSupporterChangedOnMainThread() {
        checkWhatsAppFillStatus()
    }

    @MainThread
    fun showSuperSupporterInputWhatsAppDialog() {
        // Any earlier dialog is dismissed before its field is replaced, so repeated calls leave
        // one prompt open.
        val preDialog = dialog
        preDialog?.dismiss()
        // Without a FragmentActivity on top, nothing is shown and no retry is scheduled.
        val activity = AppManager.topActivity as? FragmentActivity ?: return
        val editText = LayoutInflater.from(activity)
            .inflate(R.layout.layout_input_whatsapp_et, null, false) as AppCompatEditText
        val userInfoBinding = EditTextBinding(editText)
        dialog = CommonDialog.createDialog(
            message = ResourceUtils.getString(R.string.operation_input_whatsapp),
            positiveText = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_confirm),
            onPositive = {
                val whatsApp = userInfoBinding.rootView.text.toString()
                if (whatsApp.isEmpty()) {
                    // Empty input sends no request and leaves the dialog open.
                    return@createDialog
                }
                launch {
                    // The dialog stays open while this request runs, so confirming again can start
                    // a second request.
                    val rlt = ProfileModule.fetchDecorByKey(DecorType.USER_WHATSAPP_NUMBER, whatsApp)
                    if (rlt is Result2.Success) {
                        // Setting this flag makes checkWhatsAppFillStatus return early from now
                        // on.
                        SuperSupporterLocalService.hadFilledWhatsApp = true
                        withContext(Dispatcher.uiDispatcher) {
                            ToastUtils.showResult(rlt)
                            dialog?.dismiss()
                            dialog = null
                        }
                    } else {
                        // On failure only the result toast appears, and the dialog stays open so
                        // the user can correct the number and confirm again.
                        withContext(Dispatcher.uiDispatcher) {
                            ToastUtils.showResult(rlt)
                        }
                    }
                }
            },
            onNegative = {
                dialog?.dismiss()
                dialog = null
            },
            negativeText = null,
            title = null,
            cancelable = true,
            messageGravity = Gravity.CENTER,
            themeColor = CommonThemeColor.WHITE.value,
            view = editText
        )
        // Showing needs the activity's fragment manager, so the dialog is tied to the activity
        // found above.
        dialog?.show(activity.supportFragmentManager)
    }
}
