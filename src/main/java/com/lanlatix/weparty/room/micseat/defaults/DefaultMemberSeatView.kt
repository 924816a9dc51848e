/*
 * Seat view that keeps the base CP and intimacy decors and adds name, diamonds, BriroNix,
 * seat-decoration and avatar-decoration decors on top.
 */
package com.lanlatix.weparty.room.micseat.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.micseat.decor.AvatarDecorationDecorView
import com.lanlatix.weparty.room.micseat.decor.DiamondsDecorView
import com.lanlatix.weparty.room.micseat.decor.BriroNixDecorView
import com.lanlatix.weparty.room.micseat.decor.NameDecorView
import com.lanlatix.weparty.room.micseat.decor.SeatDecorationDecorView

/**
 * 嘉宾麦位
 */
class DefaultMemberSeatView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * super.initLayers runs first, so the base decors are added before these five; this set is the
     * same as the one in DefaultOwnerSeatView.
     */
    override fun initLayers() {
        super.initLayers()
        addDecor(NameDecorView(dynamicLayers))
        addDecor(DiamondsDecorView(dynamicLayers))
        addDecor(BriroNixDecorView(dynamicLayers))
        addDecor(SeatDecorationDecorView(dynamicLayers))
        addDecor(AvatarDecorationDecorView(dynamicLayers))
    }
}
