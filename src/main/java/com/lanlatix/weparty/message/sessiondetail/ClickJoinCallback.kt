/*
 * A stateless singleton that passes a family-join result to handleResult, which does all the
 * reporting.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.family.data.FamilyInfo
import resource.ResourceUtils as Resource
import toast.handleResult

internal object ClickJoinCallback : (Resource<FamilyInfo>) -> Unit {
    override fun invoke(it: Resource<FamilyInfo>) {
        it.handleResult()
    }
}
