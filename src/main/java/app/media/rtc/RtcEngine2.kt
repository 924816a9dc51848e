/*
 * Declares the contract that each RTC backend implements. It covers call state and statistics,
 * role, profile and logging setup, joining channels, sound effects, local and remote audio
 * control, an event sink that may be null, and teardown. The interface holds no state, and each
 * implementation decides what its integer return codes mean.
 */
package app.media.rtc

import com.lanlatix.frame.media.MediaServiceRecordSink
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole

/**
 * Rtc 的对外能力
 */
interface RtcEngine2 {

    fun getCallId(): Int

    fun getCallDuration(): Int

    fun getRecordingVolume(): Int

    fun getRtcType(): RtcType

    fun getSdkVersion(): Int

    fun getNetworkRtt(): Int

    fun getConnectionState(): Int

    fun setClientRole(role: RtcRole): Int

    fun setChannelProfile(profile: Int): Int

    fun setLogFile(path: String?): Int

    /**
     * Takes the uid as a Long, while joinChannelWithOptions and muteRemoteStream take Int uids, so
     * a caller moving between them must keep the value within Int range.
     */
    fun joinChannelEx(uid: Long, channel: String, optionalInfo: String): Int

    fun joinChannelWithOptions(
        channel: String,
        autoSubscribeAudio: Boolean,
        autoSubscribeVideo: Boolean,
        uid: Int
    ): Int

    fun playEffect(filePath: String, soundId: Int, loopCount: Int, publish: Boolean): Int

    fun setAudioProfile(profile: Int): Int

    fun enableAudio(enable: Boolean): Int

    fun enableLocalAudio(enable: Boolean): Int

    fun enableSpeakerphone(enable: Boolean): Int

    /**
     * Returns no status code, and neither does setLogLevel, so a failure here cannot show in the
     * return value.
     */
    fun setEffectPitch(soundId: Int, pitch: Double)

    fun setAudioScenario(scenario: Int): Int

    fun getAudioVolume(): Int

    fun setLogLevel(level: Int)

    fun setPlaybackVolume(volume: Int): Int

    fun setVolumeOfEffect(soundId: Int, volume: Double): Int

    fun pauseEffect(soundId: Int): Int

    fun stopEffect(soundId: Int): Int

    fun muteLocalAudio(mute: Boolean): Int

    fun muteRemoteStream(uid: Int, mute: Boolean): Int

    fun destroy()

    fun setEventHandler(callback: MediaServiceRecordSink?): Int

}
