/*
 * Observer action forwarding whether the family entrance is enabled to onApplyEnabledChanged.
 */
package com.lanlatix.weparty.family.manager

class NotifyFamilyEntranceObserverAction(private val show: Boolean) : (FamilyObserver) -> Unit {
    override fun invoke(observer: FamilyObserver) {
        observer.onApplyEnabledChanged(show)
    }
}
