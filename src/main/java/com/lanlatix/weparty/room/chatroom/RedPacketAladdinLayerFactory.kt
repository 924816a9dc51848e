/*
 * Builds the red packet animation view and the Aladdin task view for their layer, giving each a
 * fixed square size in dp converted to pixels. Both ids come from
 * ChatRoomViewIds.aladdinRedPacketViewIds. createLayerView and createLayoutParams must cover the
 * same ids, and any other id throws.
 */
package com.lanlatix.weparty.room.chatroom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerViewNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomtask.AladdinView
import com.opensource.svgaplayer.WenextSvgaView

class RedPacketAladdinLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V = createLayerView(viewId, context) as V

    private fun createLayerView(viewId: Int, context: Context): View {
        return when (viewId) {
            R.id.id_chat_room_red_packet_view -> WenextSvgaView(context)
            R.id.id_chat_room_task_aladdin_view -> AladdinView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        }
    }

    override fun createLayoutParams(viewId: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (viewId) {
            // Sized 68 by 68 dp. The -24 dp top margin pulls the view 24 dp up into the space of
            // whatever sits above it in the linear layout.
            R.id.id_chat_room_red_packet_view -> LinearLayoutCompat.LayoutParams(ScreenUtil.dpToPx(68f), ScreenUtil.dpToPx(68f)).apply {
                topMargin = ScreenUtil.dpToPx(-24)
            }
            // At 67.5 dp square, this view is half a dp narrower and shorter than the red packet,
            // with the same 24 dp upward shift.
            R.id.id_chat_room_task_aladdin_view -> LinearLayoutCompat.LayoutParams(ScreenUtil.dpToPx(67.5f), ScreenUtil.dpToPx(67.5f)).apply {
                topMargin = ScreenUtil.dpToPx(-24)
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
