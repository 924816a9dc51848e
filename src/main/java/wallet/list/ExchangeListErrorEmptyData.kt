/*
 * Exchange list placeholder row carrying which error or empty state applies.
 */
package wallet.list

import com.lanlatix.weparty.wallet.data.ExchangeListErrorEmptyType

data class ExchangeListErrorEmptyData(val emptyType: ExchangeListErrorEmptyType) : ExchangeListItem()
