/*
 * Each invocation returns the same fragment captured at construction, with no lookup or copying.
 */
package com.lanlatix.weparty.room.ludo

import androidx.fragment.app.Fragment

class LudoRoomViewModelsDefault1(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
