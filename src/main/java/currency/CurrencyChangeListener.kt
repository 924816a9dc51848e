package currency

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.wallet.data.Currency

/**
 * A wallet listener (WalletService's listener type): told the new balances of the currencies that
 * changed, once per change, with every recognised currency of that change.
 */
interface CurrencyChangeListener : FrameState {
    fun onCurrencyChanged(changed: Map<Currency, Long>)
}
