/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.Fragment

class FragmentProvider1(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
