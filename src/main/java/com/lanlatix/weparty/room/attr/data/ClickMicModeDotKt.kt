/*
 * Holds one lazily created ClickMicModeDot that every getClickMicModeDot call returns.
 */
package com.lanlatix.weparty.room.attr.data

private val clickMicModeDotLazy = lazy { ClickMicModeDot() }

fun getClickMicModeDot(): ClickMicModeDot {
    return clickMicModeDotLazy.value
}
