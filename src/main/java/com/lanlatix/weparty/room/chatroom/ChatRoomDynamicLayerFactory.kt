/*
 * Builds the chat room's overlay layers, each a new view paired with new ConstraintLayout
 * constraints, both picked by resource id. A caller of the ViewFactory contract asks createView
 * for an id, which goes through createLayerView to a fresh unattached view, and asks
 * createLayoutParams for the same id to learn where that view sits. The two when blocks cover the
 * same fourteen ids, so an id accepted by one is accepted by the other. Neither method keeps
 * state, so every call returns new objects. An unknown id throws an error carrying its resource
 * name.
 */
package com.lanlatix.weparty.room.chatroom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerViewNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.norvovo.widget.RoomNorvoVoDragView
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout
import com.lanlatix.weparty.room.widget.EdgeFlashEffectView
import com.opensource.svgaplayer.WenextSvgaView

/**
 * Holds no fields, so each result depends only on viewId and context.
 */
class ChatRoomDynamicLayerFactory : ViewFactory<ConstraintLayout.LayoutParams> {
    /**
     * The cast to V is unchecked and erased at run time, so asking for a type other than the one
     * built for that id fails with ClassCastException where the caller uses the result, not inside
     * this method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V = createLayerView(viewId, context) as V

    /**
     * Each branch builds a new view from a Context alone, with size and position left to
     * createLayoutParams. Several ids share a class, for example four map to EffectView and three
     * to FragmentContainerView, so the id, not the class, tells the layers apart.
     */
    private fun createLayerView(viewId: Int, context: Context): View = when (viewId) {
        R.id.id_chat_room_gift_effect_view -> EffectView(context)
        R.id.id_chat_room_gift_banner_view -> EffectView(context)
        R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
        R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
        R.id.id_chat_room_car_effect_view -> EffectView(context)
        R.id.id_chat_room_reward_view -> EffectView(context)
        R.id.id_chat_room_headline_view -> FragmentContainerView(context)
        // WeAnimView gets null as its attribute set because it is made in code, with no XML
        // attributes to read.
        R.id.id_chat_room_enter_effect_view -> WeAnimView(context, null)
        R.id.id_chat_room_room_pk_view -> FragmentContainerView(context)
        R.id.id_chat_room_room_pk_anim_view -> WenextSvgaView(context)
        R.id.id_chat_room_treasure_gift_view -> FragmentContainerView(context)
        R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
        R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
        R.id.id_chat_room_betting_pk_view -> RoomNorvoVoDragView(context)
        else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
    }

    /**
     * In these params MATCH_CONSTRAINT (0) with startToStart and endToEnd on the parent stretches
     * a layer to full width. Adding topToTop and bottomToBottom on the parent makes it cover the
     * whole parent, as the gift effect, falling, car, enter and edge-flash layers do.
     */
    override fun createLayoutParams(viewId: Int, context: Context): ConstraintLayout.LayoutParams = when (viewId) {
        R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // This is a full-width strip 36dp tall whose top is 9dp below the parent top. It has no
        // bottom constraint, so the height stays fixed.
        R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 36.dp).apply {
            topMargin = 9.dp
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        R.id.id_chat_room_gift_falling_down_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // This layer fills the band between the bottom of top_bar_layout and the top of
        // bottom_operate_fragment. Those ids must be siblings in the same ConstraintLayout for the
        // constraints to resolve.
        R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToBottom = R.id.top_bar_layout
            bottomToTop = R.id.bottom_operate_fragment
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // This strip has the banner's shape but sits 52dp from the top. The banner spans 9dp to
        // 45dp, so the two strips do not overlap (45 < 52).
        R.id.id_chat_room_reward_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 36.dp).apply {
            topMargin = 52.dp
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // The height follows whatever fragment the container hosts, and its top is pinned 32dp
        // below the parent top.
        R.id.id_chat_room_headline_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 32.dp
        }
        R.id.id_chat_room_enter_effect_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // The top is tied to the bottom of mic_seat_fragment, and the margin is negative, so the
        // requested top lies 20dp above that edge.
        R.id.id_chat_room_room_pk_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = (-20).dp
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = R.id.mic_seat_fragment
        }
        // This layer is fixed at 220dp by 100dp and centred vertically. With horizontalBias 0.4,
        // 40% of the spare width goes on the start side: on a 360dp parent the spare 140dp splits
        // into 56dp before and 84dp after.
        R.id.id_chat_room_room_pk_anim_view -> ConstraintLayout.LayoutParams(220.dp, 100.dp).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            horizontalBias = 0.4f
        }
        // Both sides wrap the content, and constrainedWidth keeps the width within the parent's
        // start and end so wide content cannot overflow them. The top aligns with the top of
        // chat_message_fragment.
        R.id.id_chat_room_betting_pk_view -> ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = R.id.chat_message_fragment
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constrainedWidth = true
            verticalBias = 0f
        }
        // This layer is full width and a fixed 460dp tall, anchored only at the parent bottom, so
        // its height does not shrink with the parent.
        R.id.id_chat_room_treasure_gift_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 460.dp).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        R.id.id_chat_room_car_edge_flash_effect_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        R.id.id_chat_room_gift_flow_light_effect_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
    }
}
