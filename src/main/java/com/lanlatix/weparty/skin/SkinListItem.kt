/*
 * Common row type, letting the diff callback compare row contents without knowing the concrete
 * class.
 */
package com.lanlatix.weparty.skin

interface SkinListItem {
    fun isContentSame(other: SkinListItem): Boolean
}
