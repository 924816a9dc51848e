/*
 * Shows the PK rules in a centered dialog with a selectable option and a title that closes it.
 * Tapping the container flips one selection state on it and its subtitle. When the dialog's view
 * is destroyed, a selected container turns off PKLocalService.showPkRulesSetting, so the choice is
 * saved on teardown rather than on each tap.
 */
package com.lanlatix.weparty.pk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.datasource.local.PKLocalService
import pk.jalnenor.PkLinearBinding

class RoomPKRulesTipDialog : BaseDialogFragment(R.layout.dialog_room_pk_rules_tip) {

    private val binding: PkLinearBinding by viewBinding(PkLinearBinding::bind)

    override fun initViews() {
        super.initViews()
        // The container and subtitle are always set to the same value, so the container alone is
        // checked at teardown.
        binding.container.setOnClickListener {
            val selected = !binding.container.isSelected
            binding.container.isSelected = selected
            binding.subtitleText.isSelected = selected
        }
        binding.titleText.setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs at the view's ON_DESTROY, however the dialog was closed, so leaving the
        // container unselected leaves the setting unchanged.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                if (binding.container.isSelected) {
                    PKLocalService.showPkRulesSetting = false
                }
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303dp converted to pixels, and the height fits the content.
        window.setLayout(ScreenUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        // This dims the screen behind the dialog to 70%.
        wlp.dimAmount = 0.7f
        window.attributes = wlp
    }
}
