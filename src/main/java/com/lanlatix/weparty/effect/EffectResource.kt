package com.lanlatix.weparty.effect

/**
 * An effect to play: the resource url and its anim type (an EffectAnimType type value).
 */
data class EffectResource(
    val resourceUrl: String,
    val animType: Int
)
