/*
 * Builds the activity and game views for a dynamic layer, along with their wrap-content
 * LinearLayoutCompat layout parameters, chosen by view id. Both methods switch on the same two
 * ids, which are the contents of ChatRoomViewIds.activityGameViewIds. An id added to one switch
 * must also be added to the other, or that call throws its not-defined error.
 */
package com.lanlatix.weparty.room.chatroom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerViewNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.RoomActivityView
import com.lanlatix.weparty.room.game.RoomGameView

class ActivityGameLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {
    /**
     * The cast is unchecked. If the caller asks for a V that the created view is not an instance
     * of, the ClassCastException only appears where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V = createLayerView(viewId, context) as V

    private fun createLayerView(viewId: Int, context: Context): View {
        return when (viewId) {
            R.id.id_chat_room_activity_view -> RoomActivityView(context)
            R.id.id_chat_room_game_view -> RoomGameView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        }
    }

    override fun createLayoutParams(viewId: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (viewId) {
            R.id.id_chat_room_activity_view -> LinearLayoutCompat.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            R.id.id_chat_room_game_view -> LinearLayoutCompat.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
