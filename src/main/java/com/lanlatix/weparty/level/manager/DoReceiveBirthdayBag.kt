/*
 * Sends a receive-birthday-bag request to levelService for the given message id.
 */
package com.lanlatix.weparty.level.manager

import app.torbetia.ReceiveBirthdayBagReq

suspend fun LevelManager.doReceiveBirthdayBag(msgId: Long) {
    levelService.receiveBirthdayBag(ReceiveBirthdayBagReq(msgId))
}
