/*
 * Supplies a new FamilyViewModelFactory on each call, used when the level-requirement component
 * creates its view model.
 */
package com.lanlatix.weparty.family.create.comp

import androidx.lifecycle.ViewModelProvider

import family.factory.FamilyViewModelFactory as FamilyInfoViewModelFactory

internal object LevelRequirementViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = FamilyInfoViewModelFactory()
}
