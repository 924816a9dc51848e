/*
 * Lazily indexes every LuckyGameType by globalConfigType; on duplicate keys the last entry wins.
 */
package com.lanlatix.weparty.module.game

private val globalConfigTypeMap by lazy {
    LuckyGameType.entries.associateBy { it.globalConfigType }
}
