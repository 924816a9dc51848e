/*
 * Singleton factory supplier that builds a new ProfileViewModelFactory each time it is invoked.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory

internal object MeFragmentProfileViewModel2: () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ProfileViewModelFactory()
}
