package com.lanlatix.weparty.message.data

enum class CommonMessageType(val type: Int) {
    GiftNotice(1); // 收礼物消息

    companion object {
        fun fromType(type: Int?): CommonMessageType? {
            // Returns null for a null type or any code not listed, so callers must handle unknown
            // server types.
            return CommonMessageType.values().firstOrNull { it.type == type }
        }
    }
}
