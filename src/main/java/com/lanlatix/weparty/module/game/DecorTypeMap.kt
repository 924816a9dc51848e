package com.lanlatix.weparty.module.game

import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * Built on first use; associateBy keeps the last entry when two share a decorType, so earlier ones
 * become unreachable by key.
 */
private val decorTypeMap by lazy {
    LuckyGameType.entries.associateBy { it.decorType }
}

/**
 * The lucky game each decor type switches on (the game loading card picks its style by it).
 */
val LuckyGameType.Companion.decorTypeMap: Map<DecorType?, LuckyGameType>
    get() = com.lanlatix.weparty.module.game.decorTypeMap
