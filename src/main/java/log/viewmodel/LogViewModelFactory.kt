package log.viewmodel

import androidx.lifecycle.s5ss55sS_2
import androidx.lifecycle.sSS5SSSS55_2
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.weparty.App

/**
 * Builds only LogViewModel, using the app-wide log manager, and throws for any other requested
 * class.
 */
class LogViewModelFactory : sSS5SSSS55_2() {
    override fun <T : s5ss55sS_2> S5sSss5Ss5(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LogViewModel::class.java)) {
            // The cast holds because the class check above passed.
            @Suppress("UNCHECKED_CAST")
            return LogViewModel(App.getInstance().logManager.value) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
