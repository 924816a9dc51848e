package com.lanlatix.frame.media

import app.media.listener.MediaAudioListener
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole

/**
 * RTC实时底层音频引擎相关
 */
interface MediaEngine {

    /**
     * 获取当前RTC的类型
     */
    fun getRtcType(): RtcType

    /**
     * 设置rtc
     */
    fun setRtcType(rtcType: RtcType)

    /**
     * 注册rtc回调
     */
    fun setRtcListener(listener: MediaAudioListener)

    /**
     * 移除rtc回调
     */
    fun removeRtcListener(listener: MediaAudioListener)

    /**
     * 设置rtc的类型 主播还是观众
     */
    fun setRtcRole(role: RtcRole)

    /**
     * 设置频道
     */
    fun setChannelProfile(profile: ChannelProfile)

    /**
     * 设置音频模式
     */
    fun setAudioProfile(profile: Int)

    /**
     * 音频录制开关
     */
    fun enableAudio(open: Boolean)

    /**
     * 加入语音频道
     */
    suspend fun joinChannel(
        channelName: String,
        token: String,
        uid: Long,
        autoSubscribeAudio: Boolean,
        joinWithSpeakerOff: Boolean = false,
        callback: MediaStateListener? = null,
    )

    /**
     * 离开频道
     */
    fun leaveChannel()

    /**
     * 是否加入过频道 Pending就是joinChannel，但是没成功回调
     */
    fun isJoinPending(): Boolean

    /**
     * 是否加入过频道 Joined就是joinChannel，成功回调
     */
    fun isJoined(): Boolean

    /**
     * 释放
     */
    suspend fun release()

    /**
     * 更新远端用户uid的集合
     */
    fun updateRemoteUids(uids: HashSet<Long>)

    /**
     * 设置系统音量类型
     */
    fun setSystemVolumeType(type: SystemVolumeType)

    /**
     * 静音本地
     */
    fun muteLocalAudio(mute: Boolean)

    /**
     * 静音远端
     */
    fun muteRemoteAudio(mute: Boolean)

    /**
     * 开启关闭扬声器
     */
    fun enableSpeaker(enable: Boolean)
}
