package com.lanlatix.weparty.profile.decorate.data

/**
 * Integer codes for SVGA replacement kinds.
 */
enum class SVGAExtraType(val type: Int) {
    UNKNOWN(-1),
    IMAGE(0),
    TEXT(1);

    companion object {
        fun fromType(type: Int): SVGAExtraType {
            // Unmatched codes, such as 5, give UNKNOWN instead of null.
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
