/*
 * Holds a profile's ring list: entries are the same item when sizes match, and unchanged when
 * every ring matches its positional counterpart via CarComparator.isSameCar.
 */
package profile.adapter

import app.backpack.data.CarComparator
import app.backpack.data.UserGoodInfo

data class ProfileRingData(var ringList: List<UserGoodInfo>) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileRingData && ringList.size == newItem.ringList.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return if (newItem is ProfileRingData) {
            val oldList = ringList
            val newList = newItem.ringList
            // Checked before the loop so newList[index] stays in range; two empty lists return
            // true.
            if (oldList.size != newList.size) return false
            // Rings are compared pairwise by position
            oldList.forEachIndexed { index, ring ->
                if (!CarComparator.isSameCar(ring, newList[index])) return false
            }
            true
        } else {
            false
        }
    }

}
