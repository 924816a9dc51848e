/*
 * Maps gift review states to ints from 0 to 3; the empty companion lets extensions be declared on
 * GiftStatus.Companion.
 */
package com.lanlatix.weparty.module.gift.data

enum class GiftStatus(val status: Int) {
    OFFLINE(0),
    ONLINE(1),
    APPROVED(2),
    APPROVAL_REJECT(3);

    companion object
}
