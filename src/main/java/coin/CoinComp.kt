package coin

import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.room.base.BaseRoomComp

/**
 * The room page's coin balance: on entering the room (and on coming back to it through a new
 * intent) the user's coin balance is loaded again into the wallet's view model of the room's
 * activity, the one the room's gift panel shows and pays from, so the balance there is the
 * server's current one. Without the wallet feature (no view model) it does nothing.
 */
class CoinComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    /** The wallet's view model of the room's activity, or null while the wallet split is not installed. */
    val coinCountProvider: CoinCountProvider? by lazyNone {
        WalletModule.createPayHandler(host) as? CoinCountProvider
    }

    override fun onImmediateLoad() {
        coinCountProvider?.getMyCoinCount()
    }
}
