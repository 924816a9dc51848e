/*
 * Keeps monitors keyed by task name. On first access it registers itself as a room listener, and
 * when the room is left it stops and then forgets every monitor.
 */
package room.monitor

import app.room.FlowStateInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.roomtask.taskmonitor.monitor.InMicUserListener
import java.util.concurrent.ConcurrentHashMap
import room.flow.RoomFlowListener

object RoomMonitorHub : RoomFlowListener {

    @JvmField
    val monitors = ConcurrentHashMap<String, InMicUserListener>()

    init {
        RoomModule.addRoomListener(this)
    }

    @JvmStatic
    fun registerMonitor(monitor: InMicUserListener) {
        // A monitor whose task name is already registered replaces the earlier one.
        monitors[monitor.getTaskName()] = monitor
    }

    fun dispatchToMonitors() {
        monitors.forEach { (_, monitor) -> monitor.stopMonitor() }
    }

    override fun onRoomIn(
        roomId: Long,
        flowStateInfo: FlowStateInfo
    ) {
        super.onRoomIn(roomId, flowStateInfo)
    }

    override fun onRoomLeaved(
        roomId: Long,
        flowStateInfo: FlowStateInfo
    ) {
        super.onRoomLeaved(roomId, flowStateInfo)
        dispatchToMonitors()
        // Because the map is cleared after stopping, monitors must register again for the next
        // room.
        monitors.clear()
    }
}
