/*
 * Maps flavor strings to the two product variants; fromFlavor falls back to WEPARTY for any string
 * that matches no entry.
 */
package com.lanlatix.weparty.constant

enum class ProductFlavor(val flavor: String) {
    WEPARTY("weparty"),
    LITE("lite"),
    ;

    companion object {
        fun isLite(flavor: String) = flavor == LITE.flavor

        fun fromFlavor(flavor: String): ProductFlavor =
            entries.firstOrNull { it.flavor == flavor } ?: WEPARTY

        fun isWepartyFlavor(): Boolean = isLite("weparty")
    }
}
