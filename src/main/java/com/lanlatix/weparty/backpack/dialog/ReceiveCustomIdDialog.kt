/*
 * Shows a sent gift good id and lets the user accept or reject it. loadData fills the title,
 * subtitle and footer from giftGoodId, which must be set before the views load; if it is null, the
 * texts stay as laid out and both buttons do nothing. Each button first opens a confirm dialog,
 * and only on confirm calls the activity-scoped BackpackViewModel. The returned result is observed
 * on the view lifecycle, a toast reports success or error, and the dialog dismisses either way.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.module.backpack.GiftGoodId
import databinding.DialogReceiveCustomIdBinding
import app.common.base.Result2
import toast.ToastUtils
import resource.ResourceUtils

class ReceiveCustomIdDialog : BaseDialogFragment(R.layout.dialog_receive_custom_id) {

    /**
     * Touching outside does not cancel, so the user has to pick a button.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false

    override val fgTag: String
        get() = "ReceiveCustomIdDialog"

    var giftGoodId: GiftGoodId? = null

    private val binding by viewBinding(DialogReceiveCustomIdBinding::bind)
    /**
     * Scoped to the host activity, so this dialog shares the view model instance with other
     * fragments of that activity; the factory is only used when that instance is first created.
     */
    internal val backpackViewModel by activityViewModels<BackpackViewModel> {
        BackpackViewModelFactory()
    }

    override fun initViews() {
        super.initViews()

        binding.rightButton.setOnClickListener {
            // With no giftGoodId the tap is ignored and no confirm dialog opens.
            val id = giftGoodId ?: return@setOnClickListener
            showConfirm(
                ResourceUtils.getString(R.string.backpack_confirm_reject_send_id)
            ) {
                // Observing with viewLifecycleOwner ties the observer to this dialog's view, so a
                // result arriving after the view is destroyed is not delivered here.
                backpackViewModel.rejectGiftGoodId(id).observe(viewLifecycleOwner) {
                    if (it is Result2.Success) {
                        ToastUtils.showToast(R.string.backpack_finish_reject, 0)
                    } else {
                        ToastUtils.showError(it)
                    }
                    // Dismiss runs after both success and error, so the dialog closes as soon as
                    // the first result is delivered.
                    dismiss()
                }
            }
        }

        binding.leftButton.setOnClickListener {
            val id = giftGoodId ?: return@setOnClickListener
            showConfirm(
                ResourceUtils.getString(R.string.backpack_receive_new_custom_id_tip)
            ) {
                // Same flow as rejection, but with the receive call and its own confirm text and
                // success toast.
                backpackViewModel.receiveGiftGoodId(id).observe(viewLifecycleOwner) {
                    if (it is Result2.Success) {
                        ToastUtils.showToast(R.string.backpack_finish_receive, 0)
                    } else {
                        ToastUtils.showError(it)
                    }
                    dismiss()
                }
            }
        }
    }

    // Shows a white-themed confirm dialog with the given message; onPositive runs on confirm.
    private fun showConfirm(message: String, onPositive: () -> Unit) {
        val themeColor = CommonThemeColor.WHITE.value
        val positiveText = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_confirm)
        val fragmentManager: FragmentManager? = childFragmentManager
        if (fragmentManager != null) {
            CommonDialog.newInstance(
                null, null, message, 17, positiveText, onPositive, true, null, null, true, false, null, false,
                null, true, themeColor, 0, null, 0, null, 0, 0, false, 0L
            ).show(fragmentManager)
        } else {
            Log.i("CommonDialog", "fragment manager is null, show dialog failed")
        }
    }

    override fun loadData() {
        super.loadData()
        val id = giftGoodId ?: return
        binding.footerText.text = ResourceUtils.getString(
            R.string.backpack_someone_send_you,
            id.name,
            id.sender
        )
        binding.titleText.text = id.goodId.toString()
        // Multiplying value by a Long literal keeps the product in Long, so for example 86400
        // becomes 86,400,000 before toDaysCeil turns it into days.
        binding.subtitleText.text = ResourceUtils.getString(
            com.lanlatix.frame.commonui.R.string.commonui_days, DateTimeUtils.toDaysCeil(id.value * 1000L)
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Router.config
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)

        // Width is fixed at 303 dp converted to pixels, and height wraps the content.
        window.setLayout(ScreenUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            // A dimAmount of 0.7 darkens the screen behind the dialog, on a scale where 0 is no
            // dimming and 1 is fully dark.
            dimAmount = 0.7f
        }
    }
}
