/*
 * Maps microphone switch states to integer codes: OFF is 0, OPEN is 1.
 */
package com.lanlatix.weparty.cocosgame.data

enum class MicSwitchStatus(val status: Int) {
    OFF(0),
    OPEN(1)
}
