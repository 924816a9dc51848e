/*
 * Base for decor items; isSameItem returns false unless a subclass overrides it.
 */
package com.lanlatix.weparty.module.profile.decorate.data

abstract class DecorItem {
    /**
     * 物品id，默认为0
     */
    var itemId: Long = 0

    open fun isSameItem(newItem: DecorItem): Boolean {
        return false
    }
}
