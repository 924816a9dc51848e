/*
 * Declares suspend calls to record a visit to a uid and to fetch visit info.
 */
package com.lanlatix.weparty.visitors.manager

import app.common.base.Result2
import norvovo.visit.VisitInfo

interface VisitorsProvider {
    suspend fun getVisitInfoByUid(uid: Long): Result2<Any>
    suspend fun getVisitInfo(): Result2<VisitInfo>
}
