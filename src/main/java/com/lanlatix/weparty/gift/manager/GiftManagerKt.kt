/*
 * Exposes one GiftManager, created lazily on first access, as the shared gift service.
 */
package com.lanlatix.weparty.gift.manager

val giftManager: GiftManagerService by lazy {
    GiftManager()
}
