/*
 * Bundles the shared settings handed to each APM module when ApmManager builds it: application,
 * minimum log level, logger, security provider and init callback.
 */
package app.apm.core

import android.app.Application
import android.os.Handler

import com.lanlatix.frame.apm.utils.ApmLogLevel
import com.lanlatix.frame.security.SecurityGuard
import com.lanlatix.weparty.apm.ApmLoggerImpl

import app.log2.ApmLogger

/**
 * Log tag shared by core APM classes such as the lifecycle observer.
 */
const val TAG_CORE = "APM/Apm"

class ApmConfig2(
    val application: Application,
    val miniLogLevel: ApmLogLevel,
    logger: ApmLoggerImpl?,
    val securityProvider: (() -> SecurityGuard)?,
    val initCallback:(()->Unit)?
) {
    /**
     * Exposes the constructor's logger under the ApmLogger type.
     */
    val logger : ApmLogger? = logger

    val handler : Handler? = null

    val idProvider : (()->String)? = null

}
