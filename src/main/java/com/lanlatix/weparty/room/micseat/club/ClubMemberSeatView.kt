/*
 * A seat view for club members that registers a fixed set of decor layers on the default seat and
 * sizes its height from the base size. initLayers adds each decor on the shared dynamicLayers in a
 * set order, and setSeatIndex reaches the seat-number decors through getDecorsByApi.
 */
package com.lanlatix.weparty.room.micseat.club

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.decor.AvatarDecorView
import com.lanlatix.weparty.room.micseat.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.micseat.decor.CpEffectDecorView
import com.lanlatix.weparty.room.micseat.decor.EmotionDecorView
import com.lanlatix.weparty.room.micseat.decor.IntimacyEffectDecorView
import com.lanlatix.weparty.room.micseat.decor.MuteDecorView
import com.lanlatix.weparty.room.micseat.decor.NameDecorView
import com.lanlatix.weparty.room.micseat.decor.SeatNumberView
import com.lanlatix.weparty.room.micseat.decor.SeatDefaultDecorView
import com.lanlatix.weparty.room.micseat.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.micseat.defaults.BaseDefaultSeatView

class ClubMemberSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {
    override fun initLayers() {
        addDecor(EmotionDecorView(dynamicLayers))
        addDecor(SpeakingRippleDecorView(dynamicLayers))
        addDecor(AvatarDecorView(dynamicLayers, 0.35f))
        addDecor(AvatarFrameDecorView(dynamicLayers))
        addDecor(MuteDecorView(dynamicLayers))
        addDecor(CpEffectDecorView(dynamicLayers))
        addDecor(IntimacyEffectDecorView(dynamicLayers))
        addDecor(SeatDefaultDecorView(R.id.id_mic_seat_bg_decor, dynamicLayers))
        addDecor(NameDecorView(ScreenUtil.dpToPx(12), dynamicLayers))
    }

    /**
     * Height is 2.17 times the base size, truncated to an Int; a base size of 100 px gives 217.
     */
    override fun getTotalHeight(): Int = (getBaseSize() * 2.17f).toInt()

    /**
     * Ignores the given index and passes null to every decor exposing SeatNumberView; when
     * getDecorsByApi returns null, nothing is called.
     */
    override fun setSeatIndex(seatIndex: Int?) {
        getDecorsByApi(SeatNumberView::class.java)?.forEach { it.setSeatIndex(null) }
    }
}
