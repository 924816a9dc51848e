package listener

import app.common.base.DownloadError
import com.lanlatix.frame.frame.FrameState

/**
 * Result of a device id refresh.
 */
interface DeviceIdListener : FrameState {
    fun onSuccess(deviceId: String)

    fun onFailure(error: DownloadError)
}
