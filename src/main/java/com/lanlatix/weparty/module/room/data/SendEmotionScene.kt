/*
 * Integer codes for the scene an emotion is sent from; no entry uses code 2.
 */
package com.lanlatix.weparty.module.room.data

enum class SendEmotionScene(val scene: Int) {

    /**未知*/
    UNKNOWN(-1),

    /**麦位*/
    MIC(0),

    /**公屏*/
    ROOM_CHAT(1),

    /**会话详情*/
    SESSION_DETAIL(3);

    companion object
}
