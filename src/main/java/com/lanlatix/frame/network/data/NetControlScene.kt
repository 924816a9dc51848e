package com.lanlatix.frame.network.data

/**
 * 网络管控的场景类型
 *
 */
enum class NetControlScene {
    /**
     * Selects which kind of traffic a network control rule applies to.
     */
    PROTOCOL, // 协议
    IMAGE // 图片
}
