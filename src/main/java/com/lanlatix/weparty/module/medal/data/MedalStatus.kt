/*
 * Maps the integer status sent with a medal to three states: not owned, owned and equipped.
 */
package com.lanlatix.weparty.module.medal.data

/**
 * 勋章状态信息
 */
enum class MedalStatus(val status: Int) {
    /**
     * 未拥有
     */
    NOT_OBTAIN(0),

    /**
     * 拥有(不是装扮中)
     */
    OWN(1),

    /**
     * 装扮中
     */
    EQUIPPED(2);

    companion object {
        @JvmStatic
        fun getMedalStatusBy(status: Int): MedalStatus {
            return values().firstOrNull { it.status == status } ?: NOT_OBTAIN
        }
    }
}
