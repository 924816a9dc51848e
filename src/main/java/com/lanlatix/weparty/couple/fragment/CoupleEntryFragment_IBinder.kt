/*
 * Copies fragment arguments into a CoupleEntryFragment's roomId and picurl, keeping current values
 * for any absent key; the cast throws for any other target.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.RouterInjector

private fun constructCoupleEntryFragmentSupply(target: Any) {
    target as CoupleEntryFragment
    val arguments = target.arguments
    if (arguments != null) {
        // A numeric string extra serves as the fallback for the long extra.
        target.roomId = arguments.getString("extra_roomId")?.toLongOrNull() ?: target.roomId
        // A real long extra wins. Otherwise the string-derived or prior value stays, so a string
        // "42" with no long extra yields 42.
        target.roomId = arguments.getLong("extra_roomId", target.roomId)
    }
    target.picurl = target.arguments?.getString("extra_url") ?: target.picurl
}

class CoupleEntryFragment_IBinder : RouterInjector {

    override fun inject(target: Any) = constructCoupleEntryFragmentSupply(target)

}
