/*
 * Observer action that forwards a top family room notify unchanged to the observer's
 * onFamilyEvent.
 */
package com.lanlatix.weparty.family.manager

import room.notify.TopFamilyRoomNotify

class TopFamilyRoomNotifyObserverAction(private val notify: TopFamilyRoomNotify) : (FamilyObserver) -> Unit {
    override fun invoke(observer: FamilyObserver) {
        observer.onFamilyEvent(notify)
    }
}
