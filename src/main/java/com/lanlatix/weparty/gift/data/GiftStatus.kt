package com.lanlatix.weparty.gift.data

/**
 * 礼物状态
 * @property status Int
 */
enum class GiftStatus(val status: Int) {
    // 下线
    OFFLINE(0),

    // 上线
    ONLINE(1),

    // 审核通过
    APPROVED(2),

    // 审核被拒
    APPROVAL_REJECT(3);

    companion object {

        /**
         * 根据状态值，获取对应的礼物状态
         * @param status Int
         * @return GiftStatus?
         */
        fun findByStatus(status: Int) : GiftStatus? {
            // Linear scan over the four constants, returning the first whose status matches.
            for (value in values()) {
                if (value.status == status) {
                    return value
                }
            }
            // Unknown status codes yield null rather than throwing, so callers must handle it.
            return null
        }
    }
}
