/*
 * Holds the duration codes that OnGameOpJsMethod compares with a requested duration to choose a
 * vibration.
 */
package com.lanlatix.weparty.cocosgame.data

enum class VibrateType(val duration: Long) {
    LONG(-1),//长震动
    SHORT(0),//短震动
    CUSTOM(-2);//自定义震动

    companion object
}
