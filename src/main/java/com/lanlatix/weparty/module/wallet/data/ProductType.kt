/*
 * Product categories with their string type codes: "coin" and "vip".
 */
package com.lanlatix.weparty.module.wallet.data

enum class ProductType(val type: String) {
    Coin("coin"),
    Vip("vip")
}
