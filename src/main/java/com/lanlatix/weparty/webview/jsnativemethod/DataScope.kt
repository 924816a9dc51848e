/*
 * Lists the data scopes, each with its string value.
 */
package com.lanlatix.weparty.webview.jsnativemethod

enum class DataScope(val value: String) {
    USER("user"), // 用户作用域
    DEVICE("device"); // 设备作用域

    companion object {
        fun fromValue(value: String): DataScope {
            // Any unmatched string, such as "other", yields USER.
            return DataScope.values().find { it.value == value } ?: USER
        }
    }
}
