package com.lanlatix.weparty.module.game

/**
 * Built on first use; associateBy keeps the last entry when two share a decorType, so earlier ones
 * become unreachable by key.
 */
private val decorTypeMap by lazy {
    LuckyGameType.entries.associateBy { it.decorType }
}
