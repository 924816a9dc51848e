package com.lanlatix.weparty.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.country.CountryViewModel
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel

/**
 * Builds the profile feature's view models. Checks run in order and the first match wins.
 */
class ProfileViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: BaseViewModel
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            viewModel = ProfileViewModel()
        } else if (modelClass.isAssignableFrom(UserTagsViewModel::class.java)) {
            viewModel = UserTagsViewModel()
        } else if (modelClass.isAssignableFrom(UserDecorViewModel::class.java)) {
            viewModel = UserDecorViewModel()
        } else if (modelClass.isAssignableFrom(CountryViewModel::class.java)) {
            // The country picker's and ProfileService.observeUserInfo's view model.
            viewModel = CountryViewModel()
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
