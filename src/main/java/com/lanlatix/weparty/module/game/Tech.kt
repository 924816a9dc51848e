/*
 * Lists the engines a game can run on, each with an integer code; UNKNOWN is -1.
 */
package com.lanlatix.weparty.module.game

/**
 * 技术框架
 */
enum class Tech(val type: Int) {
    UNKNOWN(-1),
    H5(0),
    BS(1),
    COCOS(2);
}
