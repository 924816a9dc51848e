package com.lanlatix.weparty.wallet.data

import RoomJoinResult.WalletError

/**
 * 未知支付渠道
 */
class PayChannelUnKnowError : WalletError()
