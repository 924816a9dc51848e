/*
 * Fills a LudoGameInviteFragment's micIndex from the "extra_mic_seat_index" argument; with no
 * arguments bundle the field keeps its current value.
 */
package com.lanlatix.weparty.room.ludo.match

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.room.sdk.data.MicIndex

class LudoGameInviteFragment_IBinder : RouterInjector {
    // Restores the mic seat index from the fragment arguments, if any.
    override fun inject(target: Any) {
        // Any other target type throws ClassCastException.
        val ludoGameInviteFragment = target as LudoGameInviteFragment
        var micIndex: MicIndex? = null
        if (ludoGameInviteFragment.arguments == null) {
            micIndex = ludoGameInviteFragment.micIndex
        } else {
            // A missing key or a non-MicIndex value sets micIndex to null, erasing any earlier
            // value.
            val serializable = ludoGameInviteFragment.arguments?.getSerializable("extra_mic_seat_index")
            if (serializable is MicIndex) {
                micIndex = serializable
            }
        }
        ludoGameInviteFragment.micIndex = micIndex
    }
}
