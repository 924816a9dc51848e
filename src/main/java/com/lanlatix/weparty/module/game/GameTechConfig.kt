/*
 * Describes how a game is run: each variant reports its Tech and whether a dot is shown. Because
 * the interface is sealed, a `when` over a config can cover all four variants without an else
 * branch.
 */
package com.lanlatix.weparty.module.game

sealed interface GameTechConfig {
    val tech: Tech
    val showDot: Boolean
    object UnknownTechConfig : GameTechConfig {
        override val tech: Tech
            get() = Tech.UNKNOWN

        override val showDot: Boolean
            get() = false
    }
    /**
     * Only H5 carries a page URL; H5 and Cocos both default aspectRatio to 0f and showDot to
     * false.
     */
    data class H5(val url: String, val aspectRatio: Float = 0f, override val showDot: Boolean = false) : GameTechConfig {
        override val tech: Tech
            get() = Tech.H5
    }
    object BsTechConfig : GameTechConfig {
        override val tech: Tech
            get() = Tech.BS
        override val showDot: Boolean
            get() = false
    }
    data class Cocos(val aspectRatio: Float = 0f, override val showDot: Boolean = false) : GameTechConfig {
        override val tech: Tech
            get() = Tech.COCOS
    }
}
