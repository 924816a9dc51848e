/*
 * Holds the app-wide PayProvider, a PayManager created on first access.
 */
package com.lanlatix.weparty.wallet.pay

val payManager: PayProvider by lazy { PayManager() }
