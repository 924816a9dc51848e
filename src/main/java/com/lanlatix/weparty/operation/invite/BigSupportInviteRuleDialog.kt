/*
 * Shows the invite rules web page in a centered, dimmed dialog that tapping outside does not
 * close; only the close icon dismisses it. onCreate runs Router injection. initViews then hooks
 * the close icon and puts a WebViewFragment into fl_content to load the rule URL.
 * resetWindowAttributes sizes and styles the window.
 */
package com.lanlatix.weparty.operation.invite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.ui.binding5.ImageOnlyBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.webview.WebViewFragment
import invite.share.adapter.InviteCallback
import app.weburl.WebUrls

class BigSupportInviteRuleDialog: BaseDialogFragment(R.layout.dialog_big_support_invite_rule), InviteCallback {

  /**
   * Built by InviteRuleBindingFunction, which throws if any of seven expected ids is absent from
   * the layout.
   */
  private val binding: ImageOnlyBinding by viewBindings(InviteRuleBindingFunction)

  private var webChannelView: WebViewFragment? = null

  override fun getCanceledOnTouchOutside(): Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.inject(this)
  }

  /**
   * 初始化视图
   */
  override fun initViews() {
    super.initViews()
    binding.iconImage.setOnClickListener {
      dismiss()
    }

    webChannelView = WebViewFragment()
    webChannelView?.setTransparentBgWhenPageFinish()
    // Using childFragmentManager ties the web fragment's lifecycle to this dialog rather than to
    // the host activity.
    webChannelView?.replaceAndShow(childFragmentManager,
      R.id.fl_content,
      WebUrls.inviteRuleUrl)
  }

  override fun resetWindowAttributes(window: Window) {
    super.resetWindowAttributes(window)
    window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
    // Width is the smaller of 310dp and 82% of the screen width. For example, on a 1080px screen
    // at density 3, 310dp is 930px and 82% is 885px, so 885px wins.
    window.setLayout(
      minOf(ScreenUtil.dpToPx(310.0f), (ScreenUtil.getScreenWidth() * 0.82f).toInt()),
      ViewGroup.LayoutParams.WRAP_CONTENT)
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The attributes are read, changed and assigned back so the window applies the centering and
    // the 0.7 dim behind the dialog.
    val lp = window.attributes
    lp.gravity = Gravity.CENTER
    lp.dimAmount = 0.7f
    window.attributes = lp
  }


  override fun onAvatarClick(uid: Long) {

  }

  override fun onInviteClick() {

  }

}
