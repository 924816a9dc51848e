/*
 * Income history row: diamond record plus optional sender info and gift icon.
 */
package wallet.list

import app.coin.model.UserDiamondRecordInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

data class IncomeHistoryListItemData(val diamondRecordInfo: UserDiamondRecordInfo, val senderInfo: UserInfo?, val giftIcon: String?) : WalletListItem()
