/*
 * Maps wish status codes 0, 1 and 2 to entries; fromStatus returns null otherwise.
 */
package com.lanlatix.weparty.operation.brironix.data

enum class BriroNixStatus(val status: Int) {
    UnWish(0),
    Wished(1),
    Completed(2)
    ;

    companion object {

        fun fromStatus(status: Int): BriroNixStatus? {
            return BriroNixStatus.values().firstOrNull { it.status == status }
        }
    }
}
