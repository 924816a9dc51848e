/*
 * Pairs four font weights with integer codes 0 to 3, from regular to bold.
 */
package com.lanlatix.frame.effect.data

enum class SVGAFontWeight(val weight: Int) {
    REGULAR(0),
    MEDIUM(1),
    SEMIBOLD(2),
    BOLD(3)
}
