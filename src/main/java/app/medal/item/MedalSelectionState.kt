/*
 * Holds one medal's highlighted and selected flags, both starting as false.
 */
package app.medal.item

import com.lanlatix.weparty.module.medal.data.MedalData

class MedalSelectionState(val medal: MedalData) {
    var highlighted: Boolean = false
    var selected: Boolean = false
}
