/*
 * Integer codes 0 to 2 for how a good is paid for or obtained.
 */
package com.lanlatix.weparty.module.store.data

enum class GoodPayType(val type: Int) {
    FREE(0), // 免费获取
    ACTIVITY(1), // 活动获得
    PAY(2),
}
