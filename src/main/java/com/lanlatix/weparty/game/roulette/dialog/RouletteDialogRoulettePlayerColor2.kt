/*
 * Builds a list of ten player color entries, resolving every color from resources on each call, so
 * each invoke returns a new list.
 */
package com.lanlatix.weparty.game.roulette.dialog

import resource.ResourceUtils
import com.lanlatix.weparty.R
import roulette.RoulettePlayerColor

/**
 * Each entry pairs two resource colors with a matching list of positions, 0.0 for the first color
 * and 1.0 for the second.
 */
internal object RouletteDialogRoulettePlayerColor2 : Function0<List<RoulettePlayerColor>> {
    override fun invoke(): List<RoulettePlayerColor> {
        // The entries keep their listed order. A caller that picks an entry by index gets the same
        // colors for that index on every call. Adding or reordering lines changes which entry each
        // index maps to.
        return listOf(
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFFFE6AD), ResourceUtils.getColor(R.color.color_FFFFBE2E)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFFFD0AD), ResourceUtils.getColor(R.color.color_FFFF872E)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFFFBDAD), ResourceUtils.getColor(R.color.color_FFFF3E2E)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFFFADEF), ResourceUtils.getColor(R.color.color_FFFF2ED5)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFE9ADFF), ResourceUtils.getColor(R.color.color_FFC62BFF)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFADD9FF), ResourceUtils.getColor(R.color.color_FF2E9EFF)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFADF5FF), ResourceUtils.getColor(R.color.color_FF13D9F6)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFADFFE1), ResourceUtils.getColor(R.color.color_FF17E399)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFADFFBA), ResourceUtils.getColor(R.color.color_FF4EEA66)), listOf(0.0f, 1.0f)),
            RoulettePlayerColor(listOf(ResourceUtils.getColor(R.color.color_FFF7FCAB), ResourceUtils.getColor(R.color.color_FFFFE81E)), listOf(0.0f, 1.0f))
        )
    }
}
