package com.lanlatix.weparty.effect

import com.lanlatix.frame.storage.file.WeFile

/**
 * An effect whose resource is saved locally: the saved file and its anim type (an EffectAnimType
 * type value).
 */
data class EffectSaveResource(
    val effectFile: WeFile,
    val animType: Int
)
