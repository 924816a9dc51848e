package com.lanlatix.weparty.wallet.data

import RoomJoinResult.WalletError

/**
 * 充值列表为空
 */
class RechargeListEmptyError : WalletError()
