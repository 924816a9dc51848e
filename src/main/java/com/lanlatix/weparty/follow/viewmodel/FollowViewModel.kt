/*
 * Exposes follow, fan, blacklist, follow-count and recommendation data as LiveData and runs every
 * request in viewModelScope. Each loader calls the relation HTTP API or followManager and writes a
 * Success or Failed Result, turning a null payload into NetworkResDataNullError. One-off actions
 * such as follow or unfollow return a fresh SingleEventLiveData, which is filled when their
 * coroutine ends. The instance registers itself with followManager in init and unregisters in
 * onCleared, and onStateChanged pushes follow changes into the shared follow-state LiveData. The
 * FollowService overrides at the end route other modules onto these same members and loaders.
 */
package com.lanlatix.weparty.follow.viewmodel

import androidx.lifecycle.MutableLiveData
import user.relation.api.UserRelationApi
import app.frame.callback.RoomStateListener
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.follow.manager.followManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.follow.stat.FollowStatEvent
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.stat.UserRelationStatEvent
import kotlinx.coroutines.launch
import app.follow.model.FollowInfoRes
import app.follow.model.UserFanInfo
import app.follow.model.UserFollowedTypeInfo
import app.follow.model.UserFollowingInfo
import app.common.base.Result2 as Result
import follow.service.FollowService
import androidx.lifecycle.viewModelScope
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * The class implements both FollowService and RoomStateListener, and the same instance is passed
 * to followManager.addListener, so outside modules and manager callbacks share one set of
 * LiveData.
 */
class FollowViewModel : BaseViewModel(), FollowService, RoomStateListener {

    /**
     * This one value is shared by onStateChanged, the lookup helpers and both observeFollowState
     * overloads, so observers get the latest state for whatever uid changed last and must check
     * its uid themselves.
     */
    private val _followState: MutableLiveData<Result<UserFollowedTypeInfo>> = MutableLiveData()
    fun observeFollowState(): MutableLiveData<Result<UserFollowedTypeInfo>> {
        return _followState
    }

    /**
     * The flags are wrapped in Result.Success so that these callbacks reach observers in the same
     * shape as a looked-up follow state.
     */
    override fun onStateChanged(uid: Long, isFollow: Boolean, isSpecialFollow: Boolean) {
        setLiveValue(_followState, Result.Success(UserFollowedTypeInfo(uid, isFollow, isSpecialFollow)), false)
    }

    /**
     * The payload pairs a uid with its counts because getMyFollowInfo and getUserFollowInfo both
     * write here, and only the uid tells observers whose counts arrived.
     */
    private val _userFollowInfo = MutableLiveData<Result<Pair<Long, FollowInfoRes>>>()
    override fun observeFollowEvents(): MutableLiveData<Result<Pair<Long, FollowInfoRes>>> {
        return _userFollowInfo
    }

    /**
     * Only getFollowList writes this, and observeFollowings hands it out.
     */
    val _userFollowedInfo = MutableLiveData<Result<List<UserFollowingInfo>>>()

    /**
     * Only getFansList writes this, and observeFans hands it out.
     */
    val _userFans = MutableLiveData<Result<List<UserFanInfo>>>()

    private val _isNewFansInfo = MutableLiveData<Result<Boolean>>()
    override fun observeUnreadFans(): MutableLiveData<Result<Boolean>> {
        return _isNewFansInfo
    }

    /**
     * getRecommendFollow fills this list, and both observeRecommendFollow and observeNewFans
     * return it.
     */
    private val _followList = MutableLiveData<Result<List<UserInfo>>>()
    fun observeRecommendFollow(): MutableLiveData<Result<List<UserInfo>>> {
        return _followList
    }

    private val _isUserFollowed = MutableLiveData<Result<Boolean>>()
    fun observeIsFollowed(): MutableLiveData<Result<Boolean>> {
        return _isUserFollowed
    }

    /**
     * observeFollowUsersResult, followStatus and observeFollowers all return this same instance.
     */
    private val _followUsersResult = MutableLiveData<Result<Any>>()
    fun observeFollowUsersResult(): MutableLiveData<Result<Any>> {
        return _followUsersResult
    }

    private val _blackList = MutableLiveData<Result<List<Any?>>>()
    override fun observeBlacklist(): MutableLiveData<Result<List<Any?>>> {
        return _blackList
    }

    /**
     * The API is built lazily on first use, so creating the ViewModel does not touch
     * App.instance.networkService, and every later request reuses the same proxy.
     */
    private val followHttpService: UserRelationApi by lazy {
        App.instance.networkService.create(UserRelationApi::class.java)
    }

    // Follows a user through the manager and reports the outcome as a stat event
    internal suspend fun followUserInner(uid: Long, from: FollowOpFrom, scene: FromScene, fromSceneId: Long?): Result<Any> {
        // The unchecked cast only widens the manager's result to Result<Any>. Because of type
        // erasure it is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val result = followManager.followUser(uid, true, scene, fromSceneId) as Result<Any>
        val event = FollowStatEvent(FollowStatEvent.Action.FOLLOW)
        event.opUidParam.set(uid)
        event.sourceParam.set(from.from)
        // Only a Success counts as SUCCESS. Any other Result is reported as FAILED, and only a
        // Failed also carries its statError.
        val statResult = if (result is Result.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
        event.resultParam.set(statResult)
        if (result is Result.Failed) {
            event.errorParam.set(result.error.statError)
        }
        // The event is reported after all of its params are set, and the manager's result is
        // returned unchanged.
        event.report()
        return result
    }

    /**
     * Each call gets its own live data, so one caller never sees another call's result. The value
     * is posted only after followUserInner has finished and reported.
     */
    override fun followUser(uid: Long, from: FollowOpFrom, scene: FromScene, fromSceneId: Long?): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().also {
            viewModelScope.launch {
                it.postValue(followUserInner(uid, from, scene, fromSceneId))
            }
        }
    }

    override fun followUsers(
        uidSet: LinkedHashSet<Long>,
        from: FollowOpFrom,
        scene: FromScene,
        fromSceneId: Long?
    ) {
        viewModelScope.launch {
            // The cast to Set makes this call resolve to the Set-taking overload instead of this
            // LinkedHashSet override, which would otherwise call itself forever.
            followUsers(uidSet as Set<Long>, from, scene, fromSceneId)
        }
    }

    /**
     * The returned live data is handed to the three-argument overload, which fills it from inside
     * the coroutine.
     */
    fun unFollowUser(uid: Long, from: FollowOpFrom): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().also {
            viewModelScope.launch {
                unFollowUser(uid, it, from)
            }
        }
    }

    fun isUserFollowed(uid: Long) {
        viewModelScope.launch {
            isUserFollowedInternal(uid)
        }
    }

    /**
     * followManager.clearFollowCache is used as the blacklist source here, and its payload is
     * published on _blackList.
     */
    fun getBlackList() {
        viewModelScope.launch {
            when (val result = followManager.clearFollowCache()) {
                is Result.Success -> {
                    // result.data is the response envelope and .data is its payload. A null
                    // payload becomes a Failed, so observers never get a Success holding null.
                    val data = result.data.data
                    if (data == null) {
                        setLiveValue(_blackList, Result.Failed(NetworkResDataNullError()), true)
                        // return@launch ends only this coroutine, which skips the Success write
                        // below.
                        return@launch
                    }
                    setLiveValue(_blackList, Result.Success(data), true)
                }

                is Result.Failed -> setLiveValue(_blackList, result, true)
            }
        }
    }

    /**
     * This follows the same pattern as unFollowUser: the two-argument overload fills the returned
     * live data.
     */
    fun deleteBlackList(uid: Long): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().also {
            viewModelScope.launch {
                deleteBlackList(uid, it)
            }
        }
    }

    /**
     * Whether there are new fans comes back as a Boolean payload, and a null payload becomes a
     * Failed.
     */
    fun getShowNewFans() {
        viewModelScope.launch {
            when (val result = followHttpService.showNewFans()) {
                is Result.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        setLiveValue(_isNewFansInfo, Result.Failed(NetworkResDataNullError()), true)
                        return@launch
                    }
                    setLiveValue(_isNewFansInfo, Result.Success(data), true)
                }

                is Result.Failed -> setLiveValue(_isNewFansInfo, result, true)
            }
        }
    }

    fun getMyFollowInfo() {
        viewModelScope.launch {
            // A null uid is passed to ask for the caller's own counts, which are then keyed by
            // ProfileModule.getSelfUid().
            when (val result = followHttpService.getFollowCount(null)) {
                is Result.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        setLiveValue(_userFollowInfo, Result.Failed(NetworkResDataNullError()), false)
                        return@launch
                    }
                    setLiveValue(_userFollowInfo, Result.Success(ProfileModule.getSelfUid() to data), false)
                }

                is Result.Failed -> {
                    setLiveValue(_userFollowInfo, Result.Failed(result.error), false)
                }
            }
        }
    }

    fun getUserFollowInfo(uid: Long) {
        viewModelScope.launch {
            // This works like getMyFollowInfo, but the counts are keyed by the uid that was passed
            // in.
            when (val result = followHttpService.getFollowCount(uid)) {
                is Result.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        setLiveValue(_userFollowInfo, Result.Failed(NetworkResDataNullError()), false)
                        return@launch
                    }
                    setLiveValue(_userFollowInfo, Result.Success(uid to data), false)
                }

                is Result.Failed -> {
                    setLiveValue(_userFollowInfo, Result.Failed(result.error), false)
                }
            }
        }
    }

    /**
     * The fan list is published first, and then a FANS_INFO stat event is reported, but only when
     * the payload is non-null.
     */
    fun getFansList() {
        viewModelScope.launch {
            when (val result = followHttpService.getFans()) {
                is Result.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        setLiveValue(_userFans, Result.Failed(NetworkResDataNullError()), true)
                        return@launch
                    }
                    setLiveValue(_userFans, Result.Success(data), true)
                    // This joins the fan uids with commas and no trailing comma. For example, uids
                    // 3, 7 and 9 give "3,7,9", and an empty list gives "".
                    val params = buildString {
                        data.forEach {
                            // Only the first uid is appended while the builder is still empty, and
                            // each uid after it gets a leading comma.
                            if (isEmpty()) {
                                append(it.uid)
                            } else {
                                append(",${it.uid}")
                            }
                        }
                    }
                    // The report carries the caller's own uid together with the joined fan uids.
                    UserRelationStatEvent(UserRelationStatEvent.Action.FANS_INFO).apply {
                        userIdParam.set(ProfileModule.getSelfUid())
                        usersParam.set(params)
                    }.report()
                }

                is Result.Failed -> setLiveValue(_userFans, result, true)
            }
        }
    }

    /**
     * This mirrors getFansList for followings and reports FOLLOWED_USER_INFO with the joined uids.
     */
    fun getFollowList() {
        viewModelScope.launch {
            when (val result = followHttpService.getFollowings()) {
                is Result.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        setLiveValue(_userFollowedInfo, Result.Failed(NetworkResDataNullError()), true)
                        return@launch
                    }
                    setLiveValue(_userFollowedInfo, Result.Success(data), true)
                    val params = buildString {
                        data.forEach {
                            if (isEmpty()) {
                                append(it.uid)
                            } else {
                                append(",${it.uid}")
                            }
                        }
                    }
                    UserRelationStatEvent(UserRelationStatEvent.Action.FOLLOWED_USER_INFO).apply {
                        userIdParam.set(ProfileModule.getSelfUid())
                        usersParam.set(params)
                    }.report()
                }

                is Result.Failed -> setLiveValue(_userFollowedInfo, result, true)
            }
        }
    }

    /**
     * gender is passed to the API unchanged. Only each item's userInfo is kept, in response order.
     */
    fun getRecommendFollow(gender: Int) {
        viewModelScope.launch {
            when (val result = followHttpService.getRecommendUsers(gender)) {
                is Result.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        setLiveValue(_followList, Result.Failed(NetworkResDataNullError()), true)
                        return@launch
                    }
                    val list = data.mapTo(ArrayList()) { it.userInfo }
                    setLiveValue(_followList, Result.Success(list), true)
                }

                is Result.Failed -> setLiveValue(_followList, result, true)
            }
        }
    }

    /**
     * The two-argument overload takes the live data first and the uid second, and posts the
     * outcome into the returned instance.
     */
    override fun cancelSpecialFollowUser(uid: Long): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().also {
            viewModelScope.launch {
                cancelSpecialFollowUser(it, uid)
            }
        }
    }

    override fun specialFollowUser(uid: Long): SingleEventLiveData<Result<Any>> {
        return SingleEventLiveData<Result<Any>>().also {
            viewModelScope.launch {
                specialFollowUser(it, uid)
            }
        }
    }

    /**
     * The registration made here is undone in onCleared, so it lasts for exactly the ViewModel's
     * lifetime.
     */
    init {
        followManager.addListener(this)
    }

    override fun onCleared() {
        // The listener is removed before super.onCleared runs.
        followManager.removeListener(this)
        super.onCleared()
    }

    // ---- What the extension helpers of this package read and write ----

    /** One success flag per uid of the last followUsers (FollowUsers.kt). */
    internal val followStatus get() = _followUsersResult

    /** The follow state of a user looked up by isUserFollowed (IsUserFollowed.kt). */
    internal val followedLiveData get() = _followState

    /** Blacklist answers, uid paired with whether the caller has blacklisted that user. */
    internal val specialFollowList = MutableLiveData<Result<Pair<Long, Boolean>>>()

    // ---- follow.service.FollowService, the API other modules use, on the members above ----

    /** The registration's recommend step: users recommended for the caller's gender (observeNewFans). */
    override fun setFollowTab(tab: Int) = getRecommendFollow(tab)

    /**
     * This returns the recommended-users list, the same instance as observeRecommendFollow.
     */
    override fun observeNewFans(): MutableLiveData<Result<List<UserInfo>>> = _followList

    /** Set once followUsers has gone through every uid. */
    override fun observeFollowers(): MutableLiveData<Result<Any>> = _followUsersResult

    /**
     * Calling this starts an unfollow of uid right away and returns that operation's result.
     */
    override fun observeFollowResult(uid: Long, from: FollowOpFrom): SingleEventLiveData<Result<Any>> = unFollowUser(uid, from)

    /**
     * uid is ignored here. The shared follow-state LiveData is returned for every uid.
     */
    override fun observeFollowState(uid: Long): MutableLiveData<Result<UserFollowedTypeInfo>> = _followState

    /** Looks up whether the caller follows uid (the answer comes on observeFollowState). */
    override fun unfollowUser(uid: Long) = isUserFollowed(uid)

    /** Looks up whether the caller has blacklisted uid (the answer comes on specialFollowList). */
    override fun removeFan(uid: Long) {
        // The answer is written to specialFollowList by isUserInBlackList.
        viewModelScope.launch { isUserInBlackList(uid, true) }
    }

    /**
     * This refreshes the caller's own follow counts, which arrive on observeFollowEvents.
     */
    override fun clearFollowCache() = getMyFollowInfo()

    /**
     * This is the same as clearFollowCache: it reloads the caller's own counts.
     */
    override fun fetchFollowCount() = getMyFollowInfo()

    /**
     * The answer arrives on observeUnreadFans.
     */
    override fun fetchUnreadFans() = getShowNewFans()

    override fun observeFollowings(): MutableLiveData<Result<List<UserFollowingInfo>>> = _userFollowedInfo

    /**
     * The reloaded list arrives on observeFollowings.
     */
    override fun refreshFollowings() = getFollowList()

    override fun observeFans(): MutableLiveData<Result<List<UserFanInfo>>> = _userFans

    /**
     * This reloads the fan list, which arrives on observeFans and also reports FANS_INFO.
     */
    override fun clearFanCache() = getFansList()

    /**
     * Unlike getUserFollowInfo, this leaves _userFollowInfo untouched. On a failed request or a
     * null payload, nothing is ever posted to the returned live data.
     */
    override fun observeFollowCount(uid: Long): SingleEventLiveData<FollowInfoRes> {
        return SingleEventLiveData<FollowInfoRes>().also { live ->
            viewModelScope.launch {
                val result = followHttpService.getFollowCount(uid)
                if (result is Result.Success) result.data.data?.let { live.postValue(it) }
            }
        }
    }

    override fun observeIsFollowed(uid: Long): SingleEventLiveData<Boolean> {
        return SingleEventLiveData<Boolean>().also { live ->
            viewModelScope.launch {
                // Only a Success posts its isFollowed flag. A failure leaves the returned live
                // data without any value.
                val result = followManager.updateFollowNotify(uid, true)
                if (result is Result.Success) live.postValue(result.data.isFollowed)
            }
        }
    }
}
