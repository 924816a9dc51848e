/*
 * Fetches the customer info from the message HTTP service and posts one Result2 to the given
 * single-event LiveData through bindLiveValue, turning the network outcome into either the
 * unwrapped payload or a failure with a specific error type.
 */
package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.NoAllowDiamondExchangeTime
import app.common.base.Result2
import app.im.session.CustomerInfo

suspend fun MessageViewModel.loadCustomerInfo(
    liveData: SingleEventLiveData<Result2<CustomerInfo>>
) {
    val result = messageHttpService.value.getCustomerInfo()
    bindLiveValue(
        liveData,
        when (result) {
            is Result2.Success -> {
                val protoData = result.data.data
                // A successful response whose inner data is null is reported as a failure, so
                // observers never receive a Success with nothing in it.
                if (protoData == null) Result2.Failed(CommonDataNullError()) else Result2.Success(protoData)
            }
            is Result2.Failed -> {
                // The diamond exchange time limit is reported with its own error type
                val error = if (result.error.serverCode == ServerCode.NO_ARROW_DIAMOND_EXCHANGE_TIME.code) {
                    NoAllowDiamondExchangeTime()
                } else {
                    result.error
                }
                Result2.Failed(error)

            }
        }
    )
}
