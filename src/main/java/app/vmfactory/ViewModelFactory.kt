/*
 * Builds the listed view models through their no-argument constructors for a ViewModelProvider. It
 * picks the first branch whose class can be assigned to the requested type and rejects any other
 * type with IllegalArgumentException.
 */
package app.vmfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.operation.banner.BannerViewModel
import com.lanlatix.weparty.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.weparty.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.weparty.operation.signinreward.viewmodel.SignInViewModel
import dalsafen.viewmodel.DalsaFenViewModel

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Order matters because isAssignableFrom also accepts supertypes: a request for ViewModel
        // itself matches the first branch and yields a RechargePackageViewModel. Each call builds
        // a new instance.
        val viewModel = when {
            modelClass.isAssignableFrom(RechargePackageViewModel::class.java) -> RechargePackageViewModel()
            modelClass.isAssignableFrom(RoomActivityViewModel::class.java) -> RoomActivityViewModel()
            modelClass.isAssignableFrom(BannerViewModel::class.java) -> BannerViewModel()
            modelClass.isAssignableFrom(SignInViewModel::class.java) -> SignInViewModel()
            modelClass.isAssignableFrom(BriroNixViewModel::class.java) -> BriroNixViewModel()
            modelClass.isAssignableFrom(DalsaFenViewModel::class.java) -> DalsaFenViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
