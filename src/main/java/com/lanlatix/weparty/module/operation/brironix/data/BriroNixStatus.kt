/*
 * Names the three wish states of a gift by their integer status codes, 0 to 2.
 */
package com.lanlatix.weparty.module.operation.brironix.data

enum class BriroNixStatus(val status: Int) {
    // 礼物还未被许愿
    UnWish(0),

    // 礼物被人许愿
    Wished(1),

    // 用户自己已经许愿并且完成的愿望礼物
    Completed(2)

    ;


    companion object {
        /**
         * Returns null for any code outside 0 to 2, such as 3.
         */
        fun findByStatus(status: Int): BriroNixStatus? {
            return values().find { it.status == status }
        }
    }
}
