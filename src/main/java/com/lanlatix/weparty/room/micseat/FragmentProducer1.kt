/*
 * Returns the captured fragment unchanged every time it is invoked.
 */
package com.lanlatix.weparty.room.micseat

import androidx.fragment.app.Fragment

private class FragmentProducer1(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
