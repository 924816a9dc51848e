/*
 * Declares suspend HTTP calls for user relations: following, building and removing relationships,
 * checking and editing the blacklist, listing followings and fans, follow counts, recommended
 * users and the new-fans flag. Every call returns the server payload as a SocketResponse inside
 * Result2, so callers unwrap both layers. Path parameters fill the braced placeholders in each
 * route, query parameters are added to it, and bodies carry the typed request objects.
 */
package user.relation.api

import http.GetRequest
import http.PathParam
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.follow.model.FollowInfoRes
import app.follow.model.FollowUserReq
import app.follow.model.RecommendUserInfo
import app.follow.model.RelationShipInfoRes
import app.follow.model.UserBlacklistInfo
import app.follow.model.UserFanInfo
import app.follow.model.UserFollowingInfo
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq

/**
 * All members are suspend functions, so they can only be called from a coroutine or another
 * suspend function.
 */
interface UserRelationApi {

    /**
     * 关注用户
     */
    @PostRequest("user/follow")
    suspend fun follow(@RequestBody req: FollowUserReq): Result2<SocketResponse<Any>>

    /**
     * 移除用户关系
     */
    @PostRequest("user/removeRelationShip")
    suspend fun removeRelationShip(@RequestBody req: UserRelationShipReq): Result2<SocketResponse<Any>>

    /**
     * 建立用户关系
     */
    @PostRequest("user/buildRelationShip")
    suspend fun buildRelationShip(@RequestBody req: UserRelationShipReq): Result2<SocketResponse<Any>>

    /**
     * 判断 权益人 是否已经拉黑 被关注人 接口
     */
    @GetRequest("user/checkIsBlacklist/{blacklistUid}")
    suspend fun checkIsBlacklist(@PathParam("blacklistUid") blacklistUid: Long): Result2<SocketResponse<Boolean>>

    /**
     * 判断 我 与 用户(目标uid) 的关系 接口
     */
    @GetRequest("user/getUserRelationShip/{bUid}")
    suspend fun getUserRelationShip(@PathParam("bUid") bUid: Long): Result2<SocketResponse<RelationShipInfoRes>>

    /**
     * 添加用户到黑名单
     */
    @PostRequest("user/addBlacklist/{blacklistUid}")
    suspend fun addBlacklist(@PathParam("blacklistUid") blacklistUid: Long): Result2<SocketResponse<Any>>

    /**
     *  从黑名单中删除用户
     */
    @PostRequest("user/delBlacklist/{blacklistUid}")
    suspend fun delBlacklist(@PathParam("blacklistUid") blacklistUid: Long): Result2<SocketResponse<Any>>

    /**
     * 获取黑名单
     */
    @GetRequest("user/getBlacklists")
    suspend fun getBlacklists(): Result2<SocketResponse<List<UserBlacklistInfo>>>

    /**
     *  获取关注列表
     */
    @GetRequest("user/getFollowings")
    suspend fun getFollowings(): Result2<SocketResponse<List<UserFollowingInfo>>>

    /**
     * 获取粉丝列表
     */
    @GetRequest("user/getFans")
    suspend fun getFans(): Result2<SocketResponse<List<UserFanInfo>>>

    /**
     * Returns a FollowInfoRes for the user passed as buid, the only query parameter here that is
     * typed as nullable.
     */
    @GetRequest("user/getFollowCount")
    suspend fun getFollowCount(@QueryParam("buid") buid: Long?): Result2<SocketResponse<FollowInfoRes>>

    /**
     * 推荐用户
     */
    @GetRequest("user/getRecommendUsers")
    suspend fun getRecommendUsers(@QueryParam("gender") gender: Int): Result2<SocketResponse<List<RecommendUserInfo>>>

    /**
     * 是否显示有新增的粉丝
     */
    @GetRequest("user/showNewFans")
    suspend fun showNewFans(): Result2<SocketResponse<Boolean>>
}
