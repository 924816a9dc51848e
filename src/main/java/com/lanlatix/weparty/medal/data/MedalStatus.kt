/*
 * Maps integer status codes to medal ownership states.
 */
package com.lanlatix.weparty.medal.data

enum class MedalStatus(val status: Int) {

    NOT_OBTAIN(0), // 未拥有
    OWN(1), // 拥有、未装备
    EQUIPPED(2); // 装备

    companion object {
        @JvmStatic
        fun getMedalStatusBy(status: Int): MedalStatus {
            MedalStatus.values().forEach {
                if (it.status == status) return it
            }
            // Any code without a match, such as 5, falls back to NOT_OBTAIN instead of failing.
            return NOT_OBTAIN
        }
    }
}
