package log.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as sSS5SSSS55_2
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.weparty.App

/**
 * Builds only LogViewModel, using the app-wide log manager, and throws for any other requested
 * class.
 */
class LogViewModelFactory : sSS5SSSS55_2() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LogViewModel::class.java)) {
            // The cast holds because the class check above passed.
            @Suppress("UNCHECKED_CAST")
            return LogViewModel(App.instance.logService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
