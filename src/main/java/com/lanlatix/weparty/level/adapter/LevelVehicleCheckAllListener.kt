/*
 * Click handler for the vehicle check-all button. It puts all of the item's vehicles into the
 * binder's vehicleAdapter, then hides the button.
 */
package com.lanlatix.weparty.level.adapter

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.updateList
import app.binding.LinearListBinding
import app.level.VehicleListWrapper
import app.ui.visibility.hide

class LevelVehicleCheckAllListener(
    private val binder: LevelVehicleListViewBinder,
    private val item: VehicleListWrapper,
    private val holder: BindingViewHolder<LinearListBinding>
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // vehicleAdapter belongs to the binder, not to this holder.
        binder.vehicleAdapter.updateList(item.vehicles)
        holder.binding.tvCheckAll.hide()
    }
}
