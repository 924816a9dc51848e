/*
 * Factory that builds the four settings view models through their no-argument constructors. It
 * chooses by the requested class and throws IllegalArgumentException for any other class.
 */
package com.lanlatix.weparty.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.setting.region.viewmodel.OfficialChangeRegionViewModel
import com.lanlatix.weparty.setting.viewmodel.EmailViewModel
import com.lanlatix.weparty.setting.viewmodel.FeedbackViewModel
import com.lanlatix.weparty.setting.viewmodel.SettingViewModel

class SettingViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches when the requested class is a supertype of a listed model.
        // For example, asking for ViewModel itself matches FeedbackViewModel, the first branch, so
        // branch order decides such cases. The result is cast unchecked to T.
        return when {
            modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> {
                FeedbackViewModel()
            }
            modelClass.isAssignableFrom(SettingViewModel::class.java) -> {
                SettingViewModel()
            }
            modelClass.isAssignableFrom(OfficialChangeRegionViewModel::class.java) -> {
                OfficialChangeRegionViewModel()
            }
            modelClass.isAssignableFrom(EmailViewModel::class.java) -> {
                EmailViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
