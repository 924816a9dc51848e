/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.lanlatix.weparty.room.member

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }

}
