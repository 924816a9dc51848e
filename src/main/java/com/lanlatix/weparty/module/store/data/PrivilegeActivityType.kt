/*
 * Integer codes 1 to 3 for privilege limits placed on a good.
 */
package com.lanlatix.weparty.module.store.data

enum class PrivilegeActivityType(val type: Int) {
    VIP(1), // 贵族限定商品
    SVIP(2), // 贵族S限定商品
    LEVEL(3); // 等级限制商品
}
