/*
 * Returns a new FamilyViewModelFactory each time it is invoked, for view models created through
 * this provider.
 */
package com.lanlatix.weparty.family.create.comp

import androidx.lifecycle.ViewModelProvider

import family.factory.FamilyViewModelFactory as FamilyInfoViewModelFactory

internal object ModeViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = FamilyInfoViewModelFactory()
}
