/*
 * Maps the three email reasons to integer codes 0, 1 and 2.
 */
package com.lanlatix.weparty.account.login.data

enum class EmailReason(val reason: Int) {
    BIND_EMAIL(0),
    RESET_PWD(1),
    GOOGLE_LOGIN(2),
}
