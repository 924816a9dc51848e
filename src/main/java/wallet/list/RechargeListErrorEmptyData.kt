/*
 * Recharge list placeholder row recording its error or empty type.
 */
package wallet.list

import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType

data class RechargeListErrorEmptyData(val emptyType: RechargeListErrorEmptyType) : RechargeListItem()
