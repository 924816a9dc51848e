/*
 * Maps emotion operations (pinned, delete, add) to integer codes 1 to 3.
 */
package com.lanlatix.weparty.module.emotion.data

enum class EmotionOp(val op: Int) {
    PINNED(1),
    DELETE(2),
    ADD(3);

    companion object
}
