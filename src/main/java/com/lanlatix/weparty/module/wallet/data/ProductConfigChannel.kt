/*
 * Product configuration channel with one value, Default, sharing the code "default" with
 * PayChannel.Google.
 */
package com.lanlatix.weparty.module.wallet.data

/**
 * 产品配置渠道
 */
enum class ProductConfigChannel(val value: String) {
    Default("default")
    ;
}
