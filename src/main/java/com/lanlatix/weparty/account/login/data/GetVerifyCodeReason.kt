/*
 * Integer codes for verify code reasons: register is 0, password reset is 1.
 */
package com.lanlatix.weparty.account.login.data

enum class GetVerifyCodeReason(val value: Int) {
    REGISTER(0),
    RESET_PASSWORD(1)
}
