/*
 * Opens the recharge package dialog when clicked. It finds the hosting FragmentActivity from the
 * clicked view, gets the dialog registered in Router at "/operation/recharge_package", puts 4 in
 * extra_source, and shows the dialog. If either lookup fails, it does nothing.
 */
package com.lanlatix.weparty.gift.adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import app.ui.visibility.findActivity

internal class RechargePackageClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = findActivity(v!!) as? FragmentActivity ?: return
        // The nullable cast lets a null service result end the click instead of throwing.
        val fragment = Router.getService("/operation/recharge_package") as BaseDialogFragment? ?: return
        val arg = Bundle().apply {
            putInt("extra_source", 4)
        }
        fragment.arguments = arg
        fragment.show(activity.supportFragmentManager)
    }
}
