/*
 * Maps integer transport codes to constants, falling back to UNKNOWN.
 */
package com.lanlatix.weparty.ludo.data

enum class NetworkType(var type: Int) {
    UNKNOWN(-1),
    HTTP(0),//http
    SOCKET(1);//socket
    companion object {
        /**
         * A null code or an unmatched one such as 7 returns UNKNOWN, just as -1 does.
         */
        fun fromType(type : Int?): NetworkType {
            return NetworkType.values().find {
                it.type == type
            } ?: UNKNOWN
        }
    }
}
