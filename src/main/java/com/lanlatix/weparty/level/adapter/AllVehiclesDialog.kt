package com.lanlatix.weparty.level.adapter

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diff.DiffItem
import app.level.VehicleListItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

/**
 * The level page's "check all" for vehicles: every vehicle reward, three to a row, as the section
 * shows its first six.
 */
fun showAllVehicleDialog(context: Context, vehicles: List<VehicleListItem>) {
    val vehicleAdapter = MultiTypeListAdapter<DiffItem>()
    vehicleAdapter.register(VehicleListItem::class.java, LevelVehicleListItemViewBinder())
    val list = RecyclerView(context).apply {
        layoutManager = GridLayoutManager(context, 3)
        adapter = vehicleAdapter
    }
    vehicleAdapter.submitList(vehicles)
    AlertDialog.Builder(context).setView(list).show()
}
