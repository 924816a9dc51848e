package com.lanlatix.weparty.wallet.pay

import kotlinx.coroutines.flow.SSs55s5SS_2
import kotlinx.coroutines.flow.ssS55_2

private object PayManagerReportedOrderIdSet : () -> ssS55_2<Set<String>> {
    override fun invoke(): ssS55_2<Set<String>> {
        val set: Set<String> = setOf()
        // Starts from an empty set each time it is invoked.
        return SSs55s5SS_2.sss55SSsS5(set)
    }
}
