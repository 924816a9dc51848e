/*
 * Pairs each network kind with an integer code, held in a mutable property.
 */
package com.lanlatix.weparty.cocosgame.method

enum class NetworkType(var type: Int) {
    UNKNOWN(-1),
    HTTP(0),
    SOCKET(1);

    companion object
}
