/*
 * Creates the small widgets of the mini view layer (music, activity timer, charm PK and rank
 * entrance) and gives each one wrap-content SpreadLinearLayout parameters. Both methods switch on
 * the same four ids, the contents of ChatRoomViewIds.miniViewIds. Any other id throws the matching
 * not-defined error, whose message is built from the id's resource name.
 */
package com.lanlatix.weparty.room.chatroom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerViewNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.commonui.widget.SpreadLinearLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.ActivityTimerView
import com.lanlatix.weparty.room.miccharmpk.MicBelteRexView
import com.lanlatix.weparty.room.music.MusicView
import com.lanlatix.weparty.room.rank.comp.RankEntranceView

class MiniViewLayerFactory : ViewFactory<SpreadLinearLayout.LayoutParams> {
    /**
     * Because the cast to V is unchecked, requesting a type that does not match the view built for
     * that id fails later, at the caller, rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V = createLayerView(viewId, context) as V

    private fun createLayerView(viewId: Int, context: Context): View {
        return when (viewId) {
            R.id.id_chat_room_music_view -> MusicView(context)
            R.id.id_chat_room_activity_timer_view -> ActivityTimerView(context)
            R.id.id_chat_room_mic_charm_pk_view -> MicBelteRexView(context)
            R.id.id_chat_room_rank_entrance_view -> RankEntranceView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        }
    }

    /**
     * Every branch yields identical wrap-content parameters. Each id is still listed so that an
     * unknown id is rejected here as well as in createLayerView.
     */
    override fun createLayoutParams(viewId: Int, context: Context): SpreadLinearLayout.LayoutParams {
        return when (viewId) {
            R.id.id_chat_room_music_view -> SpreadLinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            R.id.id_chat_room_activity_timer_view -> SpreadLinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            R.id.id_chat_room_mic_charm_pk_view -> SpreadLinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            R.id.id_chat_room_rank_entrance_view -> SpreadLinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
