/*
 * Declares the user view-model contract that screens call for profiles, search, selection and
 * messaging. Ten calls return a SingleEventLiveData that the caller observes for the outcome. Four
 * getters expose MutableLiveData holders for page, refresh, empty and loading state. loadUserInfo
 * returns nothing but, per its comment, feeds getLoadingState.
 */
package user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2
import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.profile.data.RegionUserRes

interface UserInfoViewModel {

    fun searchUsers(keyword: String?): SingleEventLiveData<Result2<RegionUserRes>>

    fun removeItem(id: Long)

    fun loadDetail(id: Long): SingleEventLiveData<*>

    fun getPageState(): MutableLiveData<Result2<Map<Long, Long?>>>

    fun sendMessage(uid: Long, message: String): SingleEventLiveData<*>

    fun loadList(): SingleEventLiveData<Boolean>

    fun queryByName(name: String): SingleEventLiveData<Result2<UserInfo>>

    fun queryByKeyword(keyword: String): SingleEventLiveData<Result2<Boolean>>

    fun getRefreshState(): MutableLiveData<*>

    fun getEmptyState(): MutableLiveData<Result2<UserInfo>>

    /**
     * force defaults to true and scope to null, so a call with only uid passes both defaults.
     */
    fun loadUserStatus(uid: Long, force: Boolean = true, scope: Set<com.lanlatix.weparty.module.profile.data.UserAttr>? = null): SingleEventLiveData<*>

    fun fetchUser(uid: Long): SingleEventLiveData<*>

    /** The user's profile, from the cache when held there, else from the server. */
    fun getUserInfo(uid: Long): SingleEventLiveData<Result2<UserInfo>>

    /**
     * Its Result2 holds a map from Long keys to UserInfo, unlike getPageState's map, whose Long
     * values may be null.
     */
    fun updateSelection(selected: Set<Long>, current: Set<com.lanlatix.weparty.module.profile.data.UserAttr>?): SingleEventLiveData<Result2<Map<Long, UserInfo>>>

    fun getLoadingState(): MutableLiveData<Result2<UserInfo>>

    /** Loads the user's profile into getLoadingState(). */
    fun loadUserInfo(uid: Long, force: Boolean = true)

    fun bindUser(userInfo: UserInfo)

    /** Whether the signed-in user may change region now (the region search observes it). */
    val countryName: LiveData<Boolean>

}
