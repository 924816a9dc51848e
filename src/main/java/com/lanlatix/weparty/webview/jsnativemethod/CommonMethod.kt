/*
 * Pairs each common call with the method name string it is sent under.
 */
package com.lanlatix.weparty.webview.jsnativemethod

enum class CommonMethod(val methodName: String) {
    GO_PROFILE("goUserProfile"), //跳转个人资料
}
