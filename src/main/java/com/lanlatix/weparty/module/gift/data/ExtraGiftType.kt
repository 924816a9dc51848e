/*
 * Extra gift kinds by integer code; only LIMIT_GIFT, code 1, exists.
 */
package com.lanlatix.weparty.module.gift.data

enum class ExtraGiftType(val type: Int) {
    LIMIT_GIFT(1);
}
