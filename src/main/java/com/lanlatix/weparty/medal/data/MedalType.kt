/*
 * Maps integer type codes, which are not contiguous, to medal categories.
 */
package com.lanlatix.weparty.medal.data

enum class MedalType(val type: Int) {

    OTHER(0), // 其他
    ACTIVITY(9), // 活动
    GIFT(11); // 礼物

    companion object {
        @JvmStatic
        fun getMedalTypeBy(type: Int): MedalType {
            MedalType.values().forEach {
                if (it.type == type) return it
            }
            // Unmatched codes, such as 1, become OTHER.
            return OTHER
        }
    }
}
