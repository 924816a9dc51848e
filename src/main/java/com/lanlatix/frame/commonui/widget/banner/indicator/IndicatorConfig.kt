package com.lanlatix.frame.commonui.widget.banner.indicator

import android.graphics.Color

/**
 * How a banner indicator draws its dots, in pixels and colour ints: each dot is normalWidth
 * wide (selectedWidth for the current page) and height tall (0: as tall as wide), with corners of
 * indicatorRadius, indicatorSpace apart (0: one dot width apart).
 */
class IndicatorConfig {
    var normalWidth = 0
    var selectedWidth = 0

    /** The banner library's name for [normalWidth]. */
    var width: Int
        get() = normalWidth
        set(value) { normalWidth = value }
    var height = 0
    var indicatorRadius = 0
    var indicatorSpace = 0
    var normalColor = Color.argb(0x80, 0xFF, 0xFF, 0xFF)
    var selectedColor = Color.WHITE
}
