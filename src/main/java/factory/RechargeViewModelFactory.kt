package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargePackageViewModel

/**
 * Builds the first-recharge package's view model (RechargePackageFragment, scoped to its
 * activity); any other class throws IllegalArgumentException.
 */
class RechargeViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(RechargePackageViewModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return RechargePackageViewModel() as T
    }
}
