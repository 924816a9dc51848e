/*
 * Maps an integer level to one of four rocket levels, returning LEVE1 when no entry matches.
 */
package com.lanlatix.weparty.module.game.rocket

enum class RocketLevel(val level: Int) {
    LEVE1(1),
    LEVE2(2),
    LEVE3(3),
    LEVE4(4);

    companion object {
        fun fromLevel(level: Int): RocketLevel {
            values().forEach {
                if (it.level == level) return it
            }
            return LEVE1
        }
    }
}
