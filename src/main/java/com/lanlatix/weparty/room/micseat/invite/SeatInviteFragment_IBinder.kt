/*
 * Router injector that fills SeatInviteFragment.micIndex from its argument bundle.
 */
package com.lanlatix.weparty.room.micseat.invite

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.room.sdk.data.MicIndex

class SeatInviteFragment_IBinder :RouterInjector {

    override fun inject(target: Any) {
        val targetFragment = target as SeatInviteFragment

        // With no bundle, the field keeps its current value. With a bundle, a missing or
        // non-MicIndex extra sets it to null.
        targetFragment.micIndex = if (targetFragment.arguments == null) targetFragment.micIndex
        else targetFragment.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex

    }
}
