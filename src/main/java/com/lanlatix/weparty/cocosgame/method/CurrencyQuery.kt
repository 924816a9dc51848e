package com.lanlatix.weparty.cocosgame.method

import app.common.base.Result2
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency

/**
 * The user's balance in the currency the game asks about; 0 for an unknown currency or when the
 * wallet can't tell (its module not loaded, request failed).
 */
internal suspend fun getCurrency(data: CurrencyReq): CurrencyRes {
    val currency = Currency.fromValue(data.type.toByte()) ?: return CurrencyRes(0, data.type)
    return when (val result = WalletModule.queryBalance(currency)) {
        is Result2.Success -> CurrencyRes(result.data, data.type)
        is Result2.Failed -> CurrencyRes(0, data.type)
    }
}
