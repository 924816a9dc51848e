/*
 * Reports, through a suspending call, whether the wrapped gift file exists.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.frame.storage.file.WeFile

internal class GiftFileExistsCheck(private val giftFile: WeFile) {
    suspend fun check(): Boolean = giftFile.exists()
}
