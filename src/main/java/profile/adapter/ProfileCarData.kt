/*
 * Carries a profile's car list for diffing; item identity is list size, and content equality is a
 * positional CarComparator match in which two null lists count as equal and one null list as
 * different.
 */
package profile.adapter

import app.backpack.data.CarComparator
import app.backpack.data.UserGoodInfo

data class ProfileCarData(val carList: List<UserGoodInfo>? = null) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileCarData && carList?.size == newItem.carList?.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileCarData) {
            val oldList = carList
            val newList = newItem.carList
            // Both lists absent counts as unchanged, while exactly one absent falls through to
            // false.
            if (oldList == null && newList == null) return true
            if (oldList != null && newList != null) {
                if (oldList.size != newList.size) return false
                // Cars are compared pairwise by position
                oldList.forEachIndexed { index, car ->
                    if (!CarComparator.isSameCar(car, newList[index])) return false
                }
                return true
            }
            return false
        }
        return false
    }
}
