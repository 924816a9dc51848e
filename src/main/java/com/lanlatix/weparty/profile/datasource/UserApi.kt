/*
 * Declares the suspend calls for a remote user service covering user config and labels, country
 * and region data, user info lookups, photo likes, online and in-room status, region changes and
 * relationships. On each method, a GET or POST annotation gives a relative path, and parameter
 * annotations bind each argument to a query, path or body slot. Every call returns a Result2
 * wrapping a SocketResponse of that endpoint's payload type.
 */
package com.lanlatix.weparty.profile.datasource

import app.common.base.Result2
import app.config.UserBatchCommonConfigReq
import app.config.UserBatchCommonConfigRes
import app.config.UserConfigRes
import app.config.UserConfigUpdateReq
import app.network.model.SocketResponse
import http.AuthRequired
import http.GetRequest
import http.PathParam
import http.PostRequest
import http.QueryParam
import http.RequestBody
import com.lanlatix.weparty.module.profile.data.BatchGetUserRelationShipReq
import com.lanlatix.weparty.module.profile.data.CheckLadyPrivilegeRes
import com.lanlatix.weparty.module.profile.data.GetCountryConfigReq
import com.lanlatix.weparty.module.profile.data.GetCountryConfigRes
import com.lanlatix.weparty.module.profile.data.GetUserInfosRes
import com.lanlatix.weparty.module.profile.data.LikePhotoInfo
import com.lanlatix.weparty.module.profile.data.LikePhotoRecordRes
import com.lanlatix.weparty.module.profile.data.LikePhotoReq
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.UserInRoomRes
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserRelationShipInfo
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import tagmodel.TagListData
import tagmodel.TagsRequest
import report.ReportUserPhoneModelReq

interface UserApi {
    @PostRequest("config/updateCommonConfig")
    suspend fun updateCommonConfig(@RequestBody req: UserConfigUpdateReq): Result2<SocketResponse<UserConfigRes>>
    @PostRequest("config/setUserLabel")
    suspend fun setUserLabel(@RequestBody req: TagsRequest): Result2<SocketResponse<TagListData>>
    @PostRequest("config/getBatchUserCommonConfig")
    suspend fun getBatchUserCommonConfig(@RequestBody req: UserBatchCommonConfigReq): Result2<SocketResponse<UserBatchCommonConfigRes>>

    /**
     * The seqId default is evaluated at each call, so a caller that omits it sends the current
     * epoch milliseconds, which differ from call to call.
     */
    @GetRequest("config/getUserLabelConfig")
    @AuthRequired
    suspend fun getUserLabelConfig(@QueryParam("targetUid") targetUid: Long, @QueryParam("seqId") seqId: Long = System.currentTimeMillis()): Result2<SocketResponse<TagListData>>
    /**
     * Here the query name is lowercase "seqid" and it has no default, so the caller must pass all
     * five values, with configs sent as a list of Ints.
     */
    @GetRequest("config/getUserCommonConfig")
    suspend fun getUserCommonConfig(@QueryParam("uid") uid: Long, @QueryParam("configs") configs: List<Int>, @QueryParam("seqid") seqid: Long, @QueryParam("platform") platform: String, @QueryParam("clientVersion") clientVersion: Int): Result2<SocketResponse<UserConfigRes>>
    @PostRequest("config/getCountryConfig")
    suspend fun getCountryConfig(@RequestBody req: GetCountryConfigReq): Result2<SocketResponse<GetCountryConfigRes>>

    /**
     * otherId is nullable, unlike the other id parameters in this interface.
     */
    @GetRequest("user/getRegionUserInfo")
    suspend fun getRegionUserInfo(@QueryParam("otherId") otherId: String?): Result2<SocketResponse<RegionUserRes>>

    @GetRequest("user/getUserLikePhotoList")
    suspend fun getUserLikePhotoList(@QueryParam("currentPage") currentPage: Long, @QueryParam("pageSize") pageSize: Long): Result2<SocketResponse<LikePhotoRecordRes>>

    @GetRequest("user/getUserInfoListByUid")
    @AuthRequired
    suspend fun getUserInfoListByUid(@QueryParam("ids") ids: List<Long>, @QueryParam("attrs") attrs: List<@JvmSuppressWildcards Int>?): Result2<SocketResponse<List<GetUserInfosRes>>>

    @GetRequest("user/getUserInfoListByShortId")
    @AuthRequired
    suspend fun getUserInfoListByShortId(@QueryParam("ids") ids: List<String>, @QueryParam("attrs") attrs: List<@JvmSuppressWildcards Int>?): Result2<SocketResponse<List<GetUserInfosRes>>>

    /**
     * uid fills the {uid} placeholder in the path, while attrs still goes in the query.
     */
    @GetRequest("user/getUserInfoByUid/{uid}")
    @AuthRequired
    suspend fun getUserInfoByUid(@PathParam("uid") uid: Long, @QueryParam("attrs") attrs: List<@JvmSuppressWildcards Int>?): Result2<SocketResponse<UserInfo>>

    /**
     * id is a String and fills the {id} path placeholder, and this lookup takes no attrs filter.
     */
    @GetRequest("user/getUserInfoByGoodOrShortId/{id}")
    @AuthRequired
    suspend fun getUserInfoByGoodOrShortId(@PathParam("id") id: String): Result2<SocketResponse<UserInfo>>

    @GetRequest("user/getLikePhotoInfo")
    suspend fun getLikePhotoInfo(@QueryParam("buid") buid: Long): Result2<SocketResponse<LikePhotoInfo>>

    /**
     * The payload is a Set<Long>, so repeated uids in the result collapse to one entry.
     */
    @GetRequest("user/getOnlineStatus")
    suspend fun getOnlineStatus(@QueryParam("uids") uids: List<Long>): Result2<SocketResponse<Set<Long>>>

    /**
     * Unlike getUserLabelConfig, seqId has no default here and must be supplied.
     */
    @GetRequest("room/userinroom")
    suspend fun userInRoom(@QueryParam("uids") uids: List<Long>, @QueryParam("seqId") seqId: Long): Result2<SocketResponse<UserInRoomRes>>

    @GetRequest("user/checkLadyPrivilege")
    suspend fun checkLadyPrivilege(): Result2<SocketResponse<CheckLadyPrivilegeRes>>

    /**
     * The payload is typed Any, so this call and the four others typed this way give the caller no
     * typed body beyond the Result2 and SocketResponse wrappers.
     */
    @PostRequest("user/likeUserPhoto")
    suspend fun likeUserPhoto(@RequestBody req: LikePhotoReq): Result2<SocketResponse<Any>>

    @PostRequest("user/reportPhoneModel")
    suspend fun reportPhoneModel(@RequestBody req: ReportUserPhoneModelReq): Result2<SocketResponse<Any>>

    @GetRequest("user/checkUserChangeRegion")
    suspend fun checkUserChangeRegion(): Result2<SocketResponse<Any>>

    /**
     * A POST with no body: the only argument is region, which fills the {region} path placeholder.
     */
    @PostRequest("user/userChangeRegion/{region}")
    suspend fun userChangeRegion(@PathParam("region") region: String): Result2<SocketResponse<Any>>

    /**
     * Sends a whole UserInfo as the body and gets a UserInfo back.
     */
    @PostRequest("user/updateUserInfo")
    @AuthRequired
    suspend fun updateUserInfo(@RequestBody userInfo: UserInfo): Result2<SocketResponse<UserInfo>>

    /**
     * A batch lookup sent as a POST body, unlike the GET lookups above, which pass their id lists
     * as query parameters.
     */
    @PostRequest("user/getRelationShipInfoListByUid")
    suspend fun getRelationShipInfoListByUid(@RequestBody req: BatchGetUserRelationShipReq): Result2<SocketResponse<List<UserRelationShipInfo>>>

    @PostRequest("user/buildRelationShip")
    suspend fun buildRelationShip(@RequestBody req: UserRelationShipReq): Result2<SocketResponse<Any>>
}
