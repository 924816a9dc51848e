/*
 * Observer action passing its stored id to each observer's onMemberRemoved.
 */
package com.lanlatix.weparty.family.manager

class LeaveFamilyObserverAction(private val familyId: Long) : (FamilyObserver) -> Unit {
    override fun invoke(observer: FamilyObserver) {
        observer.onMemberRemoved(familyId)
    }
}
