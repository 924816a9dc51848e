package com.lanlatix.weparty.operation.rechargepackage.viewmodel

import app.common.base.Result2
import com.lanlatix.weparty.module.wallet.WalletModule

/**
 * The lowest coin recharge price as text ("0.99 USD"), which the wallet feature's pay manager works
 * out from the store's products (PayManager.queryLowestRechargeMoney); the wallet service carries it
 * as queryOrderId.
 */
internal suspend fun getLowestRechargeMoneyBlock(): Result2<String> = WalletModule.queryOrderId()
