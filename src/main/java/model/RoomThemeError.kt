package model

import app.common.base.DownloadError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.theme.data.AddThemeTimeLimitError

/**
 * Turns a failed room-theme call's error into the theme error the user reads.
 */
object RoomThemeError {

    /**
     * The server's add-theme time limit becomes AddThemeTimeLimitError (keeping the server code);
     * any other error is passed on as it is.
     */
    fun from(error: DownloadError): DownloadError = when (error.serverCode) {
        ServerCode.ADD_THEME_TIME_LIMIT.code -> AddThemeTimeLimitError().also { it.serverCode = error.serverCode }
        else -> error
    }
}
