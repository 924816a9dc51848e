package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.operation.brironix.viewmodel.BriroNixViewModel

/**
 * Builds the gift-wish view model (BriroNixDialog); any other class throws
 * IllegalArgumentException. It stands in for the gift-wish branch of the operation feature's
 * combined factory (app.vmfactory.ViewModelFactory) until that builds, as SignInViewModelFactory
 * does for its sign-in branch.
 */
class GiftWishViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(BriroNixViewModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return BriroNixViewModel() as T
    }
}
