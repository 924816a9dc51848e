/*
 * Loads and updates a user's tag selections through a lazily created UserApi. Each public call
 * launches in viewModelScope and returns its own live data at once; the result is bound to it
 * later, and work stops if the view model is cleared. Both getters send the same config request
 * and flatten each group's chosen tags with getSelectLabels, and setUserTags does the same with
 * its reply. All three write the chosen tags, paired with a uid, into the shared userTagsLiveData
 * that getLiveData exposes.
 */
package com.lanlatix.weparty.profile.tags.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import applog.Logger
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.datasource.UserApi
import com.lanlatix.weparty.module.profile.stat.UserLabelStatEvent as UserTagsStatEvent
import kotlinx.coroutines.launch
import user.viewmodel.LiveDataProvider
import tag.MatchTag
import tagmodel.TagGroup
import tagmodel.TagsRequest

class UserTagsViewModel : BaseViewModel(), LiveDataProvider {
    // 监听更新事件，用于通知刷新
    val updateEvent: MutableLiveData<Any> = MutableLiveData()

    /**
     * Holds one uid and its selected tags. Whichever request finishes last overwrites it, so the
     * pair may not match the uid a caller most recently asked for.
     */
    private val userTagsLiveData: MutableLiveData<Pair<Long, List<MatchTag>>> = MutableLiveData()

    override fun getLiveData(): MutableLiveData<Pair<Long, List<MatchTag>>> {
        return userTagsLiveData
    }

    /**
     * The service is created on the first read of value, not when the view model is built.
     */
    private val profileHttpService: Lazy<UserApi> = lazy {
        App.instance.networkService.create(UserApi::class.java)
    }

    /**
     * 获取用户所有可选标签
     */
    fun getUserAllTags(uid: Long): SingleEventLiveData<Result2<List<TagGroup>>> {
        // A new instance is made per call, so each caller sees only its own result.
        val liveData = SingleEventLiveData<Result2<List<TagGroup>>>()
        viewModelScope.launch {
            val result = profileHttpService.value.getUserLabelConfig(uid)
            Logger.log("tag_profile_tags", "getUserAllTags", result)
            val output = when (result) {
                is Result2.Success -> {
                    // A success body with a null data field fails the call; a group with no
                    // selectedIds contributes no tags.
                    val labels = result.data.data?.groups
                        ?: return@launch liveData.bindLiveValue(this@UserTagsViewModel, Result2.Failed(CommonDataNullError()))
                    val values = getSelectLabels(labels)
                    // The shared pair is written before the per-call result is bound.
                    setLiveValue(userTagsLiveData, Pair(uid,values), false)
                    Result2.Success(labels)
                }
                is Result2.Failed -> result
            }
            // A Failed result passes through unchanged and leaves the shared pair as it was.
            liveData.bindLiveValue(this@UserTagsViewModel, output)
        }
        return liveData
    }

    /**
     * 获取用户下所有标签,过滤选中项
     */
    fun getUserSelectTags(uid: Long): SingleEventLiveData<Result2<List<MatchTag>>> {
        val liveData = SingleEventLiveData<Result2<List<MatchTag>>>()
        viewModelScope.launch {
            val result = profileHttpService.value.getUserLabelConfig(uid)
            Logger.log("tag_profile_tags", "getUserAllTags", result)
            val output = when (result) {
                is Result2.Success -> {
                    val labels = result.data.data?.groups
                        ?: return@launch liveData.bindLiveValue(this@UserTagsViewModel, Result2.Failed(CommonDataNullError()))
                    val values = getSelectLabels(labels)
                    setLiveValue(userTagsLiveData, Pair(uid,values), false)
                    // Unlike getUserAllTags, this returns only the selected tags. For example, a
                    // group with tags 1, 2 and 3 and selectedIds [2] yields just tag 2.
                    Result2.Success(values)
                }
                is Result2.Failed -> result
            }
            liveData.bindLiveValue(this@UserTagsViewModel, output)
        }
        return liveData
    }

    /**
     * 筛选选中项
     */
    private fun getSelectLabels(labels: List<TagGroup>) = buildList {
        // Tags keep group order and then tag order. For example, group A (tags 1, 2; selected [2])
        // and group B (tag 3; selected [3, 9]) give [2, 3]. Selected ids with no matching tag,
        // such as 9, are ignored.
        labels.forEach { labelClass ->
            addAll(labelClass.tags.filter { labelClass.selectedIds.contains(it.id) })
        }
    }

    /**
     * 设置用户TAGS信息
     */
    fun setUserTags(tags: HashMap<Long, List<Long>>): MutableLiveData<Result2<List<MatchTag>>> {
        val liveData = MutableLiveData<Result2<List<MatchTag>>>()
        viewModelScope.launch {
            // 打点上报
            val event = UserTagsStatEvent(UserTagsStatEvent.Action.SET)
            // The event carries the requested map as JSON and is reported before the request, so
            // it is sent even when the request fails.
            event.labelsParam.set(tags.toJson2())
            event.report()
            val result = profileHttpService.value.setUserLabel(TagsRequest(tags))
            Logger.log("tag_profile_tags", "setUserTags", result)
            val output = when (result) {
                is Result2.Success -> {
                    val labels = result.data.data!!.groups
                    val values = getSelectLabels(labels)
                    // The shared pair is keyed by the self uid because the request carries only
                    // the tag map.
                    val uid = ProfileModule.getSelfUid()
                    setLiveValue(userTagsLiveData, Pair(uid,values), false)
                    // updateEvent fires only on success, and a new Any is posted each time.
                    setLiveValue(updateEvent, Any(), true)
                    Result2.Success(values)
                }
                is Result2.Failed -> result
            }
            liveData.bindLiveValue(this@UserTagsViewModel, output)
        }
        return liveData
    }
}
