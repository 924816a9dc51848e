/*
 * Returns the host activity's view-model store, making view models live as long as the activity.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore3(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if no activity is attached.
        return fragment.requireActivity().viewModelStore
    }
}
