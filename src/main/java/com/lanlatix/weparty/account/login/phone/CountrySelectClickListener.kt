/*
 * Opens a country selection dialog on the phone input screen each time the bound view is clicked,
 * using the activity's fragment manager.
 */
package com.lanlatix.weparty.account.login.phone

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.account.login.countryselect.CountrySelectFragment

class CountrySelectClickListener(val activity: PhoneInputActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val supportFragmentManager = activity.supportFragmentManager
        // The fragment is built by reflection, so it needs a public no-argument constructor.
        val fragment: BaseDialogFragment = CountrySelectFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(supportFragmentManager)
    }
}
