/*
 * Contract implemented by VolcEngineApm: init2 sets the monitors up, and startMonitor starts any
 * that are still pending.
 */
package com.lanlatix.frame.volcengine.apm

import android.app.Application
import com.lanlatix.weparty.App

internal interface ApmStarter {

    fun startMonitor(application: Application)

    fun init2(application: App)

}
