/*
 * Observer action that, when run, reports to the observer that the stored family was entered.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.weparty.module.family.data.FamilyInfo

class JoinFamilyObserverAction(private val familyInfo: FamilyInfo) : (FamilyObserver) -> Unit {
    override fun invoke(observer: FamilyObserver) {
        observer.onFamilyEntered(familyInfo)
    }
}
