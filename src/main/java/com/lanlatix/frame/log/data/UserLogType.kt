/*
 * User log categories, each paired with a lowercase string code.
 */
package com.lanlatix.frame.log.data

enum class UserLogType(val type: String) {
    FEEDBACK("feedback"),
    SETTING("setting");
}
