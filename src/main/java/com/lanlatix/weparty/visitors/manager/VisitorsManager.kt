/*
 * Implements the visitor provider on a lazily created HTTP service. Recording a visit for a uid
 * returns the service result unchanged. Fetching visit info unwraps the nested payload, reports a
 * null payload as a failure and forwards failures with their own error. A lazily built shared
 * instance is exposed at file level.
 */
package com.lanlatix.weparty.visitors.manager

import app.user.access.UserAccessApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.App
import app.common.base.Result2
import norvovo.visit.VisitInfo
import visitors.list.VisitReq

class VisitorsManager : VisitorsProvider {
    private val visitorsHttpService by lazy {
        App.instance.networkService.create(UserAccessApi::class.java)
    }

    override suspend fun getVisitInfoByUid(uid: Long): Result2<Any> {
        return visitorsHttpService.recordVisit(VisitReq(uid))
    }
    override suspend fun getVisitInfo(): Result2<VisitInfo> {
        return when (val res = visitorsHttpService.getAccessInfo()) {
            is Result2.Success -> {
                // A successful response with null inner data becomes Failed with
                // CommonDataNullError, not Success.
                res.data.data?.run {
                    return Result2.Success(this)
                } ?: return Result2.Failed(CommonDataNullError())
            }

            is Result2.Failed -> {
                return Result2.Failed(res.error)
            }
        }
    }

}

val visitorsManager by lazy {
    VisitorsManager()
}
