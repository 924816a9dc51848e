/*
 * Pairs each animation view kind with its own fixed string value.
 */
package com.lanlatix.frame.effect.view

enum class AnimViewType(val value: String) {
    SVGA("1"), VAP("2"), TC("3"), MP4("4")
}
