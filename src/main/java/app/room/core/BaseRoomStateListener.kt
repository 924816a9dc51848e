/*
 * Base for room modules that keeps the module's listeners, runs its coroutines on the given serial
 * Handler, and maps room and channel state transitions to hook methods. Subclasses override
 * onRoomIn, onRoomLeave and onChannelIn. The two state-change methods are @CallSuper, and an
 * override that skips super stops these hooks from firing.
 */
package app.room.core

import android.os.Handler
import androidx.annotation.CallSuper
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import room.listener.BaseRoomListener
import app.network.response.ApiResponse
import app.room.FlowStateInfo

/**
 * 房间模块基类：管理监听器，协程运行在串行 Handler 上，
 * 并在房间/Channel 状态变更时分发到对应回调。
 */
abstract class BaseRoomStateListener<L : BaseRoomListener>(
    ctx: ApiResponse,
    protected val serialHandler: Handler
) :
    RoomStateListener<L>, CoroutineScope {

    /**
     * Coroutines launched in this scope run on the Handler's looper thread. SupervisorJob keeps
     * one failing child from cancelling the scope or the other children.
     */
    final override val coroutineContext: CoroutineContext =
        serialHandler.asCoroutineDispatcher() + SupervisorJob()

    protected val listeners = SynchronizedList<L>()
    protected val isLoading = AtomicBoolean(false)


    /**
     * Final, so subclasses can't change how listeners are registered.
     */
    final override fun addListener(listener: L) {
        listeners.add(listener)
    }

    final override fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    @CallSuper
    override fun onRoomStateChanged(
        from: RoomState,
        to: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only the target state is used and from is ignored. States other than ROOM_IN and
        // ROOM_LEAVE fall to the empty branch.
        when (to) {
            RoomState.ROOM_IN -> {
                onRoomIn(flowStateInfo)
            }

            RoomState.ROOM_LEAVE -> {
                onRoomLeave(flowStateInfo)
            }

            else -> {}
        }
    }

    @CallSuper
    override fun onChannelStateChanged(
        from: ChannelState,
        to: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        when (to) {
            ChannelState.CHANNEL_IN -> {
                onChannelIn(flowStateInfo)
            }

            // Leaving a channel reaches no hook, so subclasses can't react to it through this
            // base.
            ChannelState.CHANNEL_LEAVE -> {
            }

            else -> {}
        }
    }

    open fun onRoomIn(flowStateInfo: FlowStateInfo) {
    }

    open fun onRoomLeave(flowStateInfo: FlowStateInfo) {
    }

    open fun onChannelIn(flowStateInfo: FlowStateInfo) {
    }

    /**
     * Empty here, but subclasses that override it must still call super.
     */
    @CallSuper
    open fun onRelease() {

    }
}
