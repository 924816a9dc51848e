/*
 * Supplies the single task view of its layer and its layout parameters; that view's id is the only
 * one in ChatRoomViewIds.taskViewIds. Both methods throw the not-defined errors for every other
 * id, naming the id's resource in the message.
 */
package com.lanlatix.weparty.room.chatroom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerViewNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomtask.RoomTaskView

class TaskViewLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V = createLayerView(viewId, context) as V

    private fun createLayerView(viewId: Int, context: Context): View {
        return when (viewId) {
            R.id.id_chat_room_task_view -> RoomTaskView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        }
    }

    override fun createLayoutParams(viewId: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (viewId) {
            // Fills the parent's width minus the margins, 12 dp at the start and 80 dp at the end,
            // so a 360 dp wide parent leaves the view 268 dp. The start and end margins follow
            // layout direction, so in right-to-left layouts the 80 dp gap falls on the left.
            R.id.id_chat_room_task_view -> LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                marginStart = ScreenUtil.dpToPx(12)
                marginEnd = ScreenUtil.dpToPx(80)
                topMargin = ScreenUtil.dpToPx(5)
            }

            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
