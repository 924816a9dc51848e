/*
 * Shows a preview grid of vehicles inside one row, with a check-all link that opens a dialog
 * listing every vehicle. onCreateViewHolder builds a three-column grid and gives each holder its
 * own adapter with VehicleListItem registered. onBindViewHolder binds the link to the current item
 * and submits at most six vehicles to that holder's adapter.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener as throttledClick
import com.lanlatix.weparty.level.databinding.ItemLevelVehicleListBinding
import recycler.decoration.GridSpacingDecoration
import app.diff.DiffItem
import app.level.VehicleListItem
import app.level.VehicleListWrapper
import app.ui.visibility.show

class LevelVehicleListBinder : ItemViewBinder<VehicleListWrapper, BindingViewHolder<ItemLevelVehicleListBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelVehicleListBinding> {
        val binding = ItemLevelVehicleListBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        // Each holder gets its own adapter, so one row's bind never replaces another's preview.
        val vehicleAdapter = MultiTypeListAdapter<DiffItem>()
        vehicleAdapter.register(VehicleListItem::class.java, LevelVehicleListItemViewBinder())
        binding.rvVehicles.apply {
            // The grid has three columns, and the decoration below must use the same count. The
            // decoration gets 8dp for both spacing arguments.
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = vehicleAdapter
            addItemDecoration(
                GridSpacingDecoration(
                    3,
                    8f.dpToPx(),
                    8f.dpToPx(),
                    false
                )
            )
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelVehicleListBinding>,
        item: VehicleListWrapper
    ) {
        // The listener is set on each bind, so the dialog gets this item's full list even though
        // the grid shows only part of it. For example, ten vehicles put six in the grid, while the
        // dialog gets all ten. A list shorter than six shows every vehicle, and an empty list
        // clears the grid. The 200L value is passed to the throttled click helper.
        holder.binding.tvCheckAll.throttledClick(200L) {
            showAllVehicleDialog(holder.binding.root.context, item.vehicles)
        }
        // The link is shown on every bind, whatever the number of vehicles.
        holder.binding.tvCheckAll.show()
        // Only the first six vehicles are previewed
        @Suppress("UNCHECKED_CAST")
        (holder.binding.rvVehicles.adapter as MultiTypeListAdapter<DiffItem>).submitList(item.vehicles.take(6))
    }
}
