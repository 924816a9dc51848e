/*
 * Order history row holding one recharge record.
 */
package wallet.list

import app.coin.model.UserRechargeRecordInfo

data class RechargeHistoryListItemData(val rechargeRecordInfo: UserRechargeRecordInfo) : WalletListItem()
