/*
 * Holds two pixel sizes converted from dp once, when the object is first accessed.
 */
package app.network.codes

import com.lanlatix.frame.util.ScreenUtil

object ResultCodes {
    // 由 dp 换算的像素尺寸
    val PRIMARY_CODE = ScreenUtil.dpToPx(45)
    val SECONDARY_CODE = ScreenUtil.dpToPx(80)

    init {
        ScreenUtil.dpToPx(55)
        ScreenUtil.dpToPx(58)
    }
}
