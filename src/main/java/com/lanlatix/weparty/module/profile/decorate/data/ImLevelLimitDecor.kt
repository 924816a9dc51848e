/*
 * Decor item holding a level limit as an Int, compared by value in both equals and isSameItem.
 */
package com.lanlatix.weparty.module.profile.decorate.data

/**
 * 私聊开启需要等级
 */
class ImLevelLimitDecor(
    val levelLimit: Int
) : DecorItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImLevelLimitDecor) return false
        if (levelLimit != other.levelLimit) return false
        return true
    }

    override fun hashCode(): Int {
        return levelLimit
    }

    override fun toString(): String {
        return "ImLevelLimitDecor(levelLimit=$levelLimit)"
    }

    /**
     * Two items count as the same only when both are ImLevelLimitDecor with equal levelLimit,
     * which matches equals.
     */
    override fun isSameItem(newItem: DecorItem): Boolean {
        return newItem is ImLevelLimitDecor && levelLimit == newItem.levelLimit
    }

}
