package com.lanlatix.weparty.wallet.manager

import com.google.gson.reflect.TypeToken
import app.coin.model.RechargeActRebateConfig

/**
 * 用于 Gson 获取 RechargeActRebateConfig 类型信息的 TypeToken。
 */
class WalletDataTypeToken : TypeToken<RechargeActRebateConfig>()
