/*
 * Click handler that shows a loading dialog, then starts a Facebook auth login through the
 * activity's view model.
 */
package com.lanlatix.weparty.account.login

import android.view.View
import com.lanlatix.weparty.account.login.data.ThirdType

class FacebookLoginClickListener(
    val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showLoadingDialog()
        activity.loginViewModel.authLogin(ThirdType.FB, "")
    }
}
