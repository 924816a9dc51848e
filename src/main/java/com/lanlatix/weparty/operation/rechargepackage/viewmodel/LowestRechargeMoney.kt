package com.lanlatix.weparty.operation.rechargepackage.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.aab.constant.AABModuleNotInitError

/**
 * The lowest coin recharge price as text ("0.99 USD"), which the wallet feature's pay manager works
 * out from the store's products (PayManager.queryLowestRechargeMoney). The operation split reaches
 * the wallet only through WalletModule, whose service does not carry that query in this build, so
 * the answer is the error a feature not reachable gives.
 */
internal suspend fun getLowestRechargeMoneyBlock(): Result2<String> = Result2.Failed(AABModuleNotInitError())
