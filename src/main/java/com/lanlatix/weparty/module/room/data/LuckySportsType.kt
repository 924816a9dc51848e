/*
 * Sport kinds for lucky sports, each mapped to an integer code.
 */
package com.lanlatix.weparty.module.room.data

enum class LuckySportsType(val type: Int) {
    FOOTBALL(1),
    CRICKET(2);

    companion object {}
}
