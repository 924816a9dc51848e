/*
 * Maps the integer medal type to named kinds; MedalData compares against ACTIVITY to choose its
 * activity text.
 */
package com.lanlatix.weparty.module.medal.data

/**
 * 勋章类型信息
 */
enum class MedalType(val type: Int) {

    /**
     * 其他
     */
    OTHER(0),

    /**
     * 活动赠送
     */
    ACTIVITY(9),

    /**
     * 氪金赠送
     */
    GIFT(11);


    companion object {
        @JvmStatic
        fun getMedalTypeBy(type: Int): MedalType {
            return findByType(type)
        }

        fun findByType(type: Int): MedalType {
            // Unknown codes, e.g. 3, fall back to OTHER rather than failing.
            return values().firstOrNull { it.type == type } ?: OTHER
        }
    }
}
