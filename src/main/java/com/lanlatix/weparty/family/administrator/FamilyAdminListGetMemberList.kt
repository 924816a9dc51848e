/*
 * Loads the admin-selection list into an admin view model and publishes it through memberList and
 * messageLiveData. It calls familyManager.dissolveFamily with the id. If that succeeds with
 * members, it maps every non-owner member to a FamilyAdminItem with a select state and fills
 * selectedUids and disabledUids from the returned admin list. An empty member list or a failed
 * call resets the limit to maxAdminCount, publishes one placeholder item and a "0/limit" message,
 * and clears the three selection collections.
 */
package com.lanlatix.weparty.family.administrator

import model.FamilyEmptyMarker as EmptyFamilyMember
import com.lanlatix.weparty.family.administrator.FamilyAdminViewModel as FamilyAdminListViewModel
import app.family.model.EmptyFamilyState
import app.family.model.FamilyAdminItem
import app.common.base.Result2
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.SelectState
import toast.showError

internal suspend fun FamilyAdminListViewModel.getMemberList(familyId: Long) {

    when (val rlt = familyManager.dissolveFamily(familyId)) {
        is Result2.Success -> {
            val res = rlt.data
            val result = res.familyMemberList
            if (result.isEmpty()) {
                // With no members, the limit comes from the view model's own maxAdminCount rather
                // than from the result.
                this.adminLimit = this.maxAdminCount
                memberList.setLiveValue(listOf(EmptyFamilyMember), true)
                messageLiveData.setLiveValue("0/" + this.adminLimit, true)
                this.selectedUids.clear()
                this.disabledUids.clear()
                pendingMembers.clear()
            } else {
                this.adminLimit = res.maxAdminCount
                val adminCount = res.adminList.size
                // Admins stay selected; others are selectable only while the admin limit is not reached
                val familyMemberList = result.filterNot { it.isFamilyOwner }.map { userInfo ->
                    FamilyAdminItem(userInfo, selectState = when {
                        userInfo.isFamilyAdmin -> {
                            SelectState.Selected

                        }
                        // Example: with 2 admins and a limit of 3, non-admins are UnSelect; with 3
                        // admins and a limit of 3 they are Disable.
                        adminCount < this.adminLimit -> {
                            SelectState.UnSelect

                        }
                        else -> {
                            SelectState.Disable


                        }
                    })
                }
                // The list is cleared before refilling so a reload never keeps items from an
                // earlier load.
                pendingMembers.clear()
                pendingMembers.addAll(familyMemberList)
                // Counter text such as "2/3": current admin count over the limit.
                val sz = adminCount.toString() + "/" + this.adminLimit
                memberList.setLiveValue(familyMemberList, true)
                this.disabledUids.clear()
                // The returned admin uids go into both disabledUids and selectedUids, so both sets
                // start with the same contents.
                this.disabledUids.addAll(res.adminList)
                this.selectedUids.clear()
                this.selectedUids.addAll(res.adminList)
                messageLiveData.setLiveValue(sz, true)
            }

        }
        is Result2.Failed -> {
            // The error is shown first, then state is reset the same way as for an empty list, but
            // with EmptyFamilyState as the placeholder.
            rlt.showError()
            this.adminLimit = this.maxAdminCount
            memberList.setLiveValue(listOf(EmptyFamilyState), true)
            messageLiveData.setLiveValue("0/" + this.adminLimit, true)
            this.selectedUids.clear()
            this.disabledUids.clear()
            pendingMembers.clear()
        }
    }

}
