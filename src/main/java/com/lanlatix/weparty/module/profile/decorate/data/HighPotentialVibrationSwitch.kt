/*
 * Maps the two switch states to the ints 0 and 1 held in switch.
 */
package com.lanlatix.weparty.module.profile.decorate.data

enum class HighPotentialVibrationSwitch(val switch: Int) {
    CLOSE(0),
    OPEN(1)
}
