/*
 * Owner producer that returns the same fragment it was given on every call.
 */
package com.lanlatix.weparty.profile.me

import androidx.fragment.app.Fragment

class MeFragmentViewModelsDefault1(
    private val thisViewModels: Fragment
    ): () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
