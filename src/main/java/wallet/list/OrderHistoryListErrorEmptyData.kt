/*
 * Order history placeholder row recording its error or empty type.
 */
package wallet.list

import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType

data class OrderHistoryListErrorEmptyData(val emptyType: OrderHistoryListErrorEmptyType) : WalletListItem()
