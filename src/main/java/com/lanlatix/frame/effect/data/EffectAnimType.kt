/*
 * Pairs effect animation kinds with integer codes and looks a kind up by code or by file
 * extension.
 */
package com.lanlatix.frame.effect.data

enum class EffectAnimType(val type: Int) {
    IMAGE(0),       // Image动画
    SVGA(1),        // SVGA 动画
    MP4(2),         // MP4 动画
    TC(3),
    ;

    companion object {
        private val typeMap = entries.associateBy { it.type }

        /**
         * A null or unknown code gives null.
         */
        fun fromType(value: Int?) = value?.let(typeMap::get)

        /**
         * Returns a code, not an entry: "a.svga" gives 1, "a.png" gives 0, and matching is
         * case-sensitive.
         */
        fun fromUrl(url: String): Int {
            return when {
                url.endsWith(".svga") -> SVGA.type
                url.endsWith(".mp4") -> MP4.type
                else -> IMAGE.type
            }
        }
    }
}
