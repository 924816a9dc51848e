/*
 * Opens the backpack screen through the router when the car section is tapped, passing the cars
 * item type and an index of 1 as intent extras.
 */
package com.lanlatix.weparty.profile.userprofile.view.car

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.backpack.BackpackItemsType

class CarBackpackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Router.createRequest(v.context, "/backpack").apply {
            intent.putExtra("extra_type", BackpackItemsType.CARS.type)
            intent.putExtra("extra_index", 1)
        }.route()
    }
}
