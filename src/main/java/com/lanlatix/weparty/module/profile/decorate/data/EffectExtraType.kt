/*
 * Maps integer effect codes to types.
 */
package com.lanlatix.weparty.module.profile.decorate.data

enum class EffectExtraType(val type: Int) {
    UNKNOWN(-1),
    IMAGE(0),
    TEXT(1);

    companion object {
        /**
         * These string constants are separate from the entries' integer codes.
         */
        const val TYPE_CUSTOM_SVIP = "username"
        const val TYPE_CUSTOM_LEVEL = "avatarlv"
    }
}
