/*
 * Keeps the signed-in user's cached family and turns calls on the family API into results and
 * observer events. Most suspend methods call the API, map a failed result's error, treat a success
 * with a null body as a failure, and may then update the cache through updateMyFamilyInfo, which
 * also reports the new value to observers on the frame's dispatcher. Two push handlers and a
 * global config listener, set up in init, feed notifications and the family entrance flag to the
 * same observers. fetchUnHandledApplyNum reloads the cache through removeMembers before it asks
 * for the pending apply count.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import com.lanlatix.weparty.family.constant.NotFamilyOwnerError
import com.lanlatix.weparty.family.data.FamilyJoinOrLeaveType
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.google.gson.reflect.TypeToken
import applog.AppLog
import app.common.base.Result2 as Rlt
import familyerror.mapError
import app.family.api.FamilyApi
import app.family.model.FamilyMemberListRes
import app.family.model.FamilyReviewReq
import app.family.model.GetFamilyLevelConfigReq
import app.family.model.InviteFriendsRequest
import app.family.model.RelationShipRoomAdminReq
import app.family.model.RelationShipRoomInfo
import app.family.request.FamilyCreateOrUpdateReq
import app.family.request.FamilyEntranceConfig
import app.family.request.FamilyJoinOrLeaveReq
import app.family.request.FamilyMemberRemoveNotify
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import applog.ConsoleLogger
import logutil.DebugLogger
import room.notify.TopFamilyRoomNotify

class FamilyManager : BaseFrame<FamilyObserver>(), FamilyService, GlobalConfigListener {
    /**
     * Cached family of the current user, or null when none is known; written by
     * updateMyFamilyInfo, the removal notify and clear, and read by the id and role checks below.
     */
    private var myFamily: FamilyInfo? = null
    private var familyVersion: Int? = null
    /**
     * Created on first use, so the network service is not asked for the API until a family call
     * runs.
     */
    private val familyHttpService: FamilyApi by lazy { App.instance.networkService.getService(FamilyApi::class.java) }
    /**
     * Last parsed entrance flag; onConfigGet compares against it so observers hear only actual
     * changes.
     */
    private var familyEntranceEnabled: Boolean = false
    /**
     * Level config entries merged in by getFamilyLevelConfig; keys are only added or overwritten,
     * never removed.
     */
    val familyConfigMap = HashMap<Int, Any?>()

    init {
        // Each push handler rejects null payloads in offer, so onNotify always receives data, and
        // is matched by its tag.
        val topFamilyHandler = object : Sendable<TopFamilyRoomNotify> {
            override fun getTag() = "FAMILY_TOP_ROOM"
            override fun offer(data: TopFamilyRoomNotify?) = data != null
            override fun onNotify(data: TopFamilyRoomNotify) = dispatch(TopFamilyRoomNotifyObserverAction(data))
        }
        val handler = object : Sendable<FamilyMemberRemoveNotify> {
            override fun getTag() = "FAMILY_MEMBER_REMOVE_NOTIFY"
            override fun offer(data: FamilyMemberRemoveNotify?) = data != null
            override fun onNotify(data: FamilyMemberRemoveNotify) {
                myFamily?.takeIf {
                    0L == it.id
                }?.also {
                    myFamily = null
                    dispatch(MyFamilyInfoClearedObserverAction)
                }
            }
        }
        // Registering before reading the current value means a change delivered after registration
        // still reaches onConfigGet; the initial read sets the flag without notifying observers.
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_FAMILY_ENTRANCE, this)
        familyEntranceEnabled = parseEntranceEnabled(globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_FAMILY_ENTRANCE)?.firstOrNull())
        RoomModule.registerPacketHandler(topFamilyHandler)
        App.instance.networkService.addListener(handler)
    }

    /**
     * Sends a create request built from the arguments, with joinNeedApprove reduced to its mode
     * value. On success the created family becomes the cache, and observers get
     * onMyFamilyInfoUpdated before the create action; a null body yields CommonDataNullError and
     * leaves the cache alone.
     */
    override suspend fun applyToFamily(
        coverUrl: String,
        name: String,
        familyTag: String,
        declaration: String,
        joinNeedApprove: FamilyJoinMode,
        requirementLevel: Int
    ): Rlt<FamilyInfo> {

        val res = familyHttpService.createFamily(
            FamilyCreateOrUpdateReq(
            name,
            coverUrl,
                declaration,
                familyTag,
                joinNeedApprove.mode,
                requirementLevel
        )
        )
        // Records every argument together with the raw result before the result is inspected.
        DebugLogger.logDebug(
            "tag_family_create",
            "createFamily, coverUrl:$coverUrl, name:$name, tag:$familyTag, declaration:$declaration, joinMode:$joinNeedApprove, requirementLevel:$requirementLevel",
            res
        )
        return when(res) {
            is Rlt.Success -> {
                val resultValue = res.data.data ?: return Rlt.Failed(CommonDataNullError())
                updateMyFamilyInfo(resultValue)
                dispatch(CreateFamilyObserverAction(resultValue))
                Rlt.Success(resultValue)
            }

            is Rlt.Failed -> Rlt.Failed(res.error.mapError())
        }
    }

    /**
     * Each nullable argument goes into the request as is, along with notice, and joinMode is
     * reduced to its mode or null. Unlike creation, observers get onFamilyUpdated before the cache
     * is replaced.
     */
    override suspend fun updateFamily(
        coverUrl: String?,
        name: String?,
        declaration: String?,
        joinMode: FamilyJoinMode?,
        requirementLevel: Int?,
        familyTag: String?,
        notice: AnnouncementInfo?
    ): Rlt<FamilyInfo> {
        val res = familyHttpService.updateFamily(
            FamilyCreateOrUpdateReq(
                name, coverUrl, declaration, familyTag, joinMode?.mode, requirementLevel, notice
            )
        )
        DebugLogger.logDebug(
            "tag_family_create",
            "updateFamily, coverUrl:$coverUrl, name:$name, declaration:$declaration, joinMode:$joinMode, requirementLevel:$requirementLevel, familyTag:$familyTag",
            res
        )
        return when(res) {
            is Rlt.Success -> {
                val resultValue = res.data.data ?: return Rlt.Failed(CommonDataNullError())
                dispatch { it.onFamilyUpdated(resultValue) }
                updateMyFamilyInfo(resultValue)
                Rlt.Success(resultValue)
            }

            is Rlt.Failed -> Rlt.Failed(res.error.mapError())
        }
    }

    /**
     * Only fetches the member list of familyId; nothing is cached or dispatched, and a null body
     * becomes CommonDataNullError.
     */
    override suspend fun dissolveFamily(familyId: Long): Rlt<FamilyMemberListRes> {
        return when(val res = familyHttpService.getFamilyMemberList(familyId)) {
            is Rlt.Success -> {
                val resultValue = res.data.data ?: return Rlt.Failed(CommonDataNullError())
                Rlt.Success(resultValue)
            }
            is Rlt.Failed -> Rlt.Failed(res.error.mapError())
        }
    }

    /**
     * Sends a JOIN request for userId, with a null position sent as 0.
     */
    override suspend fun fetchFamilyInfo(userId: Long, position: Long?): Rlt<FamilyInfo> {
        val res = familyHttpService.joinLeaveFamily(
            FamilyJoinOrLeaveReq(userId, FamilyJoinOrLeaveType.JOIN.type, position ?: 0L)
        )
        return when(res) {
            is Rlt.Success -> {
                // also runs before the null check, so a null body still replaces the cache with
                // null and notifies observers, and the caller then gets FamilyJoinNeedReviewError;
                // only a non-null family triggers the join action.
                res.data.data.also {
                    updateMyFamilyInfo(it)
                }?.let {
                    dispatch(JoinFamilyObserverAction(it))
                    Rlt.Success(it)
                } ?: Rlt.Failed(FamilyJoinNeedReviewError())
            }
            is Rlt.Failed -> Rlt.Failed(res.error.mapError())
        }
    }

    /**
     * The field is set before the context switch, so an observer reading getMyFamilyInfo from its
     * callback sees the new value.
     */
    private suspend fun updateMyFamilyInfo(info: FamilyInfo?) {
        myFamily = info
        withContext(dispatcher) {
            dispatch { it.onMyFamilyInfoUpdated(info) }
        }
    }

    /**
     * On success the pending apply count is refreshed on the dispatcher and its result is dropped;
     * the review result is returned as received, with no error mapping on failure.
     */
    override suspend fun review(reviewId: Int, op: FamilyReviewOp): Rlt<Any> {
        val res = familyHttpService.adminReview(FamilyReviewReq(reviewId, op.op))
        when(res) {
            is Rlt.Success -> {
                withContext(dispatcher) {
                    fetchUnHandledApplyNum()
                }
            }
            is Rlt.Failed -> {}
        }
        return res
    }

    /**
     * Builds the request from the current couple id and the family id on the self profile, which
     * is null when the profile or its family is missing. A null body is reported as
     * NotFamilyOwnerError and a failure is returned unmapped.
     */
    override suspend fun updateJoinSettings(
        joinOnSlide: Boolean,
        enterShowSvg: Boolean,
        sendGift: Boolean
    ): Rlt<RelationShipRoomInfo> {
        val req = RelationShipRoomAdminReq(
            CoupleModule.getCurrentCoupleId(),
            ProfileModule.getSelfInfo()?.familyInfo?.id, joinOnSlide, enterShowSvg, sendGift)
        val res = familyHttpService.getRelationShipRoom(req)
        return when(res) {
            is Rlt.Success -> {
                res.data.data?.let { Rlt.Success(it) } ?: Rlt.Failed(NotFamilyOwnerError())
            }
            is Rlt.Failed -> res
        }
    }

    /**
     * Sends a LEAVE request with position 0. On success the cache is cleared and observers get the
     * leave action with userId, and the returned Success carries a new Any(); a failure is
     * returned unmapped.
     */
    override suspend fun leaveFamily(userId: Long): Rlt<Any> {
        when(val res = familyHttpService.joinLeaveFamily(
            FamilyJoinOrLeaveReq(userId, FamilyJoinOrLeaveType.LEAVE.type, 0)
        )) {
            is Rlt.Success -> {
                updateMyFamilyInfo(null)
                dispatch(LeaveFamilyObserverAction(userId))
            }
            is Rlt.Failed -> return res
        }
        return Rlt.Success(Any())
    }

    /**
     * Fetches family info for userId, passing members through. The cache follows the result only
     * when userId is the signed-in user: it takes the returned family, or becomes null when the
     * mapped error is NotExistFamilyError.
     */
    override suspend fun removeMembers(userId: Long, members: List<Int>?): Rlt<FamilyInfo> {
        val res = familyHttpService.getUserFamilyInfoByUid(userId, members)
        when(res) {
            is Rlt.Success -> {
                val resultValue = res.data.data ?: return Rlt.Failed(CommonDataNullError())
                if (userId == ProfileModule.getSelfUid()) {
                    updateMyFamilyInfo(resultValue)
                }
                return Rlt.Success(resultValue)
            }

            is Rlt.Failed -> {
                val ssError = res.error.mapError()
                if (ssError is NotExistFamilyError && userId == ProfileModule.getSelfUid()) {
                    updateMyFamilyInfo(null)
                }
                return Rlt.Failed(ssError)
            }
        }
    }

    /**
     * Fetches family info for userId with managers passed through; errors are mapped before any
     * cache decision.
     */
    override suspend fun setManagers(userId: Long, managers: List<Int>?): Rlt<FamilyInfo> {
        val res = familyHttpService.getUserFamilyInfoById(userId, managers)
        when(res) {
            is Rlt.Success -> {
                val resultValue = res.data.data ?: return Rlt.Failed(CommonDataNullError())
                // The cache is replaced when the returned family is joined or the cached id equals
                // userId; for example a returned family that is not joined, with cached id 5 and
                // userId 7, leaves the cache unchanged.
                if (resultValue.isJoined() || myFamily?.id == userId) {
                    updateMyFamilyInfo(resultValue)
                }
                return Rlt.Success(resultValue)
            }
            is Rlt.Failed -> {
                val ssError = res.error.mapError()
                // Cleared only when all three hold: the family does not exist, the cached id
                // equals userId, and the cached family is owned.
                if (ssError is NotExistFamilyError && myFamily?.id == userId && myFamily?.isOwner() == true) {
                    updateMyFamilyInfo(null)
                }
                return Rlt.Failed(ssError)
            }
        }
    }

    /**
     * Every exit reports through onApplyNumChanged: the count on success and null on each failure
     * path.
     */
    override suspend fun fetchUnHandledApplyNum(): Rlt<Int> {
        // Only a known family that the user neither owns nor manages is rejected up front
        if (myFamily?.isOwner() == false && myFamily?.isAdmin() == false) {
            updateApplyJoinFamilyUnHandleNumChanged(null)
            return Rlt.Failed(NotFamilyOwnerError())
        }
        // Also reached with no cache, since null == false is false. Calling removeMembers for self
        // reloads the cache and supplies the current roles.
        when(val res = removeMembers(ProfileModule.getSelfUid(), null)) {
            is Rlt.Success -> {
                val familyInfo = res.data
                // Roles are checked again on the fresh data, because the pre-check may have run
                // against a null or older cache.
                return if (familyInfo.isOwner() || familyInfo.isAdmin()) {
                    when(val num = familyHttpService.getApplyJoinFamilyNum()) {
                        is Rlt.Success -> {
                            // A success with a null count is reported and returned as 0.
                            val unHandleNum = num.data.data.let { it ?: 0 }
                            updateApplyJoinFamilyUnHandleNumChanged(unHandleNum)
                            Rlt.Success(unHandleNum)
                        }

                        is Rlt.Failed -> {
                            updateApplyJoinFamilyUnHandleNumChanged(null)
                            return num
                        }
                    }
                } else {
                    updateApplyJoinFamilyUnHandleNumChanged(null)
                    Rlt.Failed(NotFamilyOwnerError())
                }
            }

            is Rlt.Failed -> {
                updateApplyJoinFamilyUnHandleNumChanged(null)
                return res
            }
        }
    }

    private suspend fun updateApplyJoinFamilyUnHandleNumChanged(num: Int?) {
        withContext(dispatcher) {
            dispatch { it.onApplyNumChanged(num) }
        }
    }

    /**
     * Returns 0 when no family is cached.
     */
    override fun getMyFamilyId(): Long {
        return myFamily?.id ?: 0L
    }

    override suspend fun fetchMemberList(familyId: Long, offset: Long, limit: Long): Rlt<Any> {
        return familyHttpService.inviteFriends(InviteFriendsRequest(familyId, offset, limit))
    }

    /**
     * True only when the cached family's id equals userId and that family is joined; false with no
     * cache.
     */
    override fun isMyFamily(userId: Long): Boolean {
        return myFamily?.id == userId && myFamily?.isJoined() == true
    }

    /**
     * True only when the cached family's id equals userId and the cached family is owned.
     */
    override fun isFamilyMember(userId: Long): Boolean {
        return myFamily?.id == userId && myFamily?.isOwner() == true
    }

    override fun getMyFamilyInfo(): FamilyInfo? {
        return myFamily
    }

    /**
     * The reset runs in a launched coroutine, so the cache may still be set right after clear
     * returns, and observers are not notified of it.
     */
    override fun clear() {
        launch {
            myFamily = null
            familyVersion = 0
        }
    }

    /**
     * Other config types are ignored and only the first value is read; for example, a stored false
     * and a first value parsing as available dispatch true once, while a repeat of the same value
     * dispatches nothing.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_FAMILY_ENTRANCE) {
            val enabled = parseEntranceEnabled(config.firstOrNull())
            if (familyEntranceEnabled != enabled) {
                familyEntranceEnabled = enabled
                dispatch(NotifyFamilyEntranceObserverAction(enabled))
            }
        }
    }

    /**
     * Fetches level configs and merges the common map into familyConfigMap; failures and null
     * bodies change nothing.
     */
    private suspend fun getFamilyLevelConfig() {
        val req = GetFamilyLevelConfigReq()
        val res = familyHttpService.getUserLevelConfigs(req)
        DebugLogger.logInfo("tag_family", "getFamilyLevelConfig", res)
        when(res) {
            is Rlt.Success -> {
                val result = res.data.data
                if (result != null) {
                    result.commonLevelConfigMap?.let {
                        result.commonLevelConfigMap?.forEach {
                            familyConfigMap[it.key] = it.value
                        }
                    }
                }
            }
            is Rlt.Failed -> {}
        }
    }

    companion object {
        // A config that cannot be parsed counts as a closed entrance
        private fun parseEntranceEnabled(json: String?): Boolean {
            // A null json makes Gson return null, which also reads as false below; parse errors
            // are logged to the console logger when a console config is set, otherwise to the
            // default logger.
            val info: FamilyEntranceConfig? = try {
                gson.fromJson<FamilyEntranceConfig>(json, object : TypeToken<FamilyEntranceConfig>() {}.type)
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .d("tag_gson", "froJsonErrorNull, e:$e", null)
                null
            }
            return info?.isAvailable() ?: false
        }
    }

}
