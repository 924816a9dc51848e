/*
 * Message kinds with integer type codes; only EMOJI sets a subtype, taken from
 * EmotionMessageSubType.
 */
package com.lanlatix.weparty.module.message.data

enum class MessageType(
    val type: Int,
    val subType: Int? = null
) {
    TEXT(0),
    EMOJI(12, EmotionMessageSubType.TYPE_EMOTION_MESSAGE.type),
    IMAGE(3),
    VIDEO(4);

    companion object
}
