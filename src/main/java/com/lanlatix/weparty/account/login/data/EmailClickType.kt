/*
 * Assigns integer codes 1 and 2 to the two email callback click kinds.
 */
package com.lanlatix.weparty.account.login.data

enum class EmailClickType(val type: Int) {
    CALLBACK_CLICK(1),
    CALLBACK_CONFIRM(2)
}
