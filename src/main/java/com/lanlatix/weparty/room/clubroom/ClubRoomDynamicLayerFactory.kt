/*
 * Supplies the club room's overlay layers through the same ViewFactory pair: createView goes
 * through createLayerView to build a new view for an id, and createLayoutParams builds new
 * ConstraintLayout constraints for it. The view branch knows twelve ids. The params branch knows
 * fourteen, adding id_chat_room_task_view and id_chat_room_betting_pk_view. An id missing from a
 * branch throws that branch's error named by the id's resource name. No state is kept between
 * calls.
 */
package com.lanlatix.weparty.room.clubroom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayerViewNotDefineError
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout
import com.lanlatix.weparty.room.widget.EdgeFlashEffectView
import com.opensource.svgaplayer.WenextSvgaView

/**
 * Has no fields, so results depend only on the id and context passed in.
 */
class ClubRoomDynamicLayerFactory : ViewFactory<ConstraintLayout.LayoutParams> {
    /**
     * V is erased, so the cast itself never fails here. A wrong requested type surfaces as
     * ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V = createLayerView(viewId, context) as V

    /**
     * Each call returns a new unattached view. EffectView serves four ids and
     * FragmentContainerView three, so callers tell layers apart by id.
     */
    private fun createLayerView(viewId: Int, context: Context): View = when (viewId) {
        R.id.id_chat_room_gift_effect_view -> EffectView(context)
        R.id.id_chat_room_gift_banner_view -> EffectView(context)
        R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
        R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
        R.id.id_chat_room_car_effect_view -> EffectView(context)
        R.id.id_chat_room_reward_view -> EffectView(context)
        // Headline, room PK and treasure gift get empty containers, and the fragment each hosts
        // has to be added to it separately.
        R.id.id_chat_room_headline_view -> FragmentContainerView(context)
        R.id.id_chat_room_room_pk_view -> FragmentContainerView(context)
        R.id.id_chat_room_room_pk_anim_view -> WenextSvgaView(context)
        R.id.id_chat_room_treasure_gift_view -> FragmentContainerView(context)
        R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
        R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
        else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
    }

    /**
     * MATCH_CONSTRAINT with opposite edges on the parent stretches a layer along that axis. Tied
     * on all four sides, the gift effect, falling, car and both edge-flash layers cover the whole
     * parent.
     */
    override fun createLayoutParams(viewId: Int, context: Context): ConstraintLayout.LayoutParams = when (viewId) {
        R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // The banner is a fixed 36dp strip starting 9dp from the parent top and ending at 45dp.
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
        // The notice layer spans from the bottom of top_bar_layout to the top of
        // bottom_operate_fragment, which must share this ConstraintLayout parent.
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
        // The reward strip is also 36dp but starts 52dp down, below the banner's 45dp bottom edge.
        R.id.id_chat_room_reward_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 36.dp).apply {
            topMargin = 52.dp
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // The height wraps the hosted fragment, and the top is held 32dp below the parent top.
        R.id.id_chat_room_headline_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 32.dp
        }
        // The top hangs from the bottom of mic_seat_fragment with a negative margin, so the
        // requested top sits 20dp above that edge.
        R.id.id_chat_room_room_pk_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = (-20).dp
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = R.id.mic_seat_fragment
        }
        // At 220dp by 100dp and centred vertically, a 0.4 horizontal bias on a 400dp parent leaves
        // 180dp spare, split 72dp on the start side and 108dp on the end.
        R.id.id_chat_room_room_pk_anim_view -> ConstraintLayout.LayoutParams(220.dp, 100.dp).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            horizontalBias = 0.4f
        }
        // The width is the parent's minus the 12dp start and 80dp end margins, for example 360 −
        // 92 = 268dp. The height wraps content, placed between the bottom of mic_seat_fragment and
        // the top of chat_message_fragment, with a 5dp top margin.
        R.id.id_chat_room_task_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = 12.dp
            marginEnd = 80.dp
            topMargin = 5.dp
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = R.id.chat_message_fragment
            topToBottom = R.id.mic_seat_fragment
        }
        // The width wraps content but constrainedWidth caps it at the span between the parent
        // edges. The top lines up with the top of chat_message_fragment.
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
        // The layer is full width and a fixed 460dp tall, laid out upward from the parent bottom
        // with no top constraint.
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
