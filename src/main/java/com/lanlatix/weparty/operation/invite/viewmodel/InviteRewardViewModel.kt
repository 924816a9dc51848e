/*
 * Decides whether the big-support invite should be shown and posts the answer to
 * showBigSupportInvite. A stored true in local preferences is posted at once; otherwise share info
 * is fetched, reduced to a boolean, saved back to preferences and then posted.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.operation.invite.datasource.local.BigSupportInviteLocalService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.base.Result2 as ApiResult

class InviteRewardViewModel : BaseViewModel() {

    val showBigSupportInvite = MutableLiveData<Boolean>()

    fun checkShowBigSupportInvite() {
        viewModelScope.launch {
            // A cached positive answer skips the remote check.
            if (BigSupportInviteLocalService.isBigSupportPref) {
                showBigSupportInvite.setLiveValue(true, true)
                return@launch
            }
            val result = ShareModule.fetchShareInfo()
            val isBig = when (result) {
                is ApiResult.Failed -> {
                    false
                }

                is ApiResult.Success -> {
                    // A success with no inner data counts as false, the same as a failed fetch.
                    result.data.data?.isBigRich() == true
                }
            }
            // A stored false does not stop the fetch next time, because only true returns early.
            BigSupportInviteLocalService.isBigSupportPref = isBig
            showBigSupportInvite.setLiveValue(isBig, true)
        }
    }
}
