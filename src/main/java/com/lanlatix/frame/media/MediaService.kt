/*
 * MediaService keeps one RTC engine of the type held in rtcType. It tracks which channel the app
 * has joined, passes engine callbacks on to registered listeners, and reports music play state.
 * joinChannel records the channel name, uid and joining flag, and only then asks the engine to
 * join. Later callbacks carry an RtcChannelInfo, which isChannelChanged compares against that
 * record so callbacks for an old channel are dropped. Most state changes run in coroutines on one
 * handler. getRtcEngine and release build and destroy the engine under the same monitor, and
 * release clears everything so the next engine call builds a new engine.
 */
package com.lanlatix.frame.media

import android.os.Bundle
import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.ghost.GhostMicManager
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.stat.MediaChannelStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.media.RtcClientFactory
import com.lanlatix.weparty.module.room.RoomModule
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.listener.MediaAudioListener
import app.media.listener.MusicPlayerListener
import app.common.base.Result2
import app.media.rtc.WeNextAudioVolumeInfo
import app.media.rtc.RtcChannelInfo
import app.media.rtc.RtcEngine2
import app.media.rtc.RtcError
import com.lanlatix.frame.media.rtc.WeNextRtcError as RtcErrorType
import app.media.rtc.WeNextRtcStats
import stat.RtcErrorStatEvent

/**
 * Implements both media interfaces and is its own CoroutineScope. config.createClient receives the
 * wanted RtcType and this service whenever getRtcEngine needs a new engine.
 */
class MediaService(
    private val config: RtcClientFactory,
) : MediaEngine, MediaControl, CoroutineScope {

    /**
     * Coroutines launched from this scope run on this handler through coroutineContext. So do the
     * volume tasks posted with Dispatcher.postImmediately, so all of them share the handler's
     * thread.
     */
    internal val handler = Dispatcher.getSerialHandler()
    internal val joinPending = AtomicBoolean(false)
    /**
     * Set to true when a join is requested. Set back to false on join success, on a join error for
     * the current channel, on leave and on release. isJoined and isJoinPending combine it with
     * channelName.
     */
    private val joining = AtomicBoolean(false)

    /**
     * 协程
     */
    override val coroutineContext = SupervisorJob() + handler.asCoroutineDispatcher()

    /**
     * 观察Rtc
     */
    internal val videoEventListeners = SynchronizedList<MediaAudioListener>()

    /**
     * 事件观察
     */
    private val mediaEventListeners = SynchronizedList<MusicPlayerListener>()

    /**
     * 手动 mute 的用户
     */
    internal val manuallyMutedUids = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())
    /**
     * The last value passed to muteRemoteAudio.
     */
    internal var remoteAudioMuted = false
    
    /**
     * Backed by a ConcurrentHashMap, so muteRemoteAudio can iterate it while other threads add or
     * remove uids without a ConcurrentModificationException.
     */
    internal val remoteMutedUids = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())

    /**
     * Built on the first call to updateGhostMic or updateRemoteUids. The initializer receives this
     * service.
     */
    private val ghostMicManager by lazy(GhostMicManagerInitializer(this))

    // 房间用户
    internal val remoteUids = HashSet<Long>()

    /**
     * RTC数据对象
     */
    private var channelName: String? = null
    /**
     * 0 means no channel. getToken and onConnectionStateChanged treat any uid <= 0 as no valid
     * channel.
     */
    internal var selfUid = 0L

    /**
     * Kept from the last joinChannel so onConnectionStateChanged can rejoin with the same options.
     */
    private var autoPublish = false
    private var autoSubscribe = false

    /**
     * Both halves come from the one lock built in init, so a reader waits while setRtcType writes.
     */
    private val rtcTypeReadLock: ReentrantReadWriteLock.ReadLock
    private val rtcTypeWriteLock: ReentrantReadWriteLock.WriteLock

    /**
     * RTC引擎类型
     */
    @get:JvmName("currentRtcType") @set:JvmName("changeRtcType")
    var rtcType: RtcType = RtcType.AGORA_RTC
        get() = rtcTypeReadLock.withLock { field }
        set(value) = rtcTypeWriteLock.withLock { field = value }

    /**
     * Reads through the locked getter.
     */
    override fun getRtcType(): RtcType = rtcType

    /**
     * The engine of the new type is built on the next engine call (getRtcEngine).
     */
    override fun setRtcType(rtcType: RtcType) {
        this.rtcType = rtcType
    }

    /**
     * 监听器
     */
    private var channelEventListener: MediaStateListener? = null

    /**
     * RTC Engine
     */
    private var rtcEngine: RtcEngine2? = null

    init {
        val lock = ReentrantReadWriteLock()
        rtcTypeReadLock = lock.readLock()
        rtcTypeWriteLock = lock.writeLock()
    }

    /**
     * Writes only when online is true. Calls that pass false, such as setSoundEffectRate or
     * setSoundEffectVolume, log nothing.
     */
    fun logInfo(content: String, info: RtcChannelInfo?, online: Boolean) {
        if (online) {
            Logger.info("tag_media", "rtcType:$rtcType, channel:$channelName, selfUid:$selfUid, channelInfo:$info, $content", null)
        }
    }

    /**
     * 设置频道模式
     */
    override fun setChannelProfile(profile: ChannelProfile) {
        logInfo("setChannelProfile, profile:$profile", null, true)
        getRtcEngine()?.setPlaybackVolume(profile.profile)
        // LIVE_BROADCASTING passes 1000 to an AGORA_RTC engine and 300 to any other engine type.
        // Every other profile passes 0.
        if (profile == ChannelProfile.LIVE_BROADCASTING) {
            // Fetched again, so if rtcType changed since the line above, this may be a newly built
            // engine.
            val engine = getRtcEngine()
            engine?.setChannelProfile(
                if (engine.getRtcType() == RtcType.AGORA_RTC) 1000 else 300
            )
        } else getRtcEngine()?.setChannelProfile(0)
    }


    fun setSoundEffectRate(rate: Float, soundId: Int) {
        logInfo("setSoundEffectRate, soundId:$soundId, rate:$rate", null, false)
        // The Float rate is widened to Double for the engine.
        getRtcEngine()?.setEffectPitch(soundId, rate.toDouble())
    }

    override fun removeRtcListener(l: MediaAudioListener) {
        videoEventListeners.remove(l)
    }

    override fun setRtcListener(l: MediaAudioListener) {
        videoEventListeners.add(l)
    }

    override fun setCallback(l: MusicPlayerListener) {
        mediaEventListeners.add(l)
    }

    /**
     * RTC引擎初始化，需要切换会话构造新的引擎类型
     */
    fun getRtcEngine(): RtcEngine2? {
        // rtcType is read once so that both checks compare against the same target even if
        // setRtcType runs in between. The first check skips the lock when the current engine
        // already matches. Example: rtcType changes away from AGORA_RTC, the next call finds a
        // type mismatch, takes the lock, destroys the old engine and creates one of the new type.
        val target = rtcType
        if (rtcEngine?.getRtcType() == target) {
            return rtcEngine
        }
        // Same monitor as release, so creating and destroying an engine never interleave.
        synchronized(this) {
            if (rtcEngine?.getRtcType() == target) {
                return rtcEngine
            }
            rtcEngine?.destroy()
            // Cleared before createClient so that if creation throws, the field no longer points
            // at the destroyed engine. If createClient returns null, every later call tries again.
            rtcEngine = null
            rtcEngine = config.createClient(target, this)
            return rtcEngine
        }
    }

    /**
     * 清空手动 mute 的用户
     */
    fun clearManualMuteState() {
        // Runs on the handler, after any work already queued there.
        launch {
            logInfo("clearManualMuteState", null, true)
            manuallyMutedUids.clear()
        }
    }

    /**
     * 是否正在播放音乐或采集系统音频
     */
    val isPlaying: Boolean
        get() = musicPlayState != MediaMusicPlayState.STOP || shareSystemAudioState != MediaShareSystemAudioState.STOP

    /**
     * Holds the name of the channel being left until onLeaveChannel reports it and clears it.
     */
    private var leavingChannel: String? = null

    override suspend fun joinChannel(
        channel: String,
        token: String,
        uid: Long,
        autoPublish: Boolean,
        autoSubscribe: Boolean,
        listener: MediaStateListener?
    ) {
        // Switches to the handler and suspends the caller until the state is recorded and the join
        // is issued. The fields are set before joinChannelEx so that the engine's callbacks match
        // isChannelChanged.
        withContext(coroutineContext) {
            // May be null, in which case join state changes and errors notify nobody.
            channelEventListener = listener
            this@MediaService.autoPublish = autoPublish
            this@MediaService.autoSubscribe = autoSubscribe
            channelName = channel
            selfUid = uid

            // Set before the engine call so isJoinPending is true until onJoinChannelSuccess or an
            // ERR_JOIN_CHANNEL error arrives.
            joining.set(true)
            getRtcEngine()?.joinChannelEx(uid, token, channel)
        }
    }

    override fun leaveChannel() {
        // Returns before the state is cleared; the clearing runs later on the handler.
        launch { leaveChannelNow() }
    }

    private fun leaveChannelNow() {
        // Saves the name for onLeaveChannel's stat. Clearing channelName and selfUid makes
        // isJoined false and makes later callbacks for the old channel fail isChannelChanged and
        // getToken's checks.
        leavingChannel = channelName
        channelName = null
        selfUid = 0L
        joining.set(false)
        getRtcEngine()?.getSdkVersion()
    }

    override fun setRtcRole(role: RtcRole) {
        logInfo("setClientRole, role:$role", null, true)
        getRtcEngine()?.setClientRole(role)
    }

    /**
     * 本地音频静音
     */
    override fun muteLocalAudio(mute: Boolean) {
        logInfo("muteLocalAudioStream, mute:$mute", null, true)
        getRtcEngine()?.muteLocalAudio(mute)
    }

    override fun enableAudio(enable: Boolean) {
        getRtcEngine()?.enableLocalAudio(enable)
    }

    /**
     * The engines' audio profile call is not part of RtcEngine2; the profile is only logged.
     */
    override fun setAudioProfile(profile: Int) {
        logInfo("setAudioProfile, profile:$profile (no engine call)", null, true)
    }

    /**
     * Leaves the channel and destroys the engine; the next call builds a new one.
     */
    override suspend fun release() {
        // Clears the same state as leaveChannelNow, and also drops the channel listener.
        withContext(coroutineContext) {
            logInfo("release", null, true)
            leavingChannel = channelName
            channelName = null
            selfUid = 0L
            joining.set(false)
            channelEventListener = null
            // Labeled this, because inside withContext a plain this would be the coroutine scope
            // rather than the service.
            synchronized(this@MediaService) {
                rtcEngine?.getSdkVersion()
                rtcEngine?.destroy()
                rtcEngine = null
            }
        }
    }

    /**
     * 是否使用扬声器
     */
    override fun enableSpeaker(enable: Boolean) {
        logInfo("setEnableSpeakerphone, enable:$enable", null, false)
        getRtcEngine()?.enableSpeakerphone(enable)
    }

    /**
     * 停止音效
     */
    fun stopSoundEffect(soundId: Int) {
        getRtcEngine()?.stopEffect(soundId)
    }

    /**
     * 设置音效模式
     */
    fun setAudioEffectMode(mode: Int) {
        // RtcEngine2 carries no voice effect call, so the mode is only logged.
        logInfo("setAudioEffectMode, mode:$mode (no engine call)", null, true)
    }

    /**
     * 设置系统音量类型
     */
    override fun setSystemVolumeType(type: SystemVolumeType) {
        getRtcEngine()?.setLogLevel(type.type)
    }

    /**
     * 设置音效音量
     */
    fun setSoundEffectVolume(soundId: Int, volume: Int) {
        logInfo("setSoundEffectVolume, volume:$volume", null, false)
        getRtcEngine()?.setVolumeOfEffect(soundId, volume.toDouble())
    }

    /**
     * IDs start at 1001 because incrementAndGet runs before the first use. Each call takes a new
     * ID even when no engine exists.
     */
    private val effectIdCounter = AtomicInteger(1000)
    /**
     * 播放音效，返回音效ID
     */
    fun playSoundEffect(volume: Int, filePath: String, cycle: Boolean): Int {
        // 生成新的 ID
        val soundId = effectIdCounter.incrementAndGet()
        getRtcEngine()?.playEffect(filePath, soundId, volume, cycle)
        // The caller passes this ID to stopSoundEffect, setSoundEffectVolume or
        // setSoundEffectRate.
        return soundId
    }

    /**
     * 设置音乐音量
     */
    fun setMusicVolume(volume: Int) {
        getRtcEngine()?.setAudioScenario(volume)
    }

    /**
     * Reads 0 while music is stopped or when no engine can be built.
     */
    override var volume: Int
        get() = if (musicPlayState == MediaMusicPlayState.STOP) {
            0
        } else {
            getRtcEngine()?.getCallId() ?: 0
        }
        set(value) = setMusicVolume(value)

    /**
     * 0 while stopped or with no engine, otherwise 100.
     */
    override val maxVolume: Int
        get() = if (musicPlayState == MediaMusicPlayState.STOP) {
            0
        } else {
            // Both engines take mixing volumes from 0 to 100.
            if (getRtcEngine() != null) 100 else 0
        }

    /**
     * 屏幕音频采集状态
     */
    private var shareSystemAudioState: MediaShareSystemAudioState = MediaShareSystemAudioState.STOP

    /**
     * 恢复
     */
    override fun resume() {
        // Only acts from PAUSE. musicPlayState changes only in switchMusicPlayState, so repeated
        // calls before the engine reports a new state repeat the engine call.
        if (musicPlayState != MediaMusicPlayState.PAUSE) return

        getRtcEngine()?.getAudioVolume()
    }

    /**
     * 结束
     */
    override fun stop() {
        // A no-op when already stopped.
        if (musicPlayState == MediaMusicPlayState.STOP) return

        getRtcEngine()?.getNetworkRtt()
    }

    /**
     * 暂停
     */
    override fun pause() {
        // Only acts while playing.
        if (musicPlayState != MediaMusicPlayState.PLAY) return

        getRtcEngine()?.getCallDuration()
    }

    /**
     * 播放状态
     */
    override val playState: MediaMusicPlayState
        get() = musicPlayState

    /**
     * 是否在频道中
     */
    override fun isJoined(): Boolean = !channelName.isNullOrEmpty() && !joining.get()

    /**
     * joinChannel was called and the engine has not answered yet.
     */
    override fun isJoinPending(): Boolean = !channelName.isNullOrEmpty() && joining.get()

    /**
     * 播放音乐文件
     */
    override fun playFile(filePath: String, remote: Boolean, local: Boolean, volume: Int) {
        // Recorded before the engine call, so the next STOP to PLAY switch copies it into
        // resumeMusicPath.
        musicFilePath = filePath
        getRtcEngine()?.joinChannelWithOptions(filePath, remote, local, volume)
    }

    /**
     * 音乐跳转到指定位置
     */
    override fun seekTo(position: Int) {
        // Seeking is ignored while stopped.
        if (musicPlayState == MediaMusicPlayState.STOP) return

        getRtcEngine()?.setAudioProfile(position)
    }

    /**
     * 获取播放进度
     */
    override val position: Int
        get() = if (musicPlayState == MediaMusicPlayState.STOP) {
            0
        } else {
            // 0 while stopped or with no engine.
            getRtcEngine()?.getConnectionState() ?: 0
        }

    /**
     * 音乐状态
     */
    internal var musicPlayState: MediaMusicPlayState = MediaMusicPlayState.STOP

    /**
     * 音乐文件的路径
     *
     * 更新时机：playFile
     */
    private var musicFilePath: String? = null
    /**
     * 当前播放的音乐文件路径
     *
     * 更新时机：从 STOP 切换到 PLAY 时
     * 清空时机：切换到 STOP 时
     */
    private var resumeMusicPath: String? = null

    /**
     * One instance is created and reused, so removeFromUiThread can cancel the exact Runnable that
     * was posted.
     */
    private val musicPlayProgressRunnable = lazy {
        object : Runnable {
            override fun run() {
                val current = position
                // Sends the current position along with resumeMusicPath, or musicFilePath if that
                // is null, or an empty string. The position is taken before the loop so every
                // listener gets the same value.
                mediaEventListeners.forEach { it.onVolumeChanged(resumeMusicPath ?: musicFilePath.orEmpty(), current.toFloat()) }
                // Reposts itself every 500 ms, so progress keeps ticking until
                // switchMusicPlayState removes it.
                postToUiThreadDelayed(this, 500L)
            }
        }
    }

    /**
     * 音乐播放状态切换，通知监听器；播放中定时回调播放进度
     */
    fun switchMusicPlayState(
        rtcChannelInfo: RtcChannelInfo,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        // Any pending tick is always cancelled first, so at most one tick chain runs. PLAY to PLAY
        // does not notify listeners, but it restarts the tick 500 ms later.
        removeFromUiThread(musicPlayProgressRunnable.value)
        if (musicPlayState != state) {
            // Captured before resumeMusicPath changes. On STOP to PLAY, resumeMusicPath is null,
            // so path is musicFilePath, which is then copied. On PLAY to STOP, path is the playing
            // file, which is then cleared. On PAUSE to PLAY, the kept resumeMusicPath wins over a
            // newer musicFilePath.
            val path = resumeMusicPath ?: musicFilePath
            if (musicPlayState == MediaMusicPlayState.STOP && state == MediaMusicPlayState.PLAY) {
                resumeMusicPath = musicFilePath
            }
            if (state == MediaMusicPlayState.STOP) {
                resumeMusicPath = null
            }
            musicPlayState = state
            // When no file path was ever known, the state still changes but no listener is told.
            if (path != null) {
                mediaEventListeners.forEach(MediaServiceSwitchMusicPlayState1_1(path, this, reason))
            }
        }

        if (state == MediaMusicPlayState.PLAY) {
            postToUiThreadDelayed(musicPlayProgressRunnable.value, 500L)
        }
    }

    /**
     * Any difference in type, channel name or uid marks the callback as stale. Example: after
     * leaving, channelName is null, so info for channel "x" counts as changed.
     */
    internal fun isChannelChanged(channelInfo: RtcChannelInfo): Boolean =
        rtcType != channelInfo.rtcType || channelName != channelInfo.channel || selfUid != channelInfo.uid

    /**
     * The token is fetched on the thread pool and renewToken runs on the UI dispatcher. A null or
     * empty token is logged and nothing is renewed.
     */
    fun onRequestToken(channelInfo: RtcChannelInfo) {
        logInfo("onRequestToken", channelInfo, false)
        launch(Dispatcher.threadPoolDispatcher) {
            val token = getToken(channelInfo)
            if (token.isNullOrEmpty()) {
                logInfo(" onRequestToken, token is null", channelInfo, true)
            } else {
                withContext(Dispatcher.uiDispatcher) {
                    renewToken(channelInfo, token)
                }
            }
        }
    }

    /**
     * Same flow as onRequestToken, except that an empty token is dropped without a log.
     */
    fun onTokenPrivilegeWillExpire(channelInfo: RtcChannelInfo) {
        logInfo("onTokenPrivilegeWillExpire", channelInfo, false)
        launch(Dispatcher.threadPoolDispatcher) {
            val token = getToken(channelInfo)
            if (!token.isNullOrEmpty()) {
                withContext(Dispatcher.uiDispatcher) {
                    renewToken(channelInfo, token)
                }
            }
        }
    }

    fun onJoinChannelSuccess(channelInfo: RtcChannelInfo, elapsed: Long) {
        logInfo("onJoinChannelSuccess, elapsed:$elapsed", channelInfo, true)
        // A success for an old channel leaves joining set and does not notify.
        if (isChannelChanged(channelInfo)) {
            return
        }
        // Clearing joining makes isJoined true before the listener is told.
        joining.set(false)
        channelEventListener?.onStateChanged()

        // Re-applies each manual per-user mute on the handler, since a new join does not carry
        // them over. mutedList is the live set, not a copy.
        launch {
            val mutedList = manuallyMutedUids
            if (mutedList.isEmpty()) return@launch
            logInfo("onJoinChannelSuccess, restore manually muted users: $mutedList", channelInfo, true)
            for (uid in mutedList) {
                muteRemoteAudioStreamInternal(uid, true)
            }
        }
    }

    private val joinChannelTimeout by lazy { Runnable { } }

    /**
     * RTC 错误回调
     */
    fun onError(channelInfo: RtcChannelInfo, err: RtcError) {
        // Every error is logged at error level, whatever its type or channel.
        Logger.error("tag_media", "onError, channelInfo:$channelInfo, err:$err", null)
        when (err.error) {
            RtcErrorType.ERR_JOIN_CHANNEL -> {
                // Only a join rejection for the current channel ends the pending join and reaches
                // the channel listener.
                if (!isChannelChanged(channelInfo)) {
                    joining.set(false)
                    channelEventListener?.onError(channelName, "JOIN_CHANNEL_REJECTED") // 无法加入房间
                }
            }

            RtcErrorType.ERR_CAPTURE_SCREEN -> {
                // A screen capture error forces system-audio sharing to STOP and tells the music
                // listeners, whatever the channel.
                shareSystemAudioState = MediaShareSystemAudioState.STOP
                val state = shareSystemAudioState
                mediaEventListeners.forEach(MediaServiceSwitchShareSystemMusic1(state))
            }

            else -> {}
        }

        // Every error, of any type and for any channel, also goes to the RTC listeners and to a
        // stat event with channel, type, code and message.
        videoEventListeners.forEach(MediaServiceOnError1(err))
        RtcErrorStatEvent().also {
            it.channel.set(channelInfo.channel)
            it.rtcType.set(channelInfo.rtcType)
            it.errorCode.set(err.code)
            it.errorMsg.set(err.msg)
        }.report()
    }

    /**
     * 连接状态变化：token 过期或连接失败时重新获取 token 并加入频道
     */
    fun onConnectionStateChanged(
        channelInfo: RtcChannelInfo,
        state: ConnectionState,
        reason: ConnectionReason
    ) {
        logInfo("onConnectionStateChanged, state$state, reason:$reason", channelInfo, true)
        // Runs on the handler, in the same order as joins and leaves.
        launch(coroutineContext) {
            if (channelName.isNullOrEmpty() || selfUid <= 0L) {
                logInfo("onConnectionStateChanged, current channel invalid, state$state, reason:$reason", channelInfo, true)
                return@launch
            }
            if (isChannelChanged(channelInfo)) {
                logInfo("onConnectionStateChanged, rtc channel changed, state$state, reason:$reason", channelInfo, true)
                return@launch
            }
            // Rejoins only when the reason is TOKEN_EXPIRED or the state is FAILED. Example:
            // FAILED with any reason leaves and rejoins; CONNECTED with TOKEN_EXPIRED rejoins
            // without leaving; anything else is ignored.
            if (ConnectionReason.TOKEN_EXPIRED != reason && ConnectionState.FAILED != state) {
                return@launch
            }
            val token = getToken(channelInfo)
            if (token.isNullOrEmpty()) {
                return@launch
            }
            // Checked again because getToken suspends, and a leave or join queued on the handler
            // may have run in the meantime.
            if (isChannelChanged(channelInfo)) {
                logInfo("onConnectionStateChanged, rtc channel changed, state$state, reason:$reason", channelInfo, true)
                return@launch
            }
            // Captured before leaveChannelNow clears channelName and selfUid.
            val cName = channelName.orEmpty()
            val cUid = selfUid
            if (ConnectionState.FAILED == state) {
                leaveChannelNow()
            }
            // Reuses the saved options and listener. The inner withContext uses the same context,
            // so it runs right away.
            joinChannel(cName, token, cUid, autoPublish, autoSubscribe, channelEventListener)
        }
    }

    fun onAudioVolumeIndication(channelInfo: RtcChannelInfo, volumeInfos: List<WeNextAudioVolumeInfo>) {
        // The list is copied into a new ArrayList so the task does not see later changes made by
        // the caller.
        val task = RemoteAudioVolumeTask(this@MediaService, ArrayList(volumeInfos))
        Dispatcher.postImmediately(handler, task)
    }

    fun updateGhostMic(uid: Long?, isMuted: Boolean) {
        // A null uid is ignored.
        if (uid == null) return
        ghostMicManager.onUserStatusChanged(uid, isMuted)
    }

    override fun updateRemoteUids(uidSet: HashSet<Long>) {
        ghostMicManager.onUsersChanged(uidSet)
    }

    fun onAudioRouteChanged(channelInfo: RtcChannelInfo, routing: Int) {
        logInfo("onAudioRouteChanged, routing:$routing", channelInfo, false)
        videoEventListeners.forEach { onAudioRouteChangedAction(routing, it) }
    }

    fun onUserVideoAvailable(uid: String?, available: Boolean) {
        videoEventListeners.forEach(MediaServiceOnUserVideoAvailable1(uid.orEmpty(), available))
    }

    fun onCameraDidReady() {
        videoEventListeners.forEach { onCameraDidReadyAction(it) }
    }

    fun onFirstVideoFrame(uid: String?, width: Int, height: Int, elapsed: Int) {
        videoEventListeners.forEach(MediaServiceOnFirstVideoFrame1(uid.orEmpty(), width, height, elapsed))
    }

    fun onRemoteVideoStatusUpdated(uid: String?, event: Int, status: Int, extras: Bundle?) {
        // A null uid becomes "" and null extras become an empty Bundle before listeners see them.
        videoEventListeners.forEach(MediaServiceOnRemoteVideoStatusUpdated1(uid.orEmpty(), event, status, extras ?: Bundle()))
    }

    fun onSendFirstLocalVideoFrame(elapsed: Int) {
        videoEventListeners.forEach(MediaServiceOnSendFirstLocalVideoFrame1(elapsed))
    }

    fun onLeaveChannel(channelInfo: RtcChannelInfo, stats: WeNextRtcStats?) {
        logInfo("onLeaveChannel, leavingChannel:$leavingChannel, stats:$stats", channelInfo, true)
        // The leave is always reported as SUCCESS for leavingChannel, which is null if no leave or
        // release recorded one.
        MediaChannelStatEvent(MediaChannelStatEvent.Action.LEAVE).also {
            it.channel.set(leavingChannel)
            it.step.set(MediaChannelStatEvent.STEP.END)
            it.result.set(CommonEventValue.Result.SUCCESS)
        }.report()
        leavingChannel = null
    }

    fun dispatchChannelEvent(
        channelInfo: RtcChannelInfo,
        volumeInfo: WeNextAudioVolumeInfo?
    ) {
        val task = MediaVolumeTask(this@MediaService, volumeInfo)
        Dispatcher.postImmediately(handler, task)
    }

    /**
     * 静音或取消静音所有远端音频流。
     */
    override fun muteRemoteAudio(mute: Boolean) {
        // Runs on the handler.
        launch {
            logInfo("muteAllRemoteAudioStreams, mute:$mute", null, true)
            remoteAudioMuted = mute
            getRtcEngine()?.enableAudio(mute)
            // 仅在取消 muteAll 时恢复手动 mute 的用户；manuallyMutedUids 不受影响
            if (!mute) {
                for (uid in manuallyMutedUids) {
                    muteRemoteAudioStreamInternal(uid, true)
                }
                for (uid in remoteMutedUids) {
                    muteRemoteAudioStreamInternal(uid, true)
                }
            }
        }
    }

    /**
     * 让 RTC 订阅/取消订阅指定远端用户的音频流
     */
    internal suspend fun muteRemoteAudioStreamInternal(uid: Long, mute: Boolean) {
        withContext(coroutineContext) {
            val rtcTypeCache = rtcType
            val channelNameCache = channelName

            // rtc、频道信息变更时直接取消
            if (rtcTypeCache != rtcType || channelNameCache != channelName
            ) {
                val info = RtcChannelInfo(rtcTypeCache, channelNameCache.orEmpty(), selfUid)
                logInfo("muteRemoteAudioStream, rtc channel changed, uid:$uid, mute:$mute", info, true)
                return@withContext
            }
            // The Long uid is narrowed with toInt, so only its low 32 bits reach the engine.
            getRtcEngine()?.muteRemoteStream(uid.toInt(), mute)
        }
    }

    /**
     * 获取 Token
     * 只在 MediaService.kt 中使用
     */
    private suspend fun getToken(channelInfo: RtcChannelInfo): String? {
        // Returns null for no channel, a stale callback, or a failed request. Callers treat null
        // or empty as "do nothing".
        if (channelName.isNullOrEmpty() || selfUid <= 0L) {
            logInfo("getToken, current channel invalid", channelInfo, true)
            return null
        }
        if (isChannelChanged(channelInfo)) {
            logInfo("getToken, channel changed", channelInfo, true)
            return null
        }
        // Requests a token for the callback's channel and type, which match the current ones after
        // the check above.
        val ret = RoomModule.getRtcToken(channelInfo.channel, channelInfo.rtcType)
        if (ret is Result2.Success<String>) {
            return ret.data
        }
        // token 拿取失败处理
        logInfo("getToken, failed", channelInfo, true)
        return null
    }
}
