/*
 * Returns the captured fragment itself on each invocation, with no lookup or copy.
 */
package com.lanlatix.weparty.room.ludo

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LudoRoomFragmentViewModelsDefault6(
    @JvmField val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
