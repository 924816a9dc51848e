/*
 * Pairs each combo ability with an integer flag, 1 allowed, 0 not.
 */
package com.lanlatix.weparty.module.gift.data

enum class ComboState(val combo: Int) {
    CanCombo(1),
    NoCombo(0);

    companion object
}
