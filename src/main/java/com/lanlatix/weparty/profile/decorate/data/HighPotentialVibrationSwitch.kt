/*
 * On/off switch with integer codes: CLOSE is 0, OPEN is 1.
 */
package com.lanlatix.weparty.profile.decorate.data

enum class HighPotentialVibrationSwitch(val switch: Int) {
    CLOSE(0),
    OPEN(1),
}
