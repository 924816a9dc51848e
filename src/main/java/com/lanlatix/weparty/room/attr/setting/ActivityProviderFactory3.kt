/*
 * Returns the host activity's default view-model factory, so a fragment can build activity-scoped
 * view models.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityProviderFactory3(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws while the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
