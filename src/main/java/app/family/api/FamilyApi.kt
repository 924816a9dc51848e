/*
 * Declares suspend HTTP endpoints for family features: family info and members, seasonal and
 * weekly rankings, join applications, invites, rooms and rewards. GET methods pass values as query
 * parameters, POST methods send one request body, and removeMember fills a path segment instead.
 * Every method wraps its payload as Result2<SocketResponse<T>>, so callers unwrap both layers to
 * reach the data. getUserFamilyInfoByUid and getUserFamilyInfoById share the
 * family/getUserFamilyInfo path and differ only in whether toUid or familyId is sent.
 */
package app.family.api

import http.GetRequest
import http.PathParam
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.family.model.FamilyApplyRecordRes
import app.family.model.FamilyConfig
import app.family.model.FamilyContributionInfo
import app.family.model.FamilyMemberListRes
import app.family.model.FamilyRankReq
import app.family.model.FamilyRankRes
import app.family.model.FamilyReviewReq
import app.family.model.FamilyReward
import app.family.model.FamilySeasonConfigRes
import app.family.model.FamilySeasonScore
import app.family.model.FamilyStarInfo
import app.family.model.FamilyStarInfoData
import app.family.model.FamilyWeeklyRankListData
import app.family.model.FamilyWeeklyReq
import app.family.model.FamilyInfoDetail
import app.family.model.FriendFamilyInfo
import app.family.model.GetFamilyLevelConfigReq
import app.family.model.GetFamilyLevelConfigRes
import app.family.model.InviteFriendsRequest
import app.family.model.RelationShipRoomAdminReq
import app.family.model.RelationShipRoomInfo
import app.family.model.FamilyRewardwReq
import app.family.request.FamilyGetMessageTypeReq
import app.family.request.FamilyCreateOrUpdateReq
import app.family.request.FamilyJoinOrLeaveReq
import app.family.request.FamilyMemberRoleReq
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import party.activity.PartyActivityList
import room.notify.GetRoomsInfoRes
import app.network.model.SocketResponse

/**
 * Each annotation gives its method the HTTP verb and a relative path, and every method is a
 * suspend function, so it must be called from a coroutine.
 */
interface FamilyApi {

    /** 获取好友家族 **/
    @GetRequest("family/getFriendsFamily")
    suspend fun getFriendsFamily(): Result2<SocketResponse<List<FriendFamilyInfo>>>


    /** 获取家族排行 **/
    @PostRequest("family/getSeasonRankBoard")
    suspend fun getSeasonRankBoard(
        @RequestBody req: FamilyRankReq
    ): Result2<SocketResponse<FamilyRankRes>>


    /** 获取不在家族中的好友 **/
    @GetRequest("family/getFriendsNotInFamily")
    suspend fun getFriendsNotInFamily(
        @QueryParam("familyId") familyId: Long,
    ): Result2<SocketResponse<List<UserInfo>>>


    /** 家族关系房 **/
    @PostRequest("list/getRelationShipRoom")
    suspend fun getRelationShipRoom(
        @RequestBody  req: RelationShipRoomAdminReq
    ): Result2<SocketResponse<RelationShipRoomInfo>>


    /**
     * 获取家族成员列表
     */
    @GetRequest("family/getFamilyMemberListV2")
    suspend fun getFamilyMemberList(
        @QueryParam("familyId") familyId: Long
    ): Result2<SocketResponse<FamilyMemberListRes>>


    /**
     * 家族入驻审核
     */
    @PostRequest("family/adminReview")
    suspend fun adminReview(
        @RequestBody familyReview: FamilyReviewReq
    ): Result2<SocketResponse<Any>>

    /**
     * Takes no arguments, so the request names no family, and it returns a list of
     * FamilyContributionInfo.
     */
    @GetRequest("family/getFamilyMembers")
    suspend fun getFamilyMembers() : Result2<SocketResponse<List<FamilyContributionInfo>>>

    /**
     * GET with no arguments that returns daily points as a list of FamilySeasonScore entries.
     */
    @GetRequest("family/getUserFamilyDailyPoints")
    suspend fun getUserFamilyDailyPoints() : Result2<SocketResponse<List<FamilySeasonScore>>>

    /**
     * Takes the same FamilyWeeklyReq body as getWeeklyRankBoard but returns a single
     * FamilyStarInfoData instead of a rank list.
     */
    @PostRequest("family/getTopOneFamilyRankInfo")
    suspend fun getTopOneFamilyRankInfo(
        @RequestBody req: FamilyWeeklyReq
    ) : Result2<SocketResponse<FamilyStarInfoData>>

    /**
     * Returns a FamilyReward, the same type getCommonActivityRewardInfo yields, so one reward
     * model serves both calls.
     */
    @GetRequest("family/getWeeklyConfig")
    suspend fun getWeeklyConfig() : Result2<SocketResponse<FamilyReward>>


    /**
     * 创建家族
     */
    @PostRequest("family/createFamily")
    suspend fun createFamily(
        @RequestBody familyReq: FamilyCreateOrUpdateReq
    ): Result2<SocketResponse<FamilyInfo>>

    /**
     * 加入退出家族
     */
    @PostRequest("family/joinLeaveFamily")
    suspend fun joinLeaveFamily(
        @RequestBody req: FamilyJoinOrLeaveReq
    ): Result2<SocketResponse<FamilyInfo>>

    /**
     * 获取赛季配置
     */
    @GetRequest("family/getSeasonConfig")
    suspend fun getSeasonConfig(): Result2<SocketResponse<FamilySeasonConfigRes>>

    /**
     * 根据familyId获取family详情
     */
    @GetRequest("family/getFamilyInfoDetail")
    suspend fun getFamilyInfoDetail(
        @QueryParam("familyId") familyId: Long?,
        @QueryParam("attrs") attrs: List<Int>?,
    ): Result2<SocketResponse<FamilyInfoDetail>>

    /**
     * 获取家族周榜
     */
    @PostRequest("family/getWeeklyRankBoard")
    suspend fun getWeeklyRankBoard(
        @RequestBody req: FamilyWeeklyReq
    ): Result2<SocketResponse<FamilyWeeklyRankListData>>

    /**
     * 更新家族成员角色
     */
    @PostRequest("family/updateFamilyMemberRole")
    suspend fun updateFamilyMemberRole(
        @RequestBody memberRole: FamilyMemberRoleReq
    ): Result2<SocketResponse<Any>>

    /**
     * Unlike getFamilyInfoDetail, familyId here is non-null and required, and the result is a list
     * of FamilyStarInfo.
     */
    @GetRequest("family/getFamilyStar")
    suspend fun getFamilyStar(@QueryParam("familyId") familyId: Long): Result2<SocketResponse<List<FamilyStarInfo>>>


    /**
     * 根据用户Id获取用户加入的家族信息
     */
    @GetRequest("family/getUserFamilyInfo")
    suspend fun getUserFamilyInfoByUid(
        @QueryParam("toUid") toUid: Long,
        @QueryParam("attrs") attrs: List<Int>?,
    ): Result2<SocketResponse<FamilyInfo>>


    /**
     * 根据familyId获取家族信息
     */
    @GetRequest("family/getUserFamilyInfo")
    suspend fun getUserFamilyInfoById(
        @QueryParam("familyId") familyId: Long,
        @QueryParam("attrs") attrs: List<Int>?,
    ): Result2<SocketResponse<FamilyInfo>>



    /**
     * 更新用户在家族中的信息
     */
    @PostRequest("family/update_user_info_in_family")
    suspend fun updateUserInfoInFamily(
        @RequestBody req: FamilyGetMessageTypeReq
    ) : Result2<SocketResponse<Any>>


    /**
     * Takes no parameters and returns the family rules as a FamilyConfig.
     */
    @GetRequest("family/getFamilyRule")
    suspend fun getFamilyRule() : Result2<SocketResponse<FamilyConfig>>

    /**
     * Fetches the activities of one family, chosen by the familyId query parameter, and returns
     * them as a PartyActivityList from the party module.
     */
    @GetRequest("family/getFamilyActivity")
    suspend fun getFamilyActivity(@QueryParam("familyId") familyId: Long) : Result2<SocketResponse<PartyActivityList>>

    /**
     * The response payload is typed Any, so callers can only check whether the call succeeded and
     * cannot read fields from it.
     */
    @PostRequest("family/inviteFriends")
    suspend fun inviteFriends(@RequestBody req: InviteFriendsRequest) : Result2<SocketResponse<Any>>

    /**
     * Returns a single Int count of join applications, alongside the paged
     * getApplyJoinFamilyRecords.
     */
    @GetRequest("family/getApplyJoinFamilyNum")
    suspend fun getApplyJoinFamilyNum() : Result2<SocketResponse<Int>>

    /**
     * Paged fetch in which currentPage and pageSize go as query parameters; both are plain Int
     * with no default, so every caller must supply page numbers in the form the server expects.
     */
    @GetRequest("family/getApplyJoinFamilyRecords")
    suspend fun getApplyJoinFamilyRecords(
        @QueryParam("currentPage") currentPage :Int,
        @QueryParam("pageSize") pageSize :Int,
    ) : Result2<SocketResponse<FamilyApplyRecordRes>>

    /**
     * Lives under activity/ rather than family/, yet returns the same FamilyReward model as
     * getWeeklyConfig.
     */
    @PostRequest("activity/getCommonActivityRewardInfo")
    suspend fun getCommonActivityRewardInfo(@RequestBody req: FamilyRewardwReq) : Result2<SocketResponse<FamilyReward>>

    /**
     * memberUid replaces the {memberUid} placeholder in the path, so this POST has no request
     * body.
     */
    @PostRequest("family/removeMember/{memberUid}")
    suspend fun removeMember(@PathParam("memberUid") memberUid: Long) : Result2<SocketResponse<Any>>

    /**
     * The Kotlin parameter is named memberUid, but its value is sent as the familyId query
     * parameter.
     */
    @GetRequest("family/getFamilyRoom")
    suspend fun getFamilyRoom(@QueryParam("familyId") memberUid: Long) : Result2<SocketResponse<GetRoomsInfoRes>>

    /**
     * Reuses FamilyCreateOrUpdateReq from createFamily and, like it, returns the resulting
     * FamilyInfo.
     */
    @PostRequest("family/updateFamily")
    suspend fun updateFamily(@RequestBody req: FamilyCreateOrUpdateReq) : Result2<SocketResponse<FamilyInfo>>


    /**
     * The path sits under user/common/level rather than family/, although the request and response
     * types carry family level config names.
     */
    @PostRequest("user/common/level/getConfigs")
    suspend fun getUserLevelConfigs(@RequestBody req: GetFamilyLevelConfigReq) : Result2<SocketResponse<GetFamilyLevelConfigRes>>
}
