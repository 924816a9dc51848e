/*
 * Maps the two email bind states to integer codes 1 and 2.
 */
package com.lanlatix.weparty.account.login.data

enum class BindState(val state: Int) {
    EMAIL_BIND(1),
    EMAIL_UNBIND(2)
}
