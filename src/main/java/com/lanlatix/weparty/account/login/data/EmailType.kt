/*
 * Integer codes 1 and 2 for the first and second bind fragments.
 */
package com.lanlatix.weparty.account.login.data

enum class EmailType(val type: Int) {
    FRAGMENT_BIND_FIRST(1),
    FRAGMENT_BIND_SECOND(2)
}
