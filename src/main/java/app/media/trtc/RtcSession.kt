/*
 * Wraps the shared TRTCCloud instance behind the RtcEngine2 interface, tracking the current room
 * and a single background-music track. joinChannelEx sets roomInfo and calls enterRoom. Room-only
 * calls such as muting, role switching and audio routing return early unless the public inRoom
 * flag is true, and getSdkVersion clears that flag. Music playback keeps one track at a time in
 * playingMusicId and playingFilePath, with ids taken from musicIdsByPath so a path keeps its id.
 * Play, pause and stop changes are reported through callback.switchMusicPlayState, and most
 * methods return 0 whatever the SDK does.
 */
package app.media.trtc

import android.os.SystemClock
import com.lanlatix.frame.util.AppManager
import applog.Logger
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.MediaServiceRecordSink
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.util.toIntOrDefault
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import org.json.JSONException
import org.json.JSONObject
import app.media.rtc.RtcChannelInfo
import app.media.rtc.RtcConfig
import app.media.rtc.RtcEngine2

class RtcSession(
    val config: RtcConfig,
    val callback: MediaService
) : RtcEngine2 {

    /**
     * Last id handed out. Ids start at 1, so a playingMusicId of 0 means no track is playing.
     */
    var musicIdCounter = 0
    var inRoom = false
    /**
     * Id of the one music track currently started, or 0 when none. The observer callbacks compare
     * against it to drop events from replaced tracks.
     */
    var playingMusicId = 0
    private val rtcType = RtcType.T_RTC
    /**
     * Replaced on every joinChannelEx. Its channel appears in each log line, and the whole value
     * goes into each music state callback.
     */
    var roomInfo = RtcChannelInfo(rtcType, "", 0L)
    val trtcCloud: TRTCCloud
    /**
     * Elapsed-realtime timestamp, reset by each joinChannelEx.
     */
    var lastActionTime = SystemClock.elapsedRealtime()
    var playingFilePath = ""
    /**
     * Volumes applied to each newly started track. setAudioScenario sets both together, and each
     * starts at 100.
     */
    var playoutVolume = 100
    var publishVolume = 100
    /**
     * Maps a file path to a stable music id, so replaying the same file reuses its id and its
     * observer registration.
     */
    val musicIdsByPath = HashMap<String, Int>()

    /**
     * Log settings are static calls because the instance is shared process-wide. Volume evaluation
     * is enabled with interval 300 before the listener is attached.
     */
    init {
        // The !! throws NullPointerException and fails construction if the SDK returns no
        // instance.
        trtcCloud = TRTCCloud.sharedInstance(config.context)!!
        val logPath = config.logPath
        if (logPath != null) {
            TRTCCloud.setLogDirPath(logPath)
        }
        TRTCCloud.setLogCompressEnabled(true)
        setChannelProfile(300)
        // The listener receives this session, so it can read and change the session's public
        // state.
        trtcCloud.setListener(MediaTrtcListener(this))
    }

    /**
     * Stops the current track, clears the playing fields and reports STOP as stopped by the user.
     * With no track it still passes id 0 to stopPlayMusic and still reports STOP.
     */
    override fun getNetworkRtt(): Int {
        Logger.i("tag_media_trtc", "stopPlayMusic, roomId:" + roomInfo.channel + ", playMusicId:" + playingMusicId, null)
        trtcCloud.audioEffectManager?.stopPlayMusic(playingMusicId)
        playingMusicId = 0
        playingFilePath = ""
        callback.switchMusicPlayState(roomInfo, MediaMusicPlayState.STOP, MediaMusicReason.STOPPED_BY_USER)
        return 0
    }

    /**
     * Passes the flag to muteLocalAudio. Ignored outside a room.
     */
    override fun enableLocalAudio(muted: Boolean): Int {
        if (!inRoom) return 0
        Logger.i("tag_media_trtc", "muteLocalAudio, roomId:" + roomInfo.channel + ", muted:" + muted, null)
        trtcCloud.muteLocalAudio(muted)
        return 0
    }

    /**
     * Sets the microphone capture volume; the value goes straight to the SDK.
     */
    override fun pauseEffect(volume: Int): Int {
        trtcCloud.setAudioCaptureVolume(volume)
        return 0
    }

    /**
     * Stops any given music id, not only playingMusicId, and leaves the playing fields untouched.
     */
    override fun stopEffect(soundId: Int): Int {
        trtcCloud.audioEffectManager?.stopPlayMusic(soundId)
        return 0
    }

    /**
     * A null sink detaches the frame listener. Otherwise the sink's config fixes the callback
     * format before the forwarder is attached, so frames arrive at the requested rate and channel
     * count.
     */
    override fun setEventHandler(sink: MediaServiceRecordSink?): Int {
        val cloud = trtcCloud
        if (sink == null) {
            cloud.setAudioFrameListener(null)
            return 0
        }
        val recordConfig = sink.createRecordConfig()
        cloud.setCapturedAudioFrameCallbackFormat(TRTCCloudDef.TRTCAudioFrameCallbackFormat().apply {
            this.sampleRate = recordConfig.sampleRate.sampleRate
            this.channel = recordConfig.channel.channel
            // Fixed batch size of 1024 samples per callback.
            this.samplesPerCall = 1024
            // 0 = read-write frames, 1 = read-only frames
            this.mode = if (recordConfig.mode.name == "READ_WRITE") 0 else 1
        })
        cloud.setAudioFrameListener(TrtcAudioFrameForwarder(sink))
        return 0
    }

    override fun setChannelProfile(interval: Int): Int {
        Logger.i("tag_media_trtc", "enableAudioVolumeEvaluation, interval:$interval, reportVad:false", null)
        trtcCloud.enableAudioVolumeEvaluation(interval, false)
        return 0
    }

    /**
     * Position of the current track in ms, truncated to Int, or 0 when the effect manager is null.
     */
    override fun getConnectionState(): Int {
        return trtcCloud.audioEffectManager?.getMusicCurrentPosInMS(playingMusicId)?.toInt() ?: 0
    }

    /**
     * Detaches the listener before destroying the shared instance, so no further callback reaches
     * this session. trtcCloud must not be used after this.
     */
    override fun destroy() {
        trtcCloud.setListener(null)
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Returns the stored playout volume: the last value given to setAudioScenario, or 100.
     */
    override fun getCallId(): Int = playoutVolume

    /**
     * The SDK keys remote users by string id, so the numeric uid is converted with toString.
     */
    override fun muteRemoteStream(uid: Int, muted: Boolean): Int {
        if (!inRoom) return 0
        trtcCloud.muteRemoteAudio(uid.toString(), muted)
        return 0
    }

    /**
     * Changes the playback speed of a music id, with the Double narrowed to Float.
     */
    override fun setEffectPitch(soundId: Int, rate: Double) {
        trtcCloud.audioEffectManager?.setMusicSpeedRate(soundId, rate.toFloat())
    }

    override fun setLogFile(filePath: String?): Int = 0

    /**
     * Pauses the current track and reports PAUSE. playingMusicId stays set, so getAudioVolume can
     * resume the same track.
     */
    override fun getCallDuration(): Int {
        Logger.i("tag_media_trtc", "pausePlayMusic, roomId:" + roomInfo.channel + ", playMusicId:" + playingMusicId, null)
        trtcCloud.audioEffectManager?.pausePlayMusic(playingMusicId)
        callback.switchMusicPlayState(roomInfo, MediaMusicPlayState.PAUSE, MediaMusicReason.PAUSED_BY_USER)
        return 0
    }

    /**
     * Duration in ms of the file at playingFilePath, or 0 when the effect manager is null.
     */
    override fun getRecordingVolume(): Int {
        return trtcCloud.audioEffectManager?.getMusicDurationInMS(playingFilePath)?.toInt() ?: 0
    }

    override fun getRtcType(): RtcType = rtcType

    override fun setPlaybackVolume(volume: Int): Int = 0

    /**
     * Ignored before joining. Any role other than BROADCASTER maps to audience.
     */
    override fun setClientRole(role: RtcRole): Int {
        if (!inRoom) return 0
        // 20 = anchor, 21 = audience
        val trtcRole = if (role == RtcRole.BROADCASTER) 20 else 21
        Logger.i("tag_media_trtc", "switchRole, roomId:" + roomInfo.channel + ", role:" + trtcRole, null)
        trtcCloud.switchRole(trtcRole)
        return 0
    }

    /**
     * Passes the value to the SDK as the system volume type.
     */
    override fun setLogLevel(volumeType: Int) {
        trtcCloud.setSystemVolumeType(volumeType)
    }

    /**
     * Mutes or unmutes playback of all remote users at once, only while in a room.
     */
    override fun enableAudio(muted: Boolean): Int {
        if (!inRoom) return 0
        Logger.i("tag_media_trtc", "muteAllRemoteAudio, roomId:" + roomInfo.channel + ", muted:" + muted, null)
        trtcCloud.muteAllRemoteAudio(muted)
        return 0
    }

    /**
     * Seeks the current track to posMs milliseconds.
     */
    override fun setAudioProfile(posMs: Int): Int {
        Logger.i("tag_media_trtc", "seekMusicToPosInMS, roomId:" + roomInfo.channel + ", playMusicId:" + playingMusicId + ", pos:" + posMs, null)
        trtcCloud.audioEffectManager?.seekMusicToPosInMS(playingMusicId, posMs)
        return 0
    }

    /**
     * Plays a short sound under the caller's soundId without touching playingMusicId, so it runs
     * alongside the tracked music. A loops value of -1 becomes Int.MAX_VALUE; any other value,
     * such as 3, is passed as is.
     */
    override fun playEffect(filePath: String, soundId: Int, loops: Int, publish: Boolean): Int {
        trtcCloud.audioEffectManager?.startPlayMusic(
            TXAudioEffectManager.AudioMusicParam(soundId, filePath).apply {
                loopCount = if (loops == -1) Int.MAX_VALUE else loops
                this.publish = publish
                isShortFile = true
            }
        )
        return 0
    }

    /**
     * true routes audio to the speakerphone, false to the earpiece; ignored outside a room.
     */
    override fun enableSpeakerphone(enabled: Boolean): Int {
        if (!inRoom) return 0
        if (enabled) {
            Logger.i("tag_media_trtc", "setAudioRoute Speakerphone, roomId:" + roomInfo.channel, null)
            trtcCloud.deviceManager?.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone)
        } else {
            Logger.i("tag_media_trtc", "setAudioRoute Earpiece, roomId:" + roomInfo.channel, null)
            trtcCloud.deviceManager?.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece)
        }
        return 0
    }

    /**
     * Uses one volume for both publish and playout. It is stored for tracks started later and
     * applied at once to all music already playing.
     */
    override fun setAudioScenario(volume: Int): Int {
        publishVolume = volume
        playoutVolume = volume
        trtcCloud.audioEffectManager?.setAllMusicVolume(volume)
        return 0
    }

    /**
     * true starts local capture and false stops it; ignored outside a room.
     */
    override fun muteLocalAudio(enabled: Boolean): Int {
        if (!inRoom) return 0
        if (enabled) {
            Logger.i("tag_media_trtc", "startLocalAudio, roomId:" + roomInfo.channel, null)
            trtcCloud.startLocalAudio(2)
        } else {
            Logger.i("tag_media_trtc", "stopLocalAudio, roomId:" + roomInfo.channel, null)
            trtcCloud.stopLocalAudio()
        }
        return 0
    }

    /**
     * Leaves the room and clears inRoom, so room-only calls become no-ops until the flag is set
     * again.
     */
    override fun getSdkVersion(): Int {
        Logger.i("tag_media_trtc", "exitRoom, roomId:" + roomInfo.channel, null)
        trtcCloud.exitRoom()
        inRoom = false
        return 0
    }

    /**
     * Resumes the current track and reports PLAY. joinChannelWithOptions also calls it when the
     * file already playing is requested again.
     */
    override fun getAudioVolume(): Int {
        Logger.i("tag_media_trtc", "resumePlayMusic, roomId:" + roomInfo.channel + ", playMusicId:" + playingMusicId, null)
        trtcCloud.audioEffectManager?.resumePlayMusic(playingMusicId)
        callback.switchMusicPlayState(roomInfo, MediaMusicPlayState.PLAY, MediaMusicReason.RESUMED_BY_USER)
        return 0
    }

    /**
     * Records the join time and the new roomInfo before building params. Users always enter as
     * role 21 and change later through setClientRole.
     */
    override fun joinChannelEx(uid: Long, token: String, channelName: String): Int {
        lastActionTime = SystemClock.elapsedRealtime()
        roomInfo = RtcChannelInfo(rtcType, channelName, uid)
        val params = TRTCCloudDef.TRTCParams().apply {
            sdkAppId = toIntOrDefault(0, config.appId)
            userId = uid.toString()
            strRoomId = channelName
            userSig = token
            role = 21
        }
        Logger.i("tag_media_trtc", "enterRoom, param:$params", null)
        val currentChannel = if (AppManager.androidCtx != null) "weparty" else ""
        // Scene 1 = live streaming with low latency tweaks, 3 = voice chat room
        if (currentChannel == "yoki") {
            // Each experimental call has its own try, so a JSONException while building one stops
            // neither the other call nor enterRoom.
            try {
                trtcCloud.callExperimentalAPI(JSONObject().apply {
                    put("api", "setLowLatencyModeEnabled")
                    put("params", JSONObject().apply { put("enable", 1) })
                }.toString())
            } catch (_: JSONException) {
            }
            try {
                trtcCloud.callExperimentalAPI(JSONObject().apply {
                    put("api", "setAudienceLatencyLevel")
                    put("params", JSONObject().apply { put("latencyLevel", 2) })
                }.toString())
            } catch (_: JSONException) {
            }
            trtcCloud.enterRoom(params, 1)
        } else {
            trtcCloud.enterRoom(params, 3)
        }
        return 0
    }

    /**
     * Sets the playout volume of one music id, truncating the Double to Int, so 55.9 becomes 55.
     */
    override fun setVolumeOfEffect(soundId: Int, volume: Double): Int {
        trtcCloud.audioEffectManager?.setMusicPlayoutVolume(soundId, volume.toInt())
        return 0
    }

    /**
     * Starts a music track from filePath while keeping only one track at a time. If that file is
     * already playing it is resumed rather than restarted; if a different file is playing, that
     * one is stopped first. The observer is registered before startPlayMusic, so onStart and
     * onComplete can check their id against playingMusicId.
     */
    override fun joinChannelWithOptions(filePath: String, loopback: Boolean, replace: Boolean, cycle: Int): Int {
        var musicId = musicIdsByPath[filePath]
        if (musicId == null) {
            musicId = ++musicIdCounter
            musicIdsByPath[filePath] = musicId
        }
        if (playingMusicId == musicId) {
            Logger.i("tag_media_trtc", "startAudioMixing same music, musicId:$musicId, filePath:$filePath, roomId:${roomInfo.channel}", null)
            getAudioVolume()
            return 0
        }
        if (playingMusicId > 0) {
            Logger.i("tag_media_trtc", "startAudioMixing playing other music, playMusicId:$playingMusicId, filePath:$filePath, roomId:${roomInfo.channel}", null)
            // Stopping reports STOP and clears the playing fields before the new track is set up.
            getNetworkRtt()
        }
        val cloud = trtcCloud
        cloud.audioEffectManager?.setMusicObserver(musicId, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onComplete(id: Int, errCode: Int) {
                // Events for a replaced track are logged and dropped, so they cannot clear the
                // newer track's state.
                if (playingMusicId != id) {
                    Logger.e("tag_media_trtc", "onComplete music not match, roomId:${roomInfo.channel}, playMusicId:$playingMusicId, id:$id", null)
                } else if (errCode != 0) {
                    // On an error the track is stopped explicitly and STOP is reported as
                    // interrupted. A clean finish only clears the fields and reports that all
                    // loops completed.
                    trtcCloud.audioEffectManager?.stopPlayMusic(playingMusicId)
                    playingMusicId = 0
                    playingFilePath = ""
                    Logger.e("tag_media_trtc", "onComplete error, roomId:${roomInfo.channel}, id:$id, errCode:$errCode", null)
                    callback.switchMusicPlayState(roomInfo, MediaMusicPlayState.STOP, MediaMusicReason.INTERRUPTED_EOF)
                } else {
                    Logger.i("tag_media_trtc", "onComplete, roomId:${roomInfo.channel}, id:$id", null)
                    playingMusicId = 0
                    playingFilePath = ""
                    callback.switchMusicPlayState(roomInfo, MediaMusicPlayState.STOP, MediaMusicReason.ALL_LOOPS_COMPLETED)
                }
            }

            override fun onPlayProgress(id: Int, current: Long, total: Long) = Unit

            override fun onStart(id: Int, errCode: Int) {
                if (playingMusicId != id) {
                    Logger.e("tag_media_trtc", "onStart music not match, roomId:${roomInfo.channel}, playMusicId:$playingMusicId, id:$id", null)
                } else if (errCode != 0) {
                    Logger.e("tag_media_trtc", "onStart error, roomId:${roomInfo.channel}, id:$id, errCode:$errCode", null)
                    // A failed start goes through getNetworkRtt, which stops the track and reports
                    // STOP as stopped by the user.
                    getNetworkRtt()
                } else {
                    Logger.i("tag_media_trtc", "onStart, roomId:${roomInfo.channel}, id:$id", null)
                    callback.switchMusicPlayState(roomInfo, MediaMusicPlayState.PLAY, MediaMusicReason.STARTED_BY_USER)
                }
            }
        })
        // Set before startPlayMusic, so callbacks for this id match.
        playingMusicId = musicId
        playingFilePath = filePath
        val param = TXAudioEffectManager.AudioMusicParam(playingMusicId, filePath).apply {
            // cycle counts total plays and loopCount counts repeats, so cycle 1 gives 0 and cycle
            // 3 gives 2.
            loopCount = cycle - 1
            // With loopback true the music stays local and is not published.
            publish = !loopback
        }
        // Stored volumes are applied before start, so the track begins at the current levels.
        cloud.audioEffectManager?.setMusicPublishVolume(musicId, publishVolume)
        cloud.audioEffectManager?.setMusicPlayoutVolume(musicId, playoutVolume)
        cloud.audioEffectManager?.startPlayMusic(param)
        return 0
    }
}
