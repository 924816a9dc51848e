/*
 * Maps emotion kinds to integer codes; custom emotions use 10.
 */
package com.lanlatix.weparty.module.emotion.data

enum class EmotionKind(val kind: Int) {
    CUSTOM_EMOTION(10)
}
