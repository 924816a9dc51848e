/*
 * Tap handler that opens a car preview for one vehicle reward. It passes the vehicle's static
 * image and dynamic URL to a RewardPreviewFactory.
 */
package com.lanlatix.weparty.level.adapter

import android.view.View
import com.lanlatix.weparty.level.rewardpreview.RewardPreviewFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import app.level.VehicleListItem
import viewext.getActivity

class VehicleItemPreviewListener(private val item: VehicleListItem) : (View) -> Unit {

    override fun invoke(p1: View) {
        // Without a host activity, or when createDialog returns null, the tap does nothing.
        val activity = p1.getActivity() ?: return
        RewardPreviewFactory().apply {
            dialogType = ProductTypeConstant.Car.type
            resourceUrl = item.vehicleImg
            dynamicUrl = item.vehicleDynamicUrl
        }.createDialog()?.startPreview(activity.supportFragmentManager)
    }
}
