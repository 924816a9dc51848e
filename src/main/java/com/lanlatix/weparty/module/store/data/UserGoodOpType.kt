/*
 * Integer codes for the two item actions: using an item or cancelling its use.
 */
package com.lanlatix.weparty.module.store.data

enum class UserGoodOpType(val type: Int) {
    USE(1),    // 使用道具
    NO_USE(2); // 取消道具
}
