/*
 * Wallet history row holding one coin consumption record.
 */
package wallet.list

import app.coin.model.UserCoinConsumeRecordInfo

data class ConsumptionHistoryListItemData(val consumeRecordInfo: UserCoinConsumeRecordInfo) : WalletListItem()
