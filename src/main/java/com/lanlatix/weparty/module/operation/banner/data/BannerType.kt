/*
 * Maps each banner placement to the integer type code that identifies it.
 */
package com.lanlatix.weparty.module.operation.banner.data

enum class BannerType(val type: Int) {
    // 首页顶部轮播
    HOME_TOP_BANNER(1),

    // 活动广场顶部flash(轮播)
    ACTIVITY_SQUARE_TOP_BANNER(3),

    ;

    companion object
}
