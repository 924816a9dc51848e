/*
 * Callbacks a listener implements to receive raw audio bytes, the set of speaking user ids,
 * playback route changes and RTC errors.
 */
package app.media.listener

import app.media.rtc.RtcError
import com.lanlatix.frame.media.data.AudioRouter

interface MediaAudioListener {

    /**
     * 音频数据回调
     */
    fun onAudioData(data: ByteArray)

    /**
     * 说话者回调，返回说话者的uid列表
     */
    fun onSpeakingUsers(users: Set<Long>)

    /**
     * 音频播放路由变化回调，参考 [AudioRouter]
     */
    fun onRouterChanged(router: AudioRouter)

    /**
     * 音频错误回调，返回错误信息
     */
    fun onRtcError(err: RtcError)
}
