/*
 * Lists where a call join came from, each with a string label.
 */
package com.lanlatix.weparty.module.call.data

enum class JoinCallFrom(val from: String) {
    MATCH("match"),
    DEEPLINK("deeplink"),
    REJOIN("rejoin"),
    ;
}
