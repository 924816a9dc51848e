/*
 * Loads friends who are not in a given family. Each call starts a request in viewModelScope and
 * posts either a success carrying the user list, or a failure, to a LiveData created for that
 * call.
 */
package com.lanlatix.weparty.family.viewmodel.member

import androidx.lifecycle.viewModelScope
import app.family.api.FamilyApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2
import app.common.base.lazyNone
import kotlinx.coroutines.launch

class FamilyMemberViewModel: BaseViewModel() {

    /**
     * The API service is created on first use and then reused.
     */
    private val familyHttpService by lazyNone {
        App.instance.networkService.getService(FamilyApi::class.java)
    }


    /**
     * 获取不在家族的好友
     */
    fun getFriendsNotInFamily(familyId: Long): SingleEventLiveData<Result2<List<UserInfo>>> {
        // Each call returns its own single-event LiveData, so callers must observe the returned
        // instance.
        val result = SingleEventLiveData<Result2<List<UserInfo>>>()
        viewModelScope.launch {

            val _result = familyHttpService.getFriendsNotInFamily(familyId)
            // A response counts as success only when it succeeded and its inner data is non-null.
            bindLiveValue(result, if (_result is Result2.Success && _result.data.data != null) {
                Result2.Success<List<UserInfo>>(_result.data.data ?: emptyList())
            } else {
                // Every other outcome becomes CommonDataNullError, and the original failure is
                // discarded.
                Result2.Failed(CommonDataNullError())
            })
        }
        return result
    }
}
