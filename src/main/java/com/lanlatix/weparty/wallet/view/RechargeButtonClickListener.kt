/*
 * Makes a tap on the card's action button act as a tap on its icon view, so both run the icon's
 * listener.
 */
package com.lanlatix.weparty.wallet.view

import android.view.View
import app.ui.binding9.ProfileCardBinding

class RechargeButtonClickListener(private val binding: ProfileCardBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.iconView.performClick()
    }
}
