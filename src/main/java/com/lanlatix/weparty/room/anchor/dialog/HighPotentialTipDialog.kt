/*
 * Shows a centered tip dialog with an avatar image and a confirm button that only dismisses it.
 * The avatar comes in through the fragment arguments. HighPotentialTipDialog_IBinder reads them
 * under "extra_user_avatar". The window is sized and dimmed in resetWindowAttributes.
 */
package com.lanlatix.weparty.room.anchor.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import databinding.DialogHighPotentialTipDialogBinding

/**
 * 高潜力主播提示弹窗
 */
class HighPotentialTipDialog : BaseDialogFragment(R.layout.dialog_high_potential_tip_dialog) {
  private val binding: DialogHighPotentialTipDialogBinding by viewBinding(DialogHighPotentialTipDialogBinding::bind)

  /**
   * Image URL loaded into ivAvatar when the views are set up; it is set before that and stays null
   * if nothing supplies it.
   */
  var avatar: String? = null

  @SuppressLint("SetTextI18n")
  override fun initViews() {
    super.initViews()
    with(binding) {
      // The qualified receiver reads the dialog's field rather than anything reachable through the
      // binding in this with block.
      ivAvatar.setImageUrl(this@HighPotentialTipDialog.avatar)
      btnConfirm.setOnClickListener {
        dismiss()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.inject(this)
  }

  override fun resetWindowAttributes(window: Window) {
    super.resetWindowAttributes(window)
    // A fixed 303 dp width, converted to pixels, while the height wraps the content.
    window.setLayout(
      ScreenUtil.dpToPx(303f),
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // A transparent window background, so only the layout itself draws a background.
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val params = window.attributes
    params.gravity = Gravity.CENTER
    // Dims the screen behind the dialog by 70%.
    params.dimAmount = 0.7f
    window.attributes = params
  }
}
