/*
 * Keeps a floating minimized-room view in step with the app: activity resumes, room flow events
 * and kick-outs each post a show, hide or tip runnable to the UI thread, and those runnables share
 * state through minimizedView. init has to run before any event arrives, because it registers
 * every listener. Leaving from the float reports stay time, leaves the room on a background
 * coroutine and hides the view.
 */
package com.lanlatix.weparty.room.minimize.manager

import android.app.Activity
import android.os.SystemClock
import app.common.base.lazyNone
import app.floatview.FloatViewFactory
import app.room.FlowStateInfo
import app.room.listener2.MemberRoleListener
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.stat.RoomRoomStatEvent
import room.flow.RoomFlowListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MinimizeRoomManager : MinimizeRoomManager2, ActivityLifecycleListener, MemberRoleListener, RoomFlowListener {

    companion object {
        // 可最小化的页面
        private val roomActivityNames = HashSet<String>().apply {
            // If the route is not found, the set stays empty and no resumed activity counts as the
            // room page.
            val clazz = Router.findClass("/room")
            if (clazz != null) {
                add(clazz.name)
            }
        }

    }

    /**
     * Written by the show and hide runnables on the UI thread; null means no float view is
     * attached.
     */
    internal var minimizedView: MinimizedRoomFloatView? = null
    internal val floatViewFactory = FloatViewFactory

    override fun init() {
        // Removing first keeps a repeated init from registering this manager twice.
        RoomModule.removeRoomListener(this)
        RoomModule.addRoomListener(this)
        roomService.getMemberController().removeListener(this)
        roomService.getMemberController().addListener(this)

        AppManager.addCallback(this)
    }

    // 上报停留时长后离开房间
    internal fun handleExitRoom(reason: LeaveRoomReason) {
        MusicModule.clear()
        val roomInfo = roomService.getJoinController().getJoinedRoomInfo()
        // Missing room info or a zero join time skips both stat reports, but the room is still
        // left.
        val joinedRoomTime = roomInfo?.joinedRoomTime ?: 0L
        if (joinedRoomTime > 0L) {
            val roomId = roomInfo?.roomId
            val ownerUid = roomInfo?.ownerUid
            // For example, joinedRoomTime 10000 and elapsedRealtime 70000 give a stay of 60000,
            // sent in both events.
            val stayTime = SystemClock.elapsedRealtime() - joinedRoomTime
            val baseEvent = RoomBaseStatEvent.Reporter.createEvent(CommonEventValue.Action.BTN_CLICK)
            baseEvent.btn.setValue(RoomBaseStatEvent.Btn.CLOSE_ROOM)
            baseEvent.result.setValue(RoomBaseStatEvent.Result.CLOSE)
            baseEvent.duration.setValue(stayTime)
            baseEvent.report()
            val roomEvent = RoomRoomStatEvent(RoomRoomStatEvent.Action.IN_ROOM)
            roomEvent.roomIdParam.setValue(roomId)
            roomEvent.ownerIdParam.setValue(ownerUid)
            roomEvent.duration.setValue(stayTime)
            roomEvent.report()
        }
        // The leave runs off the UI thread, and hiding the view does not wait for it.
        CoroutineScope(Dispatcher.getThreadPoolDispatcher()).launch {
            roomService.getJoinController().leaveRoom(reason, false)
        }
        hideMinimizedRoomView()
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        val roomInfo = roomService.getJoinController().getJoinedRoomInfo()
        val roomId = roomService.getJoinController().getCurrentChannelId()
        // Outside any room, or on the room page itself, the float is removed; any other page, such
        // as returning home while still joined, shows it.
        if (roomInfo == null || roomActivityNames.contains(activity.javaClass.name)) {
            hideMinimizedRoomView()
        } else {
            runOnUiThread(ShowMinimizedViewRunnable(this))
        }

    }

    override fun onMemberRoleChanged(
        before: MemberRoomRole,
        after: MemberRoomRole
    ) {
    }

    override  fun checkAppConfig() {
    }

    override fun onAppStart() {
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        hideMinimizedRoomView()
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        hideMinimizedRoomView()
    }

    /**
     * kickReason is unused; the tip appears only if the float is visible when the runnable runs.
     */
    override fun onKickOutRoom(roomId: Long, kickReason: Long) {
        runOnUiThread(KickOutTipRunnable(this))
    }

    override fun onUserEntered(uid: Long) {
    }

    override fun onUserExited(exitUid: Long) {
    }

    /**
     * runOnUiThread lets callers on any thread hide the view.
     */
    override fun hideMinimizedRoomView() {
        runOnUiThread(HideMinimizedViewRunnable(this))
    }
 
}
