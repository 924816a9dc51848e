package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.operation.signinreward.viewmodel.SignInViewModel

/**
 * Builds the daily sign-in's view model (SignInEntryFragment and SignRewardDialog, scoped to their
 * activity); any other class throws IllegalArgumentException. It stands in for the sign-in branch
 * of the operation feature's combined factory (app.vmfactory.ViewModelFactory) until that builds,
 * as RechargeViewModelFactory does for its recharge branch.
 */
class SignInViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(SignInViewModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return SignInViewModel() as T
    }
}
