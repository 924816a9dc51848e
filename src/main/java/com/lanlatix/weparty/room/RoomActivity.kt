/*
 * Hosts the room screen: it shows a chat or club fragment chosen by the room type, reacts to
 * kick-outs and join/leave state from its view models, and turns the back key into a close-tip
 * dialog. Every leave path ends in leaveRoomWithStats, which reports close and in-room duration
 * only when a join time is recorded, then asks flowViewModel to leave and finishes. Permission
 * prompts for bluetooth connect and record audio run one at a time through a queue. Each queued
 * block gets a callback that it must call when done; that callback clears the busy flag and starts
 * the next block.
 */
package com.lanlatix.weparty.room

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.view.KeyEvent
import androidx.activity.viewModels
import databinding.ActivityRoomBinding
import applog.Logger
import resource.ResourceUtils as StringResourceUtils
import app.listener.ResetListener
import app.room.leave.LeaveRoomListener
import toast.ToastUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.debug.DebugPanelDefaults
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.permission.requestRecordAudio
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.clubroom.ClubRoomFragment
import com.lanlatix.weparty.room.data.RoomKickOutReason
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.weparty.room.minimize.manager.minimizeRoomManager
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.stat.RoomRoomStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomFlowViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import java.util.LinkedList

class RoomActivity : BaseActivity(), LeaveRoomListener {

    init {
        // Registered in init so the listener is in place before the context becomes available
        // during creation.
        addOnContextAvailableListener(RoomActivityContextListener(this))
    }

    /**
     * Inflated on first access, which is setContentView in initViews; NONE is enough because only
     * the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRoomBinding.inflate(layoutInflater) }

    /**
     * Null until the first inflate; its roomType is compared in inflateRoomFragment to avoid
     * replacing a fragment of the same type.
     */
    private var roomFragment: BaseRoomFragment? = null

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val flowViewModel by viewModels<RoomFlowViewModel> { RoomViewModelFactory() }
    private val seatViewModel by viewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    // 防弹之用，不要一次性弹出两个权限申请
    private var permissionRequesting = false
    /**
     * Each entry receives a "done" callback and must call it once its prompt ends, otherwise
     * permissionRequesting stays true and later entries never run.
     */
    private val permissionQueue = LinkedList<(() -> Unit) -> Unit>()

    /**
     * The same instance is added in onPreCreate and removed in onDestroy, so it must stay one
     * field rather than a new object per call.
     */
    private val debugProvider = RoomActivityProvider()

    /**
     * Called for the back key with INITIATIVE; it only shows the close-tip dialog, and the two
     * dialog callbacks decide between minimizing and really leaving.
     */
    override fun onLeaveRoomSucceeded(reason: LeaveRoomReason) {
        val resetListener = object : ResetListener {
            override fun onReset() {
                // Finish happens only when the fragment reports true; the elvis branch runs when
                // the safe call yields null, for example with no fragment yet, so the activity
                // still closes.
                roomFragment?.onRoomMinimize {
                    if (it) {
                        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.CLOSE_ROOM, RoomBaseStatEvent.Result.OPEN)
                        finish()
                    }
                } ?: run {
                    RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.CLOSE_ROOM, RoomBaseStatEvent.Result.OPEN)
                    finish()
                }
            }

            override fun onResetCompleted() {
                // On true, or with no fragment, the original reason is passed on to
                // onLeaveRoomFailed, which leaves with stats.
                roomFragment?.onRoomClose {
                    if (it) {
                        onLeaveRoomFailed(reason)
                    }
                } ?: onLeaveRoomFailed(reason)
            }
        }

        val dialog = RoomCloseTipDialog()
        dialog.closeRoomActionListener = resetListener
        dialog.show(supportFragmentManager)
    }

    override fun observeViewModel() {
        //被踢出房间后
        memberViewModel.kickReasonLiveData.observe(this) {
            // The live data carries the raw reason value, so it is compared with
            // KickInvisibleByLockRoom.value; every other value gets the generic kick text.
            val text = if (it == RoomKickOutReason.KickInvisibleByLockRoom.value) {
                StringResourceUtils.getString(R.string.room_lock_room_kick_tip)
            } else {
                StringResourceUtils.getString(R.string.room_kick_out_tip)
            }
            showKickOutDialog(text)
        }
        //加入离开房间
        flowViewModel.stateLiveData.observe(this) { info ->
            when (info.second) {
                RoomState.ROOM_IN -> {
                    // The type is read again from the room service, not from info;
                    // inflateRoomFragment returns early if it is unchanged.
                    inflateRoomFragment(getRoomService().getRoomState().roomType)
                    //关闭rejoin弹窗
                    val dialog = supportFragmentManager.findFragmentByTag("RejoinTipDialog") as? CommonDialog
                    dialog?.dismiss()
                }

                RoomState.ROOM_LEAVE -> {
                    // Leaves without the leaveUI flag are ignored here and keep the activity open.
                    if (info.third.leaveUI) {
                        ToastUtils.showToast(R.string.room_leave, 0)
                        finish()
                    }
                }

                else -> {}
            }
        }

        // A user who is already seated when observers are set up gets one audio request at once;
        // micSeatLiveData then queues another request for each non-null update, and the queue
        // keeps them from overlapping.
        if (seatViewModel.getSeatController().findUserMicIndex(ProfileModule.getSelfUid()) != MicIndex.MIC_OFF) {
            enqueuePermission { requestRecordAudioPermission(it) }
        }
        seatViewModel.micSeatLiveData.observe(this) { info ->
            if (info != null) enqueuePermission { requestRecordAudioPermission(it) }
        }

        //房间类型
        attrViewModel.roomTypeData.observe(this) {
            inflateRoomFragment(it)
        }
    }

    fun showKickOutDialog(message: String) {
        // The confirm lambda leaves with KICK_OUT; the tag lets the fragment manager find this
        // dialog later.
        CommonDialog.createDialog(
            null, null, message, 17, null,
            { leaveRoomWithStats(LeaveRoomReason.KICK_OUT) },
            true, null, null, false, false, null, false, null, true,
            CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
        ).show(supportFragmentManager, "KickedOutTipDialog")
    }

    override fun initViews() {
        Logger.debug(TAG, "RoomActivity initViews")
        setContentView(binding.root)
        inflateRoomFragment(getRoomService().getRoomState().roomType)
    }

    override fun onPreCreate() {
        // Injection runs before views are set up, so routed extras are in place for initViews.
        Router.inject(this)
        DebugPanelDefaults.addProvider(debugProvider)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so share flows started from this screen get their callbacks.
        shareManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugPanelDefaults.removeProvider(debugProvider)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default finish does not run and the dialog
        // decides instead.
        return if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            onLeaveRoomSucceeded(LeaveRoomReason.INITIATIVE)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onStart() {
        super.onStart()
        val roomId = getRoomService().getRoomState().roomId
        // A null or 0 room id means no room is active, so the activity closes on every start in
        // that state.
        if (roomId == null || roomId == 0L) {
            Logger.info("tag_room", "RoomActivity onStart, roomId is 0, finish()", null)
            finish()
        }
    }

    /**
     * 已加入房间时上报关闭房间和在房时长，然后离开房间
     */
    private fun leaveRoomWithStats(reason: LeaveRoomReason) {
        // The minimized room view is hidden first because this path leaves the room rather than
        // minimizing it.
        minimizeRoomManager.hideMinimizedRoomView()

        val roomInfo = getRoomService().getRoomState().getRoomInfo()
        val joinedRoomTime = roomInfo?.joinedRoomTime ?: 0L
        // A missing room info or a join time of 0 means the room was never joined, so both stat
        // events are skipped.
        val hasJoinedRoom = joinedRoomTime > 0

        if (hasJoinedRoom) {
            val roomId = roomInfo?.roomId
            val ownerId = roomInfo?.ownerUid

            val now = SystemClock.elapsedRealtime()
            // The subtraction only makes sense if joinedRoomTime came from the same elapsed clock;
            // for example, 100000 joined and 160000 now gives 60000 ms.
            val inRoomDuration = now - joinedRoomTime

            RoomBaseStatEvent.Reporter.createEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(RoomBaseStatEvent.Btn.CLOSE_ROOM)
                result.set(RoomBaseStatEvent.Result.CLOSE)
                duration.set(inRoomDuration)
            }.report()

            RoomRoomStatEvent(RoomRoomStatEvent.Action.IN_ROOM).apply {
                roomIdParam.set(roomId)
                ownerIdParam.set(ownerId)
                duration.set(inRoomDuration)
            }.report()
        }

        // The leave request and finish run whether or not stats were reported.
        flowViewModel.tryLeaveRoom(reason)
        finish()
    }

    /**
     * 注入房间页
     */
    private fun inflateRoomFragment(roomType: RoomType) {
        // If the current fragment already has this room type, the method returns without change.
        // This keeps repeated calls from initViews, ROOM_IN, room type updates and new intents
        // from stacking duplicate fragments. A change of type replaces the fragment in fl_room.
        if (roomFragment?.roomType == roomType) {
            Logger.info(TAG, "inflateRoomFragment, roomType:$roomType, return for already inflated.", null)
            return
        }

        Logger.info(TAG, "inflateRoomFragment, roomType:$roomType", null)
        // Both when expressions cover CHAT and CLUB with no else branch.
        val fragment = when (roomType) {
            RoomType.CHAT -> ChatRoomFragment()
            RoomType.CLUB -> ClubRoomFragment()
        }
        // Set before the commit so that a second call with the same type returns early even while
        // the transaction is still pending.
        roomFragment = fragment

        val tag = when (roomType) {
            RoomType.CHAT -> "room_fragment"
            RoomType.CLUB -> "club_fragment"
        }

        // replace removes whatever fragment fl_room held; commit runs asynchronously on the main
        // thread.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_room, fragment, tag)
            .commit()
    }

    override fun onNewIntentHook(intent: Intent?) {
        // The fragment is brought in line with the current room type before it receives the new
        // intent.
        inflateRoomFragment(getRoomService().getRoomState().roomType)
        roomFragment?.handleNewIntent(intent)
    }

    override fun onLeaveRoomFailed(reason: LeaveRoomReason) {
        // Also reached from the dialog's onResetCompleted path, so both lead to the same stats and
        // leave.
        leaveRoomWithStats(reason)
    }

    /**
     * Bluetooth is added straight to the queue, so it waits behind any audio request queued
     * earlier from observeViewModel.
     */
    override fun onPostInit() {
        // 请求蓝牙权限
        permissionQueue.add { requestNextPermission ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Below Android 12 the runtime BLUETOOTH_CONNECT grant does not apply, so the
                // queue just moves on.
                requestNextPermission()
            } else {
                // The stored count is passed to the retry helper and raised by one after each
                // prompt that is not forbidden.
                val oldTime = RoomLocalService.bluetoothConnectPermissionTipCount
                PermissionUtils.requestPermissionWithRetry(
                    this,
                    BLUETOOTH_CONNECT,
                    StringResourceUtils.getString(R.string.room_bluetooth_connect_permission_tip),
                    oldTime
                ) { granted, isForbidden ->
                    if (!isForbidden) {
                        RoomLocalService.bluetoothConnectPermissionTipCount = oldTime + 1
                    }
                    requestNextPermission()
                }
            }
        }
        // Starts the queue only when idle; otherwise the running block's callback reaches this
        // entry.
        if (!permissionRequesting) {
            permissionQueue.poll()?.run {
                permissionRequesting = true
                invoke(::requestNextPermission)
            }
        }
    }

    /**
     * Public entry point for any caller that needs a permission prompt; it starts at once when
     * nothing is running.
     */
    fun enqueuePermission(block: (() -> Unit) -> Unit) {
        permissionQueue.add(block)
        if (!permissionRequesting) {
            permissionQueue.poll()?.run {
                permissionRequesting = true
                invoke(::requestNextPermission)
            }
        }
    }

    private fun requestNextPermission() {
        // The flag is cleared first, so with an empty queue it stays false and the next enqueue
        // starts immediately.
        permissionRequesting = false
        permissionQueue.poll()?.run {
            permissionRequesting = true
            invoke(::requestNextPermission)
        }
    }

    private fun requestRecordAudioPermission(onFinished: () -> Unit) {
        val oldTime = RoomLocalService.recordAudioPermissionTipCount
        // The callback reports granted, noAsk and recordAllowed.
        requestRecordAudio(
            this,
            StringResourceUtils.getString(R.string.room_record_audio_permission_tip),
            oldTime
        ) { granted, noAsk, recordAllowed ->
            if (!noAsk) {
                // When the prompt could still be shown, the mic state is refreshed and the tip
                // count is raised.
                getRoomService().getMicController().refreshMicState()
                RoomLocalService.recordAudioPermissionTipCount = oldTime + 1
            }
            if (!granted) {
                // A denial mutes the mic with a reason naming the missing permission.
                getRoomService().getMicController().setMute(true, MicMuteReason.RECORD_PERMISSION_DENIED)
            } else {
                // When granted, the mic state is refreshed only if recording is allowed and the
                // media service has joined.
                if (recordAllowed && App.instance.mediaService.isJoined()) {
                    getRoomService().getMicController().refreshMicState()
                }
            }
            // Called on every path, so the queue always advances after an audio prompt.
            onFinished()
        }
    }

    class RoomActivityProvider

    companion object {
        private const val TAG = "RoomActivity"

        const val DEFAULT_INDEX = 0
    }
}
