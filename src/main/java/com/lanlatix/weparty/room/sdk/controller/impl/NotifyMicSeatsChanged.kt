/*
 * Broadcasts a toMap snapshot of micSeats, so later seat changes don't alter it.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

internal fun WPSeatController.notifyMicSeatsChanged() {
    val copyMicSeats = micSeats.toMap()
    listeners.notifyListeners(MicSeatsCopyNotifier(copyMicSeats))
}
