/*
 * Adapts the Agora voice SDK to the app's RtcEngine2 interface: the constructor creates the SDK
 * engine, control calls are forwarded to it, and SDK event callbacks are translated into
 * MediaService calls. The class is itself the SDK event handler, so every event lands in one of
 * the overrides below. Each override maps the SDK's integer codes to the app's enums and tags the
 * result with channelInfo. channelInfo starts with an empty name and uid 0 and is replaced only in
 * joinChannelEx, so events raised before a join carry that placeholder. Recording is wired through
 * setEventHandler, which wraps the sink in a RecordFrameObserver.
 */
package app.media.agora

import applog.AppLog

import app.media.rtc.RecordAudioParams
import app.media.rtc.RtcChannelInfo
import app.media.rtc.RtcConfig
import app.media.rtc.RtcEngine2
import app.media.rtc.RtcError
import app.media.rtc.WeNextAudioVolumeInfo
import app.media.rtc.WeNextRtcStats

import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.MediaServiceRecordSink
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.FormatPattern

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.audio.AudioParams

import java.io.File

class AgoraRtcEngine(config: RtcConfig, private val callback: MediaService) : IRtcEngineEventHandler(), RtcEngine2 {

    /**
     * Fixed to AGORA_RTC; it stamps every RtcChannelInfo built here and, through channelInfo,
     * every RtcError.
     */
    private val rtcType: RtcType = RtcType.AGORA_RTC

    override fun getRtcType(): RtcType = rtcType
    private val TAG = "tag_media_agora"
    /**
     * Channel identity attached to most outgoing callbacks. It stays a placeholder with an empty
     * name and uid 0 until joinChannelEx overwrites it.
     */
    private var channelInfo = RtcChannelInfo(rtcType, "", 0L)
    private val engine: RtcEngine

    init {
        // The engine is built with this instance as its event handler, so SDK events can start
        // arriving as soon as create returns.
        engine = RtcEngine.create(RtcEngineConfig().apply{
            mAppId = config.appId
            mEventHandler = this@AgoraRtcEngine
            mContext = config.context
            mLogConfig = RtcEngineConfig.LogConfig().apply {
                // The SDK writes its log at INFO level and above.
                level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
                // One log file name per day: a logPath of "/data/logs" yields "/data/logs/agora_"
                // followed by today's date in YYYYMMDD form and ".log", so engines created on the
                // same day get the same path.
                filePath = "${config.logPath}${File.separator}${"agora_"}${DateTimeUtils.formatNow(FormatPattern.YYYYMMDD)}.log"
                // 1024 * 2 = 2048 is the size limit handed to the SDK logger.
                fileSize = 1024 * 2
            }
        })
        // The live-broadcasting profile is set once here; setClientRole's broadcaster and audience
        // roles depend on it.
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        // Volume reports arrive in onAudioVolumeIndication every 1000 ms with smoothing factor 3;
        // the third argument turns off voice activity detection for the local user.
        engine.enableAudioVolumeIndication(1000, 3, false)
    }

    override fun setLogFile(path: String?): Int = engine.renewToken(path)

    override fun setLogLevel(level: Int) {

    }

    /**
     * channelInfo is updated before the join call, so callbacks fired during joining already carry
     * the new channel, even if the join then fails. uid.toInt() keeps only the low 32 bits, so
     * 4294967297 becomes 1.
     */
    override fun joinChannelEx(uid: Long, token: String, channelName: String): Int {
        channelInfo = RtcChannelInfo(rtcType, channelName, uid)
        return engine.joinChannel(token, channelName, "", uid.toInt())
    }

    /**
     * A null handler unregisters the frame observer and reports 0. Otherwise the sink's own record
     * config decides the sample rate, channel count and read/write mode.
     */
    override fun setEventHandler(handler: MediaServiceRecordSink?): Int {
        if (handler == null) {
            engine.registerAudioFrameObserver(null)
            return 0
        }
        val config = handler.createRecordConfig()
        // Agora raw audio frame operation mode
        val type = when (config.mode) {
            RawAudioFrameOpMode.READ_ONLY -> 0
            RawAudioFrameOpMode.WRITE_ONLY -> 1
            RawAudioFrameOpMode.READ_WRITE -> 2
        }
        // The last argument asks for 1024 samples per callback; at 44100 Hz that is one frame
        // about every 23 ms.
        val params = AudioParams(config.sampleRate.sampleRate, config.channel.channel, type, 1024)
        // RecordFrameObserver hands these params back to the SDK through getRecordAudioParams; the
        // SDK's registration result is returned as is.
        return engine.registerAudioFrameObserver(RecordFrameObserver(handler, params))
    }

    /**
     * Every role other than BROADCASTER maps to the audience role.
     */
    override fun setClientRole(role: RtcRole): Int = if (role == RtcRole.BROADCASTER) {
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
    } else {
        engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
    }

    override fun enableSpeakerphone(enable: Boolean): Int = engine.setEnableSpeakerphone(enable)

    override fun enableLocalAudio(enable: Boolean): Int = engine.enableLocalAudio(enable)

    override fun muteLocalAudio(muted: Boolean): Int = engine.muteLocalAudioStream(muted)

    override fun muteRemoteStream(uid: Int, muted: Boolean): Int = engine.muteRemoteAudioStream(uid, muted)

    override fun enableAudio(enable: Boolean): Int = engine.muteAllRemoteAudioStreams(enable)

    override fun joinChannelWithOptions(filePath: String, uid: Boolean, loopback: Boolean, replace: Int): Int = engine.startAudioMixing(filePath, uid, loopback, replace)

    override fun setEffectPitch(soundId: Int, pitch: Double) {

    }

    override fun getNetworkRtt(): Int = engine.stopAudioMixing()

    override fun getRecordingVolume(): Int = engine.audioMixingDuration.toInt()

    override fun getAudioVolume(): Int = engine.resumeAudioMixing()

    override fun setPlaybackVolume(volume: Int): Int = engine.setChannelProfile(volume)

    override fun setAudioScenario(scenario: Int): Int = engine.adjustAudioMixingVolume(scenario)

    override fun setAudioProfile(profile: Int): Int = engine.setAudioMixingPosition(profile)

    override fun getConnectionState(): Int = engine.audioMixingCurrentPosition.toInt()

    override fun getCallDuration(): Int = engine.pauseAudioMixing().toInt()

    override fun pauseEffect(soundId: Int): Int = engine.adjustRecordingSignalVolume(soundId)

    /**
     * The return inside run exits the whole method with the manager's result. When the engine has
     * no audio effect manager, nothing happens and 0 is returned.
     */
    override fun setVolumeOfEffect(soundId: Int, volume: Double): Int {
        engine.audioEffectManager?.run {
            return setVolumeOfEffect(soundId, volume)
        }
        return 0
    }

    /**
     * Same pattern as setVolumeOfEffect: 0 is returned without action when there is no effect
     * manager.
     */
    override fun stopEffect(soundId: Int): Int {
        engine.audioEffectManager?.run {
            return stopEffect(soundId)
        }
        return 0
    }

    override fun setChannelProfile(profile: Int): Int = engine.enableAudioVolumeIndication(profile, 3, false)

    override fun getCallId(): Int = engine.audioMixingPlayoutVolume

    override fun getSdkVersion(): Int = engine.leaveChannel()

    override fun playEffect(filePath: String, loopback: Int, replace: Int, cycle: Boolean): Int = engine.audioEffectManager?.run {
        playEffect(loopback, filePath, replace, 1.0, 0.0, 100.0, cycle, 0)
    } ?: 0

    /**
     * Calls the SDK's static destroy, which releases the SDK engine; the engine field must not be
     * used after this.
     */
    override fun destroy() {
        RtcEngine.destroy()
    }

    /**
     * Defaults are STOP and UNKNOWN, so an unrecognised state reports STOP/UNKNOWN. A recognised
     * state with an unlisted reason keeps its own play state but reports UNKNOWN; for example,
     * PAUSED with any reason other than PAUSED_BY_USER yields PAUSE/UNKNOWN.
     */
    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
        var playState = MediaMusicPlayState.STOP
        var stateReason = MediaMusicReason.UNKNOWN
        when (state) {
            Constants.AUDIO_MIXING_STATE_PLAYING ->{
                playState = MediaMusicPlayState.PLAY
                stateReason = when (reason) {
                    Constants.AUDIO_MIXING_REASON_STARTED_BY_USER -> MediaMusicReason.STARTED_BY_USER
                    Constants.AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED -> MediaMusicReason.ONE_LOOP_COMPLETED
                    Constants.AUDIO_MIXING_REASON_START_NEW_LOOP -> MediaMusicReason.START_NEW_LOOP
                    Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER -> MediaMusicReason.RESUMED_BY_USER
                    else -> MediaMusicReason.UNKNOWN
                }
            }
            Constants.AUDIO_MIXING_STATE_PAUSED ->{
                playState = MediaMusicPlayState.PAUSE
                stateReason = when (reason) {
                    Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER -> MediaMusicReason.PAUSED_BY_USER
                    else -> MediaMusicReason.UNKNOWN
                }
            }
            // The stopped branch leaves playState at its STOP default and only sets the reason.
            Constants.AUDIO_MIXING_STATE_STOPPED ->{
                stateReason = when (reason) {
                    Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED -> MediaMusicReason.ALL_LOOPS_COMPLETED
                    Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER -> MediaMusicReason.STOPPED_BY_USER
                    else -> MediaMusicReason.UNKNOWN
                }
            }
            // A failure is also reported as STOP, so listeners can tell it apart from a normal
            // stop only by the reason.
            Constants.AUDIO_MIXING_STATE_FAILED ->{
                playState = MediaMusicPlayState.STOP
                stateReason = when (reason) {
                    Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN -> MediaMusicReason.CAN_NOT_OPEN
                    Constants.AUDIO_MIXING_REASON_TOO_FREQUENT_CALL -> MediaMusicReason.TOO_FREQUENT_CALL
                    Constants.AUDIO_MIXING_REASON_INTERRUPTED_EOF -> MediaMusicReason.INTERRUPTED_EOF
                    else -> MediaMusicReason.UNKNOWN
                }
            }
        }
        callback.switchMusicPlayState(channelInfo, playState, stateReason)
    }

    override fun onAudioRouteChanged(routing: Int) {
        callback.onAudioRouteChanged(channelInfo, routing)
    }

    /**
     * Only the NOT_SUBSCRIBED and SUBSCRIBED states change the ghost-mic flag; every other new
     * state is just logged.
     */
    override fun onAudioSubscribeStateChanged(channel: String?, uid: Int, oldState: Int, newState: Int, elapseSinceLastState: Int) {
        super.onAudioSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState)
        AppLog.d(TAG, "onAudioSubscribeStateChanged, channel:$channel, uid:$uid, oldState:$oldState, newState:$newState, elapseSinceLastState:$elapseSinceLastState")
        when (newState) {
            Constants.SUB_STATE_NO_SUBSCRIBED -> callback.updateGhostMic(uid.toLong(), false)
            Constants.SUB_STATE_SUBSCRIBED -> callback.updateGhostMic(uid.toLong(), true)
        }
    }

    /**
     * Speakers with uid 0 are treated as the local user and all others as remote. If any local
     * entry exists, only it is dispatched and the remote list is not sent. For example, uids [0,
     * 1234] dispatch only the local entry, while [1234] sends a one-item remote list. A null array
     * returns before any callback.
     */
    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        speakers ?: return
        var localAudioVolumeInfo: WeNextAudioVolumeInfo? = null
        val remoteAudioVolumeInfoList = mutableListOf<WeNextAudioVolumeInfo>()
        for (speaker in speakers) {
            val uid = speaker.uid.toLong()
            if (uid == 0L) {
                // When more than one entry has uid 0, the last one wins.
                localAudioVolumeInfo = WeNextAudioVolumeInfo(speaker.volume, speaker.vad, uid)
            } else {
                remoteAudioVolumeInfoList.add(WeNextAudioVolumeInfo(speaker.volume, speaker.vad, uid))
            }
        }
        if (localAudioVolumeInfo != null) {
            callback.dispatchChannelEvent(channelInfo, localAudioVolumeInfo)
        } else {
            callback.onAudioVolumeIndication(channelInfo, remoteAudioVolumeInfoList)
        }
    }

    /**
     * Role changes are only logged through the callback; no state changes here.
     */
    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        callback.logInfo("onClientRoleChanged, oldRole" + oldRole + ", newRole:" + newRole, channelInfo, true)
    }

    /**
     * An unrecognised state code is reported as CONNECTED, and an unrecognised reason code as
     * JOIN_SUCCESS.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        val connectionState = when (state) {
            Constants.CONNECTION_STATE_DISCONNECTED -> ConnectionState.DISCONNECTED
            Constants.CONNECTION_STATE_CONNECTING -> ConnectionState.CONNECTING
            Constants.CONNECTION_STATE_CONNECTED -> ConnectionState.CONNECTED
            Constants.CONNECTION_STATE_RECONNECTING -> ConnectionState.RECONNECTING
            Constants.CONNECTION_STATE_FAILED -> ConnectionState.FAILED
            else -> ConnectionState.CONNECTED
        }
        val connectionReason = when (reason) {
            Constants.CONNECTION_CHANGED_CONNECTING -> ConnectionReason.CONNECTING
            Constants.CONNECTION_CHANGED_JOIN_SUCCESS -> ConnectionReason.JOIN_SUCCESS
            Constants.CONNECTION_CHANGED_INTERRUPTED -> ConnectionReason.INTERRUPTED
            Constants.CONNECTION_CHANGED_BANNED_BY_SERVER -> ConnectionReason.BANNED_BY_SERVER
            Constants.CONNECTION_CHANGED_JOIN_FAILED -> ConnectionReason.JOIN_FAILED
            Constants.CONNECTION_CHANGED_LEAVE_CHANNEL -> ConnectionReason.LEAVE_CHANNEL
            Constants.CONNECTION_CHANGED_INVALID_APP_ID -> ConnectionReason.INVALID_APP_ID
            Constants.CONNECTION_CHANGED_INVALID_CHANNEL_NAME -> ConnectionReason.INVALID_CHANNEL_NAME
            Constants.CONNECTION_CHANGED_INVALID_TOKEN -> ConnectionReason.INVALID_TOKEN
            Constants.CONNECTION_CHANGED_TOKEN_EXPIRED -> ConnectionReason.TOKEN_EXPIRED
            Constants.CONNECTION_CHANGED_REJECTED_BY_SERVER -> ConnectionReason.REJECTED_BY_SERVER
            Constants.CONNECTION_CHANGED_SETTING_PROXY_SERVER -> ConnectionReason.SETTING_PROXY_SERVER
            Constants.CONNECTION_CHANGED_RENEW_TOKEN -> ConnectionReason.RENEW_TOKEN
            Constants.CONNECTION_CHANGED_CLIENT_IP_ADDRESS_CHANGED -> ConnectionReason.CLIENT_IP_ADDRESS_CHANGED
            Constants.CONNECTION_CHANGED_KEEP_ALIVE_TIMEOUT -> ConnectionReason.KEEP_ALIVE_TIMEOUT
            Constants.CONNECTION_CHANGED_SAME_UID_LOGIN -> ConnectionReason.SAME_UID_LOGIN
            Constants.CONNECTION_CHANGED_TOO_MANY_BROADCASTERS -> ConnectionReason.TOO_MANY_BROADCASTERS
            else -> ConnectionReason.JOIN_SUCCESS
        }
        callback.onConnectionStateChanged(channelInfo, connectionState, connectionReason)
    }

    /**
     * Audio device errors are grouped into the recording codes (general, init and start recording)
     * reported as ERR_MIC and the playout codes reported as ERR_SPEAKER. Join rejection becomes
     * ERR_JOIN_CHANNEL and every other code ERR_UNDO. The raw SDK code is kept as a Long in
     * RtcError.
     */
    override fun onError(err: Int) {
        AppLog.e(TAG, "onError, err:$err", null)
        val error = when (err) {
            Constants.ERR_JOIN_CHANNEL_REJECTED -> WeNextRtcError.ERR_JOIN_CHANNEL
            Constants.ERR_ADM_GENERAL_ERROR -> WeNextRtcError.ERR_MIC
            Constants.ERR_ADM_INIT_PLAYOUT -> WeNextRtcError.ERR_SPEAKER
            Constants.ERR_ADM_START_PLAYOUT -> WeNextRtcError.ERR_SPEAKER
            Constants.ERR_ADM_INIT_RECORDING -> WeNextRtcError.ERR_MIC
            Constants.ERR_ADM_START_RECORDING -> WeNextRtcError.ERR_MIC
            else -> WeNextRtcError.ERR_UNDO
        }
        callback.onError(channelInfo, RtcError(channelInfo.rtcType, err.toLong(), error))
    }

    /**
     * Builds its channel info from the SDK's arguments instead of the stored channelInfo, and
     * leaves that field unchanged; a null channel name becomes "".
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        val rtcChannelInfo = RtcChannelInfo(rtcType, channel ?: "", uid.toLong())
        callback.onJoinChannelSuccess(rtcChannelInfo, elapsed.toLong())
    }

    /**
     * When the SDK passes no stats, the listener receives null; otherwise five fields are copied:
     * duration, send and receive audio bitrates, last-mile delay and gateway RTT.
     */
    override fun onLeaveChannel(stats: RtcStats?) {
        var rtcStats: WeNextRtcStats? = null
        stats?.let {
            rtcStats = WeNextRtcStats(it.totalDuration, it.txAudioKBitRate, it.rxAudioKBitRate, it.lastmileDelay, it.gatewayRtt)
        }
        callback.onLeaveChannel(channelInfo, rtcStats)
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {

    }

    override fun onNetworkTypeChanged(type: Int) {
        callback.logInfo("onNetworkTypeChanged, type:" + type, channelInfo, true)
    }

    /**
     * A rejoin is only logged, with channel info built from the SDK's arguments; it is not
     * reported as a join success.
     */
    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        val rtcChannelInfo = RtcChannelInfo(rtcType, channel ?: "", uid.toLong())
        callback.logInfo("onRejoinChannelSuccess, elapsed:" + elapsed.toLong(), rtcChannelInfo, true)
    }

    /**
     * Token requests are passed on tagged with the stored channelInfo.
     */
    override fun onRequestToken() {
        callback.onRequestToken(channelInfo)
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        callback.onTokenPrivilegeWillExpire(channelInfo)
    }

}
