/*
 * Keeps the room's mic seat map in memory and tells RoomMicListener listeners about seat,
 * speaking, mode and self-seat changes. Seat snapshots come from the socket request in
 * updateMicState or from the "MIC_PUSH" notify, and both go through onUserMicUpdate. It drops
 * snapshots for another room or with a version no newer than lastMicVersion, then rebuilds
 * micSeats and uidToMicSeat and switches the RTC role when the local user gets or loses a seat.
 * Speaking state comes from onSpeakingUsers and from mute and visibility toggles, and
 * handleMicSeatSpeaking diffs it against speakingMicUids. onRoomIn registers the three notify
 * listeners and the RTC and mic listeners; onRoomLeave removes them and resets version, seats and
 * caches so the next room starts again from version 0.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import app.room.api.RoomSocketApi as RoomSocketService
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.media.data.AudioRouter
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.room.data.MicKickReason
import room.notify.MicSeatOpResult
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.MicSeatStatus
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.module.room.data.SeatInviteNotifyType
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.RoomMicIndexUnSupportError
import app.room.core.BaseRoomStateListener
import app.room.core.MicSeatController
import app.room.FlowStateInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.room.listener2.RoomMicListener
import app.room.listener2.RoomToggleListener
import applog.Logger as RoomLog
import app.media.listener.MediaAudioListener
import room.notify.MicSeatInfo
import room.notify.MicSeatInviteNotify
import room.notify.MicSeatKickNotify
import room.notify.MicSeatsInfo
import room.notify.MicSeatsNotify
import room.notify.MemberSpeaking as Speaking
import app.room.model2.GetMicSeatsReq
import app.room.model2.MicOperateReq
import app.media.rtc.RtcError
import app.network.response.ApiResponse

/**
 * Both ctx and the serial Handler are handed to BaseRoomStateListener; ctx also supplies the room
 * service, media engine and local user id used throughout.
 */
class WPSeatController(
    val ctx: ApiResponse,
    serialHandler: Handler
) : BaseRoomStateListener<RoomMicListener>(ctx, serialHandler), MicSeatController<RoomMicListener>, RoomToggleListener,
    MediaAudioListener {

    /**
     * Reports the seats that started or stopped speaking compared to [speakingMicUids]
     * and replaces it with [speakingMap].
     */
    private fun handleMicSeatSpeaking(speakingMap: LinkedHashMap<Int, Long>) {
        val speaking = mutableListOf<Speaking>()

        // Seats already in speakingMicUids are removed from it, so after this loop it holds only
        // seats that stopped. Example: old {1→10, 2→20} and new {2→20, 3→30} give "3 started",
        // leave {1→10}, and the next loop adds "1 stopped". Matching is by mic index only.
        for ((micIndex, uid) in speakingMap) {
            if (speakingMicUids.containsKey(micIndex)) {
                // still speaking, nothing to report
                speakingMicUids.remove(micIndex)
                continue
            }
            speaking.add(Speaking(micIndex, true, uid))
        }
        for ((micIndex, uid) in speakingMicUids) {
            speaking.add(Speaking(micIndex, false, uid))
        }

        // After the diff, speakingMicUids is set to exactly the map passed in, so the next call
        // diffs against it.
        speakingMicUids.clear()
        speakingMicUids.putAll(speakingMap)

        if (speaking.isNotEmpty()) {
            listeners.dispatch { it.onMicListChanged(speaking) }
        }
    }

    /**
     * Local user's seat from the last applied snapshot; null means off mic, and onUserMicUpdate
     * compares it with the new seat to detect getting on or off.
     */
    var selfMicSeat: MicSeatInfo? = null

    /**
     * Highest micVersion applied so far; onUserMicUpdate drops snapshots at or below it, and
     * onRoomLeave resets it to 0.
     */
    var lastMicVersion = 0L

    private val roomSocketService by lazy {
        App.instance.networkService.create(RoomSocketService::class.java)
    }

    /**
     * Mode info from the last call to onMicModeChanged, stored even when mode and layout are
     * unchanged.
     */
    var micModeInfos: Map<String, RoomMicModeInfo>? = null

    /**
     * Keyed by mic index, including the owner seat added in onUserMicUpdate; replaced as a whole
     * on each applied snapshot.
     */
    private var micSeats = hashMapOf<Int, MicSeatInfo>()
    /**
     * Holds only non-empty seats; an empty map before an update is how onUserMicUpdate detects the
     * first load of mic users.
     */
    var uidToMicSeat = hashMapOf<Long, MicSeatInfo>()
    /**
     * Mic index to uid of seats currently reported as speaking.
     */
    val speakingMicUids = hashMapOf<Int, Long>()
    private var roomType = RoomType.CHAT
    var micMode = RoomMicMode.ROOM_MIC_NORMAL
    var layoutMode = RoomMicMode.ROOM_MIC_8_LAYOUT

    override fun onLockChanged(isLocked: Boolean) {
    }

    override fun getMicSeats(): Map<Int, MicSeatInfo> = micSeats

    /**
     * An unknown index yields an empty placeholder seat whose micIndex is MIC_OFF, so callers
     * never get null.
     */
    override fun getMicSeat(micIndex: MicIndex): MicSeatInfo {
        return micSeats[micIndex.index]
            ?: MicSeatInfo(0L, MicSeatStatus.NORMAL.status, 0L, MicIndex.MIC_OFF.index, false)
    }

    override fun getMicLayout(): RoomMicMode {
        return layoutMode
    }

    override suspend fun updateMicState(
        reqDecorInfo: Boolean,
        force: Boolean
    ): Rlt<Any> {
        // Fewer than 8 held seats counts as not loaded, so a fresh request is made; after
        // onRoomLeave clears micSeats the size is 0 and this always requests.
        if (force || micSeats.size < 8) {
            // A failed room id lookup is returned as it is, with no request.
            val roomIdRlt = ctx.roomService.getJoinController().getRoomIdFlow()
            if (roomIdRlt is Rlt.Failed) {
                return roomIdRlt
            }
            val roomId = (roomIdRlt as Rlt.Success<Long>).data
            val rlt = roomSocketService.getMicStatus(GetMicSeatsReq(roomId))
            when (rlt) {
                is Rlt.Success -> {
                    val res = rlt.data.data!!
                    // A snapshot no newer than the seats held is dropped by onUserMicUpdate; the
                    // page that asked still gets the held seats, as without force.
                    val notNewer = res.micInfo.micVersion <= lastMicVersion
                    // Mode and layout in the snapshot are applied; onUserMicUpdate launches its
                    // work, so this returns before the snapshot is applied.
                    onUserMicUpdate(roomId, res.micInfo, res.micUserInfo, reqDecorInfo, true)
                    if (notNewer) withContext(Dispatcher.uiDispatcher) { listeners.dispatch { it.onMicMapChanged(micSeats) } }
                }
                is Rlt.Failed -> {
                }
            }
            // A failed request is logged and returned too, without any listener dispatch.
            RoomLog.d("tag_room_seat", "getMicSeatsInfo, roomId:$roomId", rlt)
            return rlt
        }
        // With 8 or more seats held and no force, listeners get the held map on the UI dispatcher
        // without a network call.
        withContext(Dispatcher.uiDispatcher) {
            listeners.dispatch { it.onMicMapChanged(micSeats) }
        }
        return Rlt.Success(Any())
    }

    override fun findUserMicIndex(uid: Long): MicIndex {
        val micSeat = uidToMicSeat[uid]
        // A uid with no seat maps to MIC_OFF.
        val micIndex = micSeat?.micIndex ?: MicIndex.MIC_OFF.index
        return MicIndex.fromIndex(micIndex)
    }

    override fun getRoomType(): RoomType {
        // Derived only from micMode with CHAT as fallback; the roomType field itself changes only
        // in onMicModeChanged.
        return RoomType.getRoomTypeBy(micMode, RoomType.CHAT)

    }

    override fun isUserOnMic(userId: Long): Boolean {
        return uidToMicSeat[userId] != null
    }

    override fun getDefaultMicMode(): RoomMicMode {
        return micMode
    }

    override fun getCurrentMicIndex(): MicIndex? {
        // first seat that exists, is empty and is not locked
        for (micIndex in MicIndex.MIC_1.index..MicIndex.MIC_12.index) {
            // The super mic index lies in this range but is never offered; indexes with no seat in
            // micSeats are skipped, and null means no free seat.
            if (micIndex == MicIndex.SUPER_MIC.index) {
                continue
            }
            val micSeat = micSeats[micIndex]
            if (micSeat != null && micSeat.isEmpty() && !micSeat.isLocked()) {
                return MicIndex.fromIndex(micIndex)
            }
        }
        return null
    }

    override suspend fun applyMicOperate(operate: MicOperate, index: MicIndex, uid: Long): Rlt<Any> {
        val roomIdRlt = ctx.roomService.getJoinController().getRoomIdFlow()
        // The room id is checked first, so with no room even a MIC_OFF request fails with the room
        // id error.
        if (roomIdRlt is Rlt.Failed) {
            return roomIdRlt
        }
        // MIC_OFF is rejected locally and no request is sent.
        if (index == MicIndex.MIC_OFF) {
            return Rlt.Failed(RoomMicIndexUnSupportError())
        }
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        // The request result is logged, reported through onMicEventChanged on success and failure
        // alike, then returned.
        return roomSocketService.requestMic(
            MicOperateReq(
                roomId,
                operate.op,
                index.index,
                uid
            )
        ).also {
            RoomLog.d("tag_room_seat", "seatOperate, op:${operate.op}, index:${index.index}, uid:$uid", it)
        }.also {
            listeners.dispatch { listener ->
                listener.onMicEventChanged(MicSeatOpResult(operate, index, uid, it))
            }
        }
    }

    override fun onAudioData(audioData: ByteArray) {
    }
    
    override fun onSpeakingUsers(uidSet: Set<Long>) {
        // Uids with no seat or at MIC_OFF and seats with micUid 0 are dropped; the lazy sequence
        // is only evaluated by forEach below.
        launch {
            val targetSpeakings = uidSet.asSequence()
                .filter { isUserOnMic(it) }
                .filter { findUserMicIndex(it) != MicIndex.MIC_OFF }
                .map { uidToMicSeat.getValue(it) }
                .filter { it.micUid != 0L }

            // Keyed by mic index, so if two uids map to one index the later one wins.
            val change = LinkedHashMap<Int, Long>()
            targetSpeakings.forEach { seat ->
                change[seat.micIndex] = seat.micUid
            }

            handleMicSeatSpeaking(change)
        }
    }

    override fun onMuteChanged(isMute: Boolean) {
        // Only a change to muted is handled; unmuting waits for the next onSpeakingUsers.
        if (!isMute) return
        launch {
            val change = LinkedHashMap<Int, Long>()

            // Copies the speaking map minus the local user, so the diff reports only the local
            // seat as stopped. Example: {1→self, 2→20} gives {2→20} and "1 stopped".
            speakingMicUids.forEach {
                if (it.value != ctx.dependencies.userId) {
                    change[it.key] = it.value
                }
            }
            handleMicSeatSpeaking(change)
        }
    }

    override fun onRouterChanged(routing: AudioRouter) {
    }

    override fun onVisibilityChanged(isMute: Boolean) {
        // Same handling as onMuteChanged: becoming hidden reports the local user's seat as silent.
        if (!isMute) return
        launch {
            val change = LinkedHashMap<Int, Long>()

            speakingMicUids.forEach {
                if (it.value != ctx.dependencies.userId) {
                    change[it.key] = it.value
                }
            }

            handleMicSeatSpeaking(change)
        }
    }

    /**
     * Steps run in one launch in this order: room check, version check, user cache, optional
     * profile fetch, super mic event, mode update, seat map rebuild, self-seat transition, mute
     * sync, map and silence dispatch.
     */
    override fun onUserMicUpdate(
        roomId: Long,
        micSeatsInfo: MicSeatsInfo,
        micUserInfo: Map<Long, RoomUserInfo>?,
        reqDecorInfo: Boolean,
        updateMicMode: Boolean
    ) {
        launch {
            // 校验房间号
            val localRoomId = getCurrentRoomId()
            // With no current channel the snapshot is dropped as well.
            if (localRoomId == null || roomId != localRoomId) {
                RoomLog.e(
                    "tag_room_seat",
                    "handleMicSeatsInfo, localRoomId:${localRoomId}, serverRoomId:${roomId}, room id not match",
                    null
                )
                return@launch
            }

            // 比较新旧版本
            val localVersion = lastMicVersion
            val serverVersion = micSeatsInfo.micVersion
            // Equal versions are dropped too: with local 5, server 5 is ignored and server 6 is
            // applied. The new version is recorded before the slower profile fetches.
            if (serverVersion <= localVersion) {
                RoomLog.e(
                    "tag_room_seat",
                    "handleMicSeatsInfo, localVersion:${localVersion}, serverVersion:$serverVersion, version less",
                    null
                )
                return@launch
            }

            // 更新客户端最新版本
            lastMicVersion = serverVersion

            // 如果有用户信息就缓存起来
            micUserInfo?.forEach {
                // Each entry's user info is cached through the member controller and its config
                // stored by uid; null parts are skipped.
                val user = it.value.userInfo
                if (user != null) {
                    memberController.cacheUserInfo(user)
                }

                val config = it.value.configInfo
                if (config != null) {
                    ProfileModule.updateUserConfig(it.key, config)
                }
            }

            if (reqDecorInfo) {
                // Uid 0 marks an empty seat and is left out of the fetch.
                val micUidSet: Set<Long> = micSeatsInfo.micInfos.map {
                    it.value.micUid
                }.filter {
                    it != 0L
                }.toSet()

                // With no user on mic the batch profile and decor fetches are skipped. Both
                // requests run in parallel and the snapshot is applied only after both finish.
                if (micUidSet.isNotEmpty()) {
                    val batchUserInfoDef = async { ProfileModule.fetchUserInfoMap(micUidSet) }
                    val batchDecorInfoDef = async { ProfileModule.fetchUserDecorMap(micUidSet, DecorType.AVATAR_FRAME, false) }
                    batchUserInfoDef.await()
                    batchDecorInfoDef.join()
                }
            }

            // With no super mic entry both flags are false; the event is dispatched on every
            // applied snapshot, changed or not.
            val hasSuperMic = micSeatsInfo.micInfos.containsKey(MicIndex.SUPER_MIC.index)
            val isSuperMicOpen = micSeatsInfo.micInfos[MicIndex.SUPER_MIC.index]?.let { !it.isLocked() } ?: false
            listeners.dispatch { it.onMicStatusChanged(hasSuperMic, isSuperMicOpen) }

            if (updateMicMode) {
                // Mode and layout are read from the "mode" and "layout" entries, defaulting to
                // normal mode and the 8-seat layout; onMicModeChanged dispatches only if either
                // differs.
                val mode = micSeatsInfo.micModeInfo["mode"]?.let {
                    RoomMicMode.fromModeId(it.micMode)
                } ?: RoomMicMode.ROOM_MIC_NORMAL
                val layout = micSeatsInfo.micModeInfo["layout"]?.let {
                    RoomMicMode.fromLayoutId(it.micMode)
                } ?: RoomMicMode.ROOM_MIC_8_LAYOUT
                onMicModeChanged(mode, layout, micSeatsInfo.micModeInfo)
            }

            val selfUid = ctx.dependencies.userId
            // A new map holding the same seat objects, so the owner seat can be added without
            // touching the snapshot's map.
            val newMicSeats = LinkedHashMap(micSeatsInfo.micInfos)
            // the owner seat is not part of the server's seat list
            val ownerMicSeat = when (micSeatsInfo.roomOwnerInOwnerMic) {
                // With the owner known, the owner seat takes its mute state from ownerMuteMic;
                // owner uid 0 gives an empty owner seat.
                true -> {
                    val ownerUid = memberController.getOwnerUid()
                    if (ownerUid != 0L) {
                        MicSeatInfo(
                            ownerUid,
                            MicSeatStatus.NORMAL.status,
                            System.currentTimeMillis(),
                            MicIndex.OWNER.index,
                            false
                        ).copyWithMic(
                            if (micSeatsInfo.ownerMuteMic) MicSeatStatus.MUTE else MicSeatStatus.NORMAL,
                            MicIndex.OWNER
                        )
                    } else {
                        MicSeatInfo(0L, MicSeatStatus.NORMAL.status, 0L, MicIndex.OWNER.index, false)
                    }
                }
                false -> MicSeatInfo(0L, MicSeatStatus.NORMAL.status, 0L, MicIndex.OWNER.index, false)
                // When the snapshot says nothing about the owner seat, the held owner seat is
                // kept, or an empty one if none is held.
                null -> micSeats[MicIndex.OWNER.index]
                    ?: MicSeatInfo(0L, MicSeatStatus.NORMAL.status, 0L, MicIndex.OWNER.index, false)
            }
            newMicSeats[MicIndex.OWNER.index] = ownerMicSeat

            var selfMicSeatInfo: MicSeatInfo? = null
            val newUidToMicSeat = HashMap<Long, MicSeatInfo>()
            var micUserCount = 0L
            val micUidSet = HashSet<Long>()
            for ((micIndex, seat) in newMicSeats) {
                // The local seat is matched by uid before the emptiness check.
                if (selfUid == seat.micUid) {
                    selfMicSeatInfo = seat
                }
                // Each seat's micIndex is overwritten with its map key, so seat objects carry the
                // index they are stored under.
                seat.micIndex = micIndex
                if (!seat.isEmpty()) {
                    micUserCount += 1L
                    // A uid found on two seats keeps only the later seat.
                    newUidToMicSeat[seat.micUid] = seat
                    micUidSet.add(seat.micUid)
                }
            }

            // Only changes act: getting a seat makes the local user a broadcaster and sets on-mic;
            // losing it makes them audience, closes the mic and clears mute with USER_MIC_OFF.
            // Staying on or off does nothing here.
            if (selfMicSeat == null) {
                val newSelfMicSeat = selfMicSeatInfo
                if (newSelfMicSeat != null) {
                    RoomLog.i(
                        "tag_room_seat",
                        "selfMicSeatOn, roomId:${getCurrentRoomId()}, selfMicSeatInfo:$newSelfMicSeat",
                        null
                    )
                    ctx.mediaEngine.setRtcRole(RtcRole.BROADCASTER)
                    ctx.roomService.getMicController().setOnMic(true)
                    listeners.dispatch { it.onMicSeatChanged(newSelfMicSeat) }
                }
            } else if (selfMicSeatInfo == null) {
                RoomLog.i("tag_room_seat", "selfMicSeatOff, roomId:${getCurrentRoomId()}", null)
                ctx.mediaEngine.setRtcRole(RtcRole.AUDIENCE)
                ctx.roomService.getMicController().setOnMic(false)
                ctx.roomService.getMicController().setMicOpen(false, MicMuteReason.USER_MIC_OFF)
                ctx.roomService.getMicController().setMute(false, MicMuteReason.USER_MIC_OFF)
                listeners.dispatch { it.onMicSeatChanged(null) }
            }
            selfMicSeat = selfMicSeatInfo
            micSeats = newMicSeats
            // The media engine gets the uids of all non-empty seats, the owner seat included.
            ctx.mediaEngine.updateRemoteUids(micUidSet)
            // onMicUsersLoaded fires only on the first change from no mic users to some; it is
            // dispatched from its own launch with the new map.
            if (uidToMicSeat.isEmpty() && newUidToMicSeat.isNotEmpty()) {
                launch {
                    listeners.dispatch { it.onMicUsersLoaded(newUidToMicSeat) }
                }
            }
            uidToMicSeat = newUidToMicSeat

            // Mute sync gives the user's own mute priority, then the seat's mute status, else the
            // mic is unmuted.
            val self = selfMicSeat
            if (self != null) {
                val isSeatMuted = self.micStatus == MicSeatStatus.MUTE.status
                if (ctx.roomService.getMicController().isMuteByUser()) {
                    ctx.roomService.getMicController().setMute(true, MicMuteReason.USER_INITIATIVE)
                } else if (isSeatMuted) {
                    ctx.roomService.getMicController().muteBySeat()
                } else {
                    ctx.roomService.getMicController().setMute(false, MicMuteReason.USER_INITIATIVE)
                }
            }

            withContext(Dispatcher.uiDispatcher) {
                listeners.dispatch { it.onMicMapChanged(micSeats) }
            }

            // seats missing from the speaking map are reported as silent
            val silentList = micSeats.entries.filter {
                !speakingMicUids.containsKey(it.value.micIndex)
            }.map {
                Speaking(it.value.micIndex, false, it.value.micUid)
            }
            // Dispatched on every applied snapshot, even when the list is empty.
            listeners.dispatch { it.onMicListChanged(silentList) }
        }
    }

    override fun clearMicSeats() {
        // Reports each speaking seat as stopped, then clears speaking state; micSeats and
        // uidToMicSeat are left as they are.
        launch {
            val speaking = mutableListOf<Speaking>()
            speakingMicUids.forEach {
                speaking.add(Speaking(it.key, false, it.value))
            }
            listeners.dispatch { it.onMicListChanged(speaking) }
            speakingMicUids.clear()
        }
    }

    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        // Each registration here has a matching removal in onRoomLeave.
        ctx.mediaEngine.setRtcListener(this)
        App.instance.networkService.addListener(micPushListener)
        App.instance.networkService.addListener(micSeatListenNotify)
        App.instance.networkService.addListener(micSeatInviteNotify)
        ctx.roomService.getMicController().addListener(this)

    }

    /**
     * Seat push notify; accepted pushes go to onUserMicUpdate with mode updates and no profile
     * fetch.
     */
    private val micPushListener = object : Sendable<MicSeatsNotify> {

        var lastMicPushData: String? = null

        override fun getTag(): String {
            return "MIC_PUSH"
        }

        override fun onNotify(data: MicSeatsNotify) {
            onUserMicUpdate(
                roomId = data.roomId,
                micSeatsInfo = data.micSeatsInfo,
                micUserInfo = data.micUserInfo,
                reqDecorInfo = false,
                updateMicMode = true
            )
        }

        override fun offer(data: MicSeatsNotify?): Boolean {
            // A push whose toString equals the last accepted one is rejected, and null is
            // rejected; lastMicPushData is reset on leave, so the first push in a new room always
            // passes.
            val isOffer = data?.let { notify ->
                val body = notify.toString()
                if (body != lastMicPushData) {
                    lastMicPushData = body
                    return true
                }
                false
            }

            return isOffer ?: false
        }
    }

    /**
     * Kick notify, accepted only for the current room and only when the local user is the one
     * kicked.
     */
    private val micSeatListenNotify = object : Sendable<MicSeatKickNotify> {

        override fun getTag(): String {
            return "MICUSER_KICK_NOTIFY"
        }

        override fun onNotify(data: MicSeatKickNotify) {
            // A kick reason value not found in MicKickReason is passed on as null.
            listeners.dispatch { it.onMicKicked(MicKickReason.values().firstOrNull { reason -> reason.value == data.kickReason }) }
        }

        override fun offer(data: MicSeatKickNotify?): Boolean {
            val isOffer = data?.let { notify ->
                val roomId = notify.roomId
                getCurrentRoomId()?.let {
                    if (roomId == it && notify.kickedUid == ctx.dependencies.userId) {
                        return true
                    }
                }
                false
            }

            return isOffer ?: false
        }
    }

    /**
     * Invite notify, accepted in the current room when the local user is the inviter or among the
     * invited uids.
     */
    private val micSeatInviteNotify = object : Sendable<MicSeatInviteNotify> {

        override fun getTag(): String {
            return "USER_MIC_INVITED_NOTIFY"
        }

        override fun onNotify(data: MicSeatInviteNotify) {
            // Only the INVITE type is dispatched, first as onInvite and then as a
            // MicIndexChangedAction; other types are accepted but ignored.
            when (data.notifyType) {
                SeatInviteNotifyType.INVITE.type -> {
                    listeners.dispatch {
                        it.onInvite(data)
                    }
                    listeners.dispatch(MicIndexChangedAction(data))
                }
            }
        }

        override fun offer(data: MicSeatInviteNotify?): Boolean {
            val isOffer = data?.let { notify ->
                val roomId = notify.roomId
                getCurrentRoomId()?.let {
                    if (roomId == it) {
                        return notify.inviter == ctx.dependencies.userId ||
                            notify.invitedUids.contains(ctx.dependencies.userId)
                    }
                }
                false
            }

            return isOffer ?: false
        }
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        ctx.mediaEngine.removeRtcListener(this)

        // 下麦
        if (selfMicSeat != null) {
            // Listeners hear the local user leave the seat before seat state is cleared.
            listeners.dispatch { it.onMicSeatChanged(null) }
        }
        clearMicSeats()
        val isEnterOtherRoom = flowStateInfo.reason == LeaveRoomReason.ENTER_OTHER_ROOM.reason
        // Version 0 lets the first snapshot of the next room through the version check.
        lastMicVersion = 0L
        micPushListener.lastMicPushData = null
        micSeats.clear()
        uidToMicSeat.clear()
        inviteHistoryCache.evictAll()
        selfMicSeat = null
        // Mode, layout and room type are kept when leaving to enter another room and reset to
        // defaults otherwise.
        if (!isEnterOtherRoom) {
            roomType = RoomType.CHAT
            micMode = RoomMicMode.ROOM_MIC_NORMAL
            layoutMode = RoomMicMode.ROOM_MIC_8_LAYOUT
        }

        App.instance.networkService.removeListener(micPushListener)
        App.instance.networkService.removeListener(micSeatListenNotify)
        App.instance.networkService.removeListener(micSeatInviteNotify)
        ctx.roomService.getMicController().removeListener(this)
    }

    override fun onChannelIn(flowStateInfo: FlowStateInfo) {
        // Reapplies the RTC role and on-mic flag that match the held self seat when the channel is
        // joined.
        if (selfMicSeat != null) {
            ctx.mediaEngine.setRtcRole(RtcRole.BROADCASTER)
            ctx.roomService.getMicController().setOnMic(true)
        } else {
            ctx.mediaEngine.setRtcRole(RtcRole.AUDIENCE)
            ctx.roomService.getMicController().setOnMic(false)
        }
    }

    override fun onRtcError(err: RtcError) {
    }

    fun getCurrentRoomId(): Long? {
        // Null when no channel is joined, which makes seat snapshots, kicks and invites be
        // dropped.
        return ctx.roomService.getJoinController().getCurrentChannelId()
    }

    override fun onMicModeChanged(
        mode: RoomMicMode,
        layout: RoomMicMode,
        micModeInfos: Map<String, RoomMicModeInfo>?
    ) {
        // The info map is stored even when mode and layout are unchanged.
        this.micModeInfos = micModeInfos
        // 麦位模式改变
        if (mode != this.micMode || layout != this.layoutMode) {
            // 房间模式改变
            this.micMode = mode
            this.layoutMode = layout
            // onRoomTypeChanged is dispatched only when the derived type differs. Example: a
            // layout change that leaves micMode the same dispatches only onMicModeChanged.
            val newRoomType = this.getRoomType()
            if (this.roomType != newRoomType) {
                this.roomType = newRoomType
                listeners.dispatch {
                    it.onRoomTypeChanged(newRoomType)
                }
            }

            listeners.dispatch {
                it.onMicModeChanged(mode, layout)
            }
        }
    }

    /**
     * Created on first use; onRoomLeave evicts all its entries.
     */
    private val inviteHistoryCache by lazy {
        InviteHistoryCacheProvider()
    }

    /**
     * Looked up once on first use and then reused for owner uid and user caching.
     */
    private val memberController by lazy {
        ctx.roomService.getMemberController()
    }

}
