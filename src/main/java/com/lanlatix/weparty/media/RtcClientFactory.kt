/*
 * Builds an RTC engine for the given RtcType, passing the app instance, the RTC log path and the
 * MediaService callback; Agora and T_RTC get engines, other types get null.
 */
package com.lanlatix.weparty.media

import app.media.agora.AgoraRtcEngine
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.storage.file.rtcLogPath
import com.lanlatix.weparty.App
import app.media.rtc.RtcConfig
import app.media.rtc.RtcEngine2
import app.media.trtc.RtcSession

class RtcClientFactory {
    // 创建RtcClient实例
    fun createClient(rtcType: RtcType, callback: MediaService): RtcEngine2? =
        when (rtcType) {
            RtcType.AGORA_RTC -> AgoraRtcEngine(RtcConfig("YOUR_AGORA_APP_ID", App.instance, rtcLogPath), callback)
            RtcType.T_RTC -> RtcSession(RtcConfig(0.toString(), App.instance, rtcLogPath), callback)
            // Callers must handle null, since these types build no engine here.
            RtcType.VOLC_RTC -> null
            RtcType.ZEGO_RTC -> null
        }

}
