/*
 * Forwards any click on the bound view to the verify-code activity's code submission.
 */
package com.lanlatix.weparty.account.login.verifycode

import android.view.View

class VerifyCodeClickListener(val activity: VerifyCodeActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.submitCode()
    }
}
