/*
 * Integer subtype code for animated emotion messages; MessageType.EMOJI reads it.
 */
package com.lanlatix.weparty.module.message.data

enum class EmotionMessageSubType(val type: Int) {
    TYPE_EMOTION_MESSAGE(2); //动画表情消息
    companion object
}
