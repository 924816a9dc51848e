/*
 * Maps numeric rocket levels one to four onto enum constants by linear search.
 */
package com.lanlatix.weparty.game.rocket

/**
 * Rocket level configuration
 */
enum class RocketLevel(val level: Int) {
    LEVE1(1),
    LEVE2(2),
    LEVE3(3),
    LEVE4(4);

    companion object {
        /**
         * Unknown numbers, such as 0 or 7, yield LEVE1 instead of null.
         */
        fun fromLevelOrDefault(level: Int): RocketLevel {
            return values().find { it.level == level } ?: LEVE1
        }

        fun fromLevel(level: Int): RocketLevel? {
            return values().find { it.level == level }
        }
    }
}
