/*
 * Stateless observer action reporting that the user's family info is now null.
 */
package com.lanlatix.weparty.family.manager

object MyFamilyInfoClearedObserverAction : (FamilyObserver) -> Unit {
    override fun invoke(observer: FamilyObserver) {
        observer.onMyFamilyInfoUpdated(null)
    }
}
