/*
 * Callbacks for family changes: entering a family, info updates, apply settings and pending
 * counts, disbanding, member removal and room notifications.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.family.data.FamilyInfo
import room.notify.TopFamilyRoomNotify

interface FamilyObserver : FrameState {

    fun onFamilyEntered(familyInfo: FamilyInfo?)

    fun onMyFamilyInfoUpdated(familyInfo: FamilyInfo?)

    fun onFamilyUpdated(familyInfo: FamilyInfo?)

    fun onApplyEnabledChanged(enabled: Boolean)

    /**
     * The count is nullable, so observers must handle a missing value.
     */
    fun onApplyNumChanged(num: Int?)

    fun onFamilyDisbanded(familyId: Long)

    fun onMemberRemoved(familyId: Long)

    fun onFamilyEvent(event: TopFamilyRoomNotify)
}
