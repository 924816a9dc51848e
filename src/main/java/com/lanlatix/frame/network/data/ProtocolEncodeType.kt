/*
 * Encoding of protocol map values, each with a byte code.
 */
package com.lanlatix.frame.network.data

/**
 * 协议对应的数据Map的Value的编码类型
 *
 */
enum class ProtocolEncodeType(val type: Byte) {
    ENCODE_BY_JSON(0), // json
    ENCODE_BY_GZIP(1), // 对数据进行了gzip压缩
}
