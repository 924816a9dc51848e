/*
 * Notification channel kinds, each paired with a lowercase string code.
 */
package com.lanlatix.frame.log.data

enum class NotifyLogType(val type: String) {
    PUSH("push"),
    SOCKET("socket");
}
