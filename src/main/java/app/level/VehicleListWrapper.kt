/*
 * Single wrapper row; contents match only for the same instance, as equals comes from Any.
 */
package app.level

import app.diff.DiffItem

class VehicleListWrapper(val vehicles: List<VehicleListItem>): DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is VehicleListWrapper
    override fun areContentsTheSame(newItem: Any): Boolean = this == newItem
}
