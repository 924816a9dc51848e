/*
 * Each call returns a new MutableStateFlow that starts with an empty String set.
 */
package com.lanlatix.weparty.wallet.pay

import kotlinx.coroutines.flow.MutableStateFlow

private object PayManagerReportedOrderIdSet : () -> MutableStateFlow<Set<String>> {
    override fun invoke(): MutableStateFlow<Set<String>> {
        val set: Set<String> = setOf()
        return MutableStateFlow(set)
    }
}
