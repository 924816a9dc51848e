/*
 * Listener callback that delivers the enable-change-region flag captured at construction to the
 * ProfileListener it receives.
 */
package com.lanlatix.weparty.profile.manager

import listener.ProfileListener

class ProfileManagerNotifyEnableChangeRegionChanged1 internal constructor(private val enableChangeRegion: Boolean) : Function1<ProfileListener, Unit> {
    override fun invoke(it: ProfileListener) {
        it.onEnableChangeRegionChanged(enableChangeRegion)
    }
}
