package follow.service

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import java.util.LinkedHashSet
import app.common.base.Result2
import app.common.base.Result2 as Result
import app.follow.model.FollowInfoRes
import app.follow.model.UserFanInfo
import app.follow.model.UserFollowedTypeInfo
import app.follow.model.UserFollowingInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 关注相关的Service接口.
 */
interface FollowService {

    /**
     * 关注用户.
     *
     * @param uid 用户uid
     * @param from 来源
     * @param scene 场景
     * @param extra 预备扩展字段
     * @return 关注结果
     */
    fun followUser(uid: Long, from: FollowOpFrom, scene: FromScene, extra: Long? = null): SingleEventLiveData<Result<Any>>

    /**
     * 批量关注用户.
     *
     * @param uids 用户uid列表
     * @param from 来源
     * @param scene 场景
     * @param extra 预备扩展字段
     */
    fun followUsers(uids: LinkedHashSet<Long>, from: FollowOpFrom, scene: FromScene, extra: Long? = null)

    /**
     * 设置关注列表页签
     */
    fun setFollowTab(tab: Int)

    /**
     * 取消关注用户.
     *
     * @param uid 用户uid
     */
    fun unfollowUser(uid: Long)

    /**
     * 移除粉丝.
     */
    fun removeFan(uid: Long)

    /**
     * 观察关注结果.
     *
     * @param uid 用户uid
     * @param from 来源
     */
    fun observeFollowResult(uid: Long, from: FollowOpFrom): SingleEventLiveData<Result<Any>>

    /**
     * 观察关注状态.
     *
     * @param uid 用户uid
     */
    fun observeFollowState(uid: Long): MutableLiveData<Result<UserFollowedTypeInfo>>

    /**
     * 观察关注列表事件
     */
    fun observeFollowEvents(): MutableLiveData<Result<Pair<Long, FollowInfoRes>>>

    /**
     * 观察关注列表请求结果
     */
    fun observeFollowings(): MutableLiveData<Result<List<UserFollowingInfo>>>

    /**
     * 清除关注列表缓存
     */
    fun clearFollowCache()

    /**
     * 刷新关注列表
     */
    fun refreshFollowings()

    /**
     * 观察粉丝列表事件
     */
    fun observeFans(): MutableLiveData<Result<List<UserFanInfo>>>

    /**
     * 观察粉丝列表请求结果
     */
    fun observeFollowers(): MutableLiveData<Result<Any>>

    /**
     * 清除粉丝列表缓存
     */
    fun clearFanCache()

    /**
     * 观察黑名单事件
     */
    fun observeBlacklist(): MutableLiveData<Result<List<Any?>>>

    /**
     * 观察未读粉丝数
     */
    fun observeUnreadFans(): MutableLiveData<Result<Boolean>>

    /**
     * 拉取自己的关注/粉丝数（结果见 observeFollowEvents）
     */
    fun fetchFollowCount()

    /**
     * 拉取是否有新粉丝（结果见 observeUnreadFans）
     */
    fun fetchUnreadFans()

    /**
     * 观察新增粉丝
     */
    fun observeNewFans(): MutableLiveData<Result2<List<UserInfo>>>

    /**
     * Reports follow counts for the given uid as a one-shot event, so an observer that attaches
     * later does not receive a value delivered earlier.
     */
    fun observeFollowCount(uid: Long): SingleEventLiveData<FollowInfoRes>

    /**
     * Emits whether the current user follows uid. Being a single event, each result is consumed
     * once rather than replayed to new observers.
     */
    fun observeIsFollowed(uid: Long): SingleEventLiveData<Boolean>

    /**
     * 特别关注用户（只对已关注的用户）.
     */
    fun specialFollowUser(uid: Long): SingleEventLiveData<Result<Any>>

    /**
     * 取消特别关注.
     */
    fun cancelSpecialFollowUser(uid: Long): SingleEventLiveData<Result<Any>>
}
