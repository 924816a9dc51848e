/*
 * Forwards a tap on a car's use button to the binder's profile fragment, passing along that item's
 * car.
 */
package com.lanlatix.weparty.profile.userprofile.view.car

import android.view.View
import profile.adapter.ProfileCarItemData

class CarUseClickListener(
    val binder: CarItemViewBinder,
    val item: ProfileCarItemData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.carItemListener.onUseBtnClick(item.car)
    }
}
