/*
 * Integer sign-in states; isSignIn treats only SIGNED_IN as signed in.
 */
package com.lanlatix.weparty.module.operation.signinreward.data

enum class SignInStatus(val status: Int) {
    UN_SIGNE_IN(0), // 未签到
    SIGNED_IN(1) // 已签到
}
