/*
 * Lazily creates one shared WalletManager and exposes it as WalletService.
 */
@file:JvmName("WalletManagerKt")

package com.lanlatix.weparty.wallet.manager

@get:JvmName("walletManagerInstance")
internal val walletManager: WalletService by lazy { WalletManager() }
fun getWalletManager(): WalletService = walletManager
