/*
 * Seat view base that pushes gender and couple-type updates to each decor getDecorsByApi returns
 * for those interfaces, and resets both to null whenever the seat info changes or the seat is
 * cleared. Subclasses extend initLayers, which adds the CP and intimacy effect decors first.
 */
package com.lanlatix.weparty.room.micseat.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.micseat.BaseRoomSeatView
import com.lanlatix.weparty.room.micseat.decor.CoupleSeatView
import com.lanlatix.weparty.room.micseat.decor.CpEffectDecorView
import com.lanlatix.weparty.room.micseat.decor.GenderDecorCallback
import com.lanlatix.weparty.room.micseat.decor.IntimacyEffectDecorView
import room.notify.MicSeatInfo

open class BaseDefaultSeatView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseRoomSeatView(context, attrs, defStyleAttr), GenderDecorCallback, CoupleSeatView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The parent update runs first, then gender and couple type are nulled so decors showing the
     * previous occupant's values do not carry over.
     */
    override fun onMicSeatChanged(oldInfo: MicSeatInfo?, newInfo: MicSeatInfo?) {
        super.onMicSeatChanged(oldInfo, newInfo)
        setGender(null, null)
        setCoupleType(null)
    }

    override fun clearSeat() {
        super.clearSeat()
        setGender(null, null)
        setCoupleType(null)
    }

    /**
     * Final, so subclasses cannot skip the fan-out; if getDecorsByApi returns null, no decor is
     * updated.
     */
    final override fun setCoupleType(type: CoupleType?) {
        getDecorsByApi(CoupleSeatView::class.java)?.forEach {
            it.setCoupleType(type)
        }
    }

    final override fun setGender(integer: Int?, gender: Gender?) {
        getDecorsByApi(GenderDecorCallback::class.java)?.forEach {
            it.setGender(integer, gender)
        }
    }

    override fun initLayers() {
        super.initLayers()
        addDecor(CpEffectDecorView(dynamicLayers))
        addDecor(IntimacyEffectDecorView(dynamicLayers))
    }
}
