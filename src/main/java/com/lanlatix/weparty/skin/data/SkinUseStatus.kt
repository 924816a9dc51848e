package com.lanlatix.weparty.skin.data

// 皮肤商品使用状态 0未使用 1使用中 -1不可用
enum class SkinUseStatus(val status: Int) {
    /**
     * The int status is the server value; -1 marks a skin that cannot be used.
     */
    UN_UNS(0),
    IN_USE(1),
    UNABLE(-1)
}
