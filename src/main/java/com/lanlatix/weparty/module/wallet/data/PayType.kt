/*
 * Recharge methods with their string codes: "2" for Google, plus coin-sale and official-grant
 * sources.
 */
package com.lanlatix.weparty.module.wallet.data

//充值方式（2-google，sell coins-售卖金币兑换钻石，from official-官方赠送）
enum class PayType(val value: String) {
    Google("2"),
    SellCoins("sell coins"),
    FromOfficial("from official");
}
