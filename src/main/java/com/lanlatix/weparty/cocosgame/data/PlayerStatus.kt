/*
 * Maps a player's in-game or exited state to an int code.
 */
package com.lanlatix.weparty.cocosgame.data

enum class PlayerStatus(val status: Int) {
    // 游戏中
    GAME_IN(1),

    // 离开游戏
    GAME_EXIT(0);

    companion object
}
