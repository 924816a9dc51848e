/*
 * Diffable row describing one vehicle reward at a level. Rows are matched by the pair of level and
 * vehicleId, so the same vehicle at two levels forms two rows. A matched row is rebound when any
 * of the eight constructor fields differs, because areContentsTheSame delegates to the
 * hand-written equals.
 */
package app.level

import app.diff.DiffItem

class VehicleListItem(
    val level: Int,
    val vehicleId: Long,
    val vehicleImg: String,
    val vehicleDynamicUrl: String,
    val vehicleName: String,
    val vehicleNum: Long,
    val vehicleExpiredDay: Long,
    val received: Boolean
) : DiffItem{

    override fun toString(): String {
        return "VehicleListItem(level=$level, vehicleId=$vehicleId, vehicleImg=$vehicleImg, vehicleDynamicUrl=$vehicleDynamicUrl, vehicleName=$vehicleName, vehicleNum=$vehicleNum, vehicleExpiredDay=$vehicleExpiredDay, received=$received)"
    }

    /**
     * Only another VehicleListItem can match. Changes to name, count or received keep the row
     * identity and surface in areContentsTheSame instead.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is VehicleListItem) {
            return newItem.level == this.level && newItem.vehicleId == this.vehicleId
        }
        return false
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return this == newItem
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleListItem) return false

        if (level != other.level) return false
        if (vehicleId != other.vehicleId) return false
        if (vehicleImg != other.vehicleImg) return false
        if (vehicleDynamicUrl != other.vehicleDynamicUrl) return false
        if (vehicleName != other.vehicleName) return false
        if (vehicleNum != other.vehicleNum) return false
        if (vehicleExpiredDay != other.vehicleExpiredDay) return false
        if (received != other.received) return false

        return true
    }

    /**
     * Folds all eight fields in constructor order with multiplier 31. These are the same fields
     * that equals checks, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = level
        result = 31 * result + vehicleId.hashCode()
        result = 31 * result + vehicleImg.hashCode()
        result = 31 * result + vehicleDynamicUrl.hashCode()
        result = 31 * result + vehicleName.hashCode()
        result = 31 * result + vehicleNum.hashCode()
        result = 31 * result + vehicleExpiredDay.hashCode()
        result = 31 * result + received.hashCode()
        return result
    }
}
