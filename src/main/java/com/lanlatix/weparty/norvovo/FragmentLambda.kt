/*
 * Wraps a Fragment as a no-argument function that returns the same instance on every call.
 */
package com.lanlatix.weparty.norvovo

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentLambda(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke() = fragment
}
