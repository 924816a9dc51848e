/*
 * Builds LogViewModel with the application's log service and throws IllegalArgumentException for
 * any other requested class.
 */
package log.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.weparty.App

class LogViewModelFactory : NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when a supertype of LogViewModel is requested, since the check runs
        // from modelClass toward LogViewModel.
        if (modelClass.isAssignableFrom(LogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LogViewModel(App.instance.logService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
