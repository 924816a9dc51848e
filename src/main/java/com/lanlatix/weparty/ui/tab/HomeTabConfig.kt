package com.lanlatix.weparty.ui.tab

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/**
 * One home tab: its type, the static icon (a selector on the selected state), an optional SVGA
 * asset played when the tab is selected, and the builder of its page.
 *
 * Two configs are equal when their types are; the hash is the type's hash, the same value the
 * pager uses as item id.
 */
class HomeTabConfig(
    val type: HomeTab,
    @DrawableRes val icon: Int,
    val svgaPath: String? = null,
    val fragmentBuilder: () -> Fragment?,
) {
    override fun equals(other: Any?): Boolean = other is HomeTabConfig && other.type == type

    override fun hashCode(): Int = type.hashCode()
}
