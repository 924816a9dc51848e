@file:JvmName("WalletManagerKt")

package com.lanlatix.weparty.wallet.manager

/**
 * Created on first use of getWalletManager and shared by every caller afterwards.
 */
private val walletManager by lazy { WalletManager() }
/**
 * Exposed as WalletService so callers depend only on the interface.
 */
fun getWalletManager(): WalletService = walletManager
