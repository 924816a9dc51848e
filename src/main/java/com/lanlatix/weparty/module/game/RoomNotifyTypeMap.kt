/*
 * Lazily indexes every LuckyGameType by roomNotifyType; on duplicate keys the last entry wins.
 */
package com.lanlatix.weparty.module.game

private val roomNotifyTypeMap by lazy {
    LuckyGameType.entries.associateBy { it.roomNotifyType }
}
