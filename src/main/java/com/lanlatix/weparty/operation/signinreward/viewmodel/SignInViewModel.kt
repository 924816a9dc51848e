/*
 * Keeps a daily sign-in reward list and a signed-in flag. It loads them from caller-supplied
 * values or from UserApi, and it submits a sign-in. Each public call returns a new
 * SingleEventLiveData that its coroutine fills later, while signInStatusLiveData publishes the
 * flag to observers. Both calls edit the one rewardList in place and hand that same list out.
 * signIn only marks entries that getDailySignInRewards has loaded, so on an empty list it reports
 * success with an empty list.
 */
package com.lanlatix.weparty.operation.signinreward.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.user.UserApi
import app.common.base.DownloadError
import app.common.base.Result2
import applog.Logger
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.setValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.weparty.module.operation.signinreward.data.SignInStatus
import kotlinx.coroutines.launch

class SignInViewModel: BaseViewModel() {

    private val signInRewardHttpService by lazy { App.instance.networkService.getService(UserApi::class.java) }

    var isSignIn = false
    /**
     * Shared mutable list that is cleared and refilled on every load and emitted without copying.
     */
    val rewardList: ArrayList<DailySignInRewardsInfo> = arrayListOf()
    val signInStatusLiveData = MutableLiveData<Boolean>()

    fun signIn(): SingleEventLiveData<Result2<List<DailySignInRewardsInfo>>> {
        val signInResultLiveData = SingleEventLiveData<Result2<List<DailySignInRewardsInfo>>>()
        viewModelScope.launch {
            val result = signInRewardHttpService.signIn()
            Logger.log("tag_operation_sign_in_reward", "signIn", result)
            when(result) {
                is Result2.Success -> {
                    // A null or false payload counts as failure and is reported with a generic
                    // DownloadError.
                    if (result.data.data == true) {
                        // Only the today flag is set on the first unsigned day; its status is left
                        // unchanged.
                        rewardList.find { it.status == SignInStatus.UN_SIGNE_IN.status }?.apply {
                            today = true
                        }
                        signInStatusLiveData.setValue(true, true)
                        signInResultLiveData.setValue(Result2.Success(rewardList), true)
                    } else {
                        bindLiveValue(signInResultLiveData, Result2.Failed(DownloadError()))
                    }
                }
                is Result2.Failed -> bindLiveValue(signInResultLiveData, result)
            }
        }
        return signInResultLiveData
    }

    fun getDailySignInRewards(initIsSignIn: Boolean?, initRewardList: List<DailySignInRewardsInfo>?): SingleEventLiveData<Result2<SignInData>> {
        val singleEventLiveData = SingleEventLiveData<Result2<SignInData>>()
        viewModelScope.launch {
            // Any missing or empty supplied value triggers a network fetch, so an empty list is
            // never used as-is.
            if (initIsSignIn == null || initRewardList == null || initRewardList.isEmpty()) {
                val result = signInRewardHttpService.getDailySignInRewards()
                Logger.log("tag_operation_sign_in_reward", "getDailySignInRewards", result)
                when (result) {
                    is Result2.Success -> {
                        // A null payload or a null signedIn counts as not signed in.
                        isSignIn = result.data.data?.signedIn == true
                        rewardList.clear()
                        // Null entries are dropped, and a missing list yields an empty one.
                        rewardList.addAll(result.data.data?.rewardsInfoList?.filterNotNull() ?: emptyList())
                    }

                    is Result2.Failed -> {
                        // On failure the state is reset and false is published, and the return
                        // skips all marking below.
                        isSignIn = false
                        rewardList.clear()
                        signInStatusLiveData.setValue(isSignIn, true)
                        bindLiveValue(singleEventLiveData, result)
                        return@launch
                    }
                }
            } else {
                isSignIn = initIsSignIn
                rewardList.clear()
                // The supplied objects themselves are added, so the today and bigSurprise flags
                // below also change the caller's entries.
                rewardList.addAll(initRewardList)
            }
            // Today is the last signed-in day once signed in, otherwise the first day not yet signed in.
            if (isSignIn) {
                // With statuses signed, signed, unsigned, this marks index 1; when not signed in,
                // the else branch marks index 2.
                rewardList.findLast { it.status == SignInStatus.SIGNED_IN.status }?.apply {
                    today = true
                }
            } else {
                rewardList.find { it.status == SignInStatus.UN_SIGNE_IN.status }?.apply {
                    today = true
                }
            }
            // The final entry gets bigSurprise whatever its status; on an empty list nothing is
            // marked.
            rewardList.lastOrNull()?.bigSurprise = true
            signInStatusLiveData.setValue(isSignIn, true)
            singleEventLiveData.setValue(Result2.Success(SignInData(rewardList, isSignIn)), true)
        }
        return singleEventLiveData
    }
}
