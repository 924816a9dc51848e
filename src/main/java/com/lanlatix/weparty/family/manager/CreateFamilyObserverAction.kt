/*
 * Tells a family observer, when invoked, that the family with this info's id was disbanded.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.weparty.module.family.data.FamilyInfo

class CreateFamilyObserverAction(private val familyInfo: FamilyInfo) : (FamilyObserver) -> Unit {
    override fun invoke(observer: FamilyObserver) {
        observer.onFamilyDisbanded(familyInfo.id)
    }
}
