package com.lanlatix.weparty.family.administrator

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.family.model.FamilyAdminItem
import app.family.model.FamilyDiffItem
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import com.lanlatix.weparty.family.administrator.getMemberList as loadMemberList

class FamilyAdminViewModel : BaseViewModel() {
    val memberList = MutableLiveData<List<FamilyDiffItem>>()
    val messageLiveData = MutableLiveData<String>()
    /**
     * LinkedHashSet drops duplicate uids and keeps insertion order.
     */
    val selectedUids = LinkedHashSet<Long>()
    val disabledUids = LinkedHashSet<Long>()
    val pendingMembers = ArrayList<FamilyAdminItem>()
    /**
     * remainingCount starts equal to maxAdminCount, so both begin at 3.
     */
    val maxAdminCount = 3
    var remainingCount: Int = 3

    /** How many admins the family may have, as the member list last reported it (the administrator page reads it as familyId). */
    var adminLimit: Int
        get() = remainingCount
        set(value) { remainingCount = value }
    val familyId: Int get() = adminLimit

    /** Loads [familyId]'s members and admins into the page's list (FamilyAdminListGetMemberList). */
    fun getMemberList(familyId: Long) {
        viewModelScope.launch { loadMemberList(familyId) }
    }
}
