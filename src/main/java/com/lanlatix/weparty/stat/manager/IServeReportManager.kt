package com.lanlatix.weparty.stat.manager

interface IServeReportManager {

    fun reportFirebaseAppInstanceId()

    fun getNeedReportOrdersAndReport()

    /** The wallet page was opened. */
    fun reportOpen()

    /** The wallet page's recharge history entry was tapped. */
    fun reportRechargeHistoryClick()

    /**
     * Null means the instance id could not be obtained.
     */
    suspend fun getFirebaseAppInstanceId(): String?

}
