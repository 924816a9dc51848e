package com.lanlatix.weparty.family.administrator

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import app.family.model.FamilyDiffItem
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class FamilyAdminViewModel : BaseViewModel() {
    val memberList = s5Ss5S5Ss_2<List<FamilyDiffItem>>()
    val messageLiveData = s5Ss5S5Ss_2<String>()
    /**
     * LinkedHashSet drops duplicate uids and keeps insertion order.
     */
    val selectedUids = LinkedHashSet<Long>()
    val disabledUids = LinkedHashSet<Long>()
    val pendingMembers = ArrayList<FamilyDiffItem>()
    /**
     * remainingCount starts equal to maxAdminCount, so both begin at 3.
     */
    val maxAdminCount = 3
    var remainingCount: Int = 3
}
