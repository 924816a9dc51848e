package com.lanlatix.weparty.stat.manager

interface IServeReportManager {

    fun reportFirebaseAppInstanceId()

    fun getNeedReportOrdersAndReport()

    /**
     * Null means the instance id could not be obtained.
     */
    suspend fun getFirebaseAppInstanceId(): String?

}
