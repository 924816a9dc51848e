/*
 * Logs a Facebook completed-registration event through the shared lazy logger, tagged with the
 * given registration method.
 */
package com.lanlatix.weparty.stat.standard

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants

/**
 * 注册上报(非埋点事件上报)
 */
class RegistrationReportTask(private val type: String) : Runnable {
    override fun run() {
        FacebookStandardStatEvent.logger.value.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
            Bundle().apply {
                // type is passed unchanged as the registration method.
                putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, type)
            })
    }
}
