/*
 * Lazily indexes every LuckyGameType by its type code; on duplicate codes the last entry wins.
 */
package com.lanlatix.weparty.module.game

private val typeMap by lazy {
    LuckyGameType.entries.associateBy { it.type }
}
