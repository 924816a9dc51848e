/*
 * Pairs each banner kind with its integer code.
 */
package com.lanlatix.weparty.operation.banner.data

enum class BannerType(val type: Int) {
    HOME_TOP_BANNER(1),
    ACTIVITY_SQUARE_TOP_BANNER(3),
    ;

    companion object {

        /**
         * Returns null for any code other than 1 or 3.
         */
        fun fromType(type: Int): BannerType? {
            return when (type) {
                1 -> HOME_TOP_BANNER
                3 -> ACTIVITY_SQUARE_TOP_BANNER
                else -> null
            }
        }
    }
}
