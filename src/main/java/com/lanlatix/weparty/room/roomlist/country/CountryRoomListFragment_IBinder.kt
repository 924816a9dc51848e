/*
 * Fills the fragment's countryCode from the "extra_country_code" argument when arguments exist,
 * and otherwise leaves the field as it was.
 */
package com.lanlatix.weparty.room.roomlist.country

import com.lanlatix.frame.router.RouterInjector

class CountryRoomListFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // Any target that is not this fragment type makes the cast throw.
        val targetRef = target as CountryRoomListFragment
        if (targetRef.arguments == null) {
            targetRef.countryCode = targetRef.countryCode
        } else {
            targetRef.countryCode = targetRef.arguments?.getString("extra_country_code")
        }
    }
}
