package com.lanlatix.weparty.profile.widget

/**
 * What a [MeListItemView] row shows at its end: the arrow, or a view the caller adds through
 * addCustomAccessory.
 */
enum class AccessoryType {
    CHEVRON,
    CUSTOM,
}
