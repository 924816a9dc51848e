/*
 * Declares only two banner kinds: NONE and Normal.
 */
package com.lanlatix.weparty.module.welnonia.data

enum class CarBannerType {
    NONE, Normal
}
