/*
 * Keeps the room's music library in memory (scanned local files plus the user's saved list) and
 * drives playback through a MediaControl. Both lists share the MusicItem instances held in
 * musicById, so added and playing flags set through one list show in the other. State changes run
 * inside launch or withContext on the manager's own coroutine context, while scanning and storage
 * run on the thread-pool dispatcher. Media callbacks reach listeners only when their file path
 * matches currentMusic, and leaving a room stops playback and wipes the cache.
 */
package com.lanlatix.weparty.music.manager

import com.lanlatix.frame.base.CommonCollectionElementAddExistError
import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.media.MediaControl
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.data.StopMusicReason
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.music.constant.MusicNoExistError
import app.common.base.Result2
import app.room.FlowStateInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import applog.AppLog
import app.media.listener.MusicPlayerListener as MediaPlayerListener
import music.config.MusicConfig
import app.music.model.MusicItem
import room.flow.RoomFlowListener

class MusicManager :
    BaseFrame<MusicPlayerListener>(),
    MusicPlayer,
    MediaPlayerListener,
    RoomFlowListener, GlobalConfigListener {

    private val mediaService: MediaControl by lazy {
        MusicMediaServiceProvider()
    }

    fun getMediaPlayer() = mediaService

    private val localMusicService by lazy { MusicLocalServiceProvider() }
    // 本地所有扫描到的音乐
    private val localMusicList = ArrayList<MusicItem>()
    // 我的音乐
    private val myMusicList = ArrayList<MusicItem>()
    /**
     * Holds the audioId of every entry in myMusicList. Add, remove and getLocalMusic check
     * membership here, so the set and the list must change together.
     */
    private val myMusicIds = HashSet<Long>()
    /**
     * Holds one shared instance per audioId. playMusic, addToMyMusic and removeFromMyMusic look
     * items up here, so an item never loaded through getLocalMusic or getMyMusic is ignored or
     * rejected.
     */
    private val musicById = HashMap<Long, MusicItem>()
    private var currentMusic: MusicItem? = null
    private var playMode: MusicPlayMode = MusicPlayMode.ORDER
    /**
     * Starting volume. It is reapplied to the media service after every playFile call and is not
     * reset by clear.
     */
    private var volume = 40

    /**
     * Parsed GLOBAL_ROOM_MUSIC config. It is null until a config arrives or when parsing fails,
     * and canEnterFrom then returns false.
     */
    private var roomMusicConfig: MusicConfig? = null
    /**
     * Starts at 0, so the first checkRoomMusicConfig call always refreshes.
     */
    private var lastConfigRefreshTime = 0L

    companion object {
        val playModes = arrayOf(MusicPlayMode.ORDER, MusicPlayMode.RANDOM, MusicPlayMode.CYCLE)

        /**
         * Listeners get copies made by copyMusicList, not the cached list itself.
         */
        private suspend fun notifyMyMusicChanged(manager: MusicManager) {
            val musicList = manager.copyMusicList(manager.myMusicList)
            manager.dispatch(MyMusicListUpdate(musicList))
        }

        private suspend fun notifyLocalMusicChanged(manager: MusicManager) {
            val musicList = manager.copyMusicList(manager.localMusicList)
            manager.dispatch(LocalMusicListUpdate(musicList))
        }
    }

    /**
     * Registers for media, room and config events, then applies any config already cached so
     * canEnterFrom works before the next config push.
     */
    init {
        getMediaPlayer().setCallback(this)
        RoomModule.addRoomListener(this)
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_ROOM_MUSIC, this)
        globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_ROOM_MUSIC)?.let {
            onConfigGet(GlobalConfigType.GLOBAL_ROOM_MUSIC, it)
        }
    }

    override fun getPlayMode() = playMode

    /**
     * Assignment and notification both happen in a launched block, and listeners are told even
     * when the mode is unchanged.
     */
    private fun setPlayMode(mode: MusicPlayMode) {
        launch {
            playMode = mode
            dispatch { it.setPlayMode(mode) }
        }
    }

    override fun getCurrentMusic() = currentMusic

    /**
     * Scans only when forced or when the cache is empty. A failed scan returns the failure and
     * leaves the previous list intact. Each scanned item is replaced by its existing musicById
     * instance if one exists, and its added flag is set from myMusicIds.
     */
    override suspend fun getLocalMusic(forceRefresh: Boolean): Result2<List<MusicItem>> = withContext(coroutineContext) {
        if (forceRefresh || localMusicList.isEmpty()) {
            val musicList = withContext(Dispatcher.getThreadPoolDispatcher()) {
                localMusicService.loadLocalMusic()
            }
            if (musicList is Result2.Failed) return@withContext musicList
            localMusicList.clear()
            (musicList as Result2.Success).data.forEach {
                val music = musicById.getOrPut(it.audioId) { it }
                music.added = myMusicIds.contains(music.audioId)
                localMusicList.add(music)
            }
        }
        Result2.Success(copyMusicList(localMusicList))
    }

    /**
     * Clears the added flag on each saved item before dropping it, so the shared instances seen
     * through localMusicList stop showing as added.
     */
    private suspend fun clearMyMusicList() {
        withContext(coroutineContext) {
            myMusicList.forEach { it.added = false }
            myMusicList.clear()
            myMusicIds.clear()
        }
    }

    /**
     * Appends in the given order and marks each item added. The only caller passes instances taken
     * from musicById.
     */
    private suspend fun addMyMusicList(musicList: List<MusicItem>) {
        withContext(coroutineContext) {
            musicList.forEach {
                it.added = true
                myMusicIds.add(it.audioId)
                myMusicList.add(it)
            }
        }
    }

    override fun pause() {
        launch {
            mediaService.pause()
        }
    }

    override fun resume() {
        launch {
            mediaService.resume()
        }
    }

    override fun onShareAudioStateChanged(state: MediaShareSystemAudioState) {
    }

    /**
     * Reloads from storage only when the saved list is empty; otherwise it serves the cache.
     * Stored entries whose file is gone are deleted from storage. The rest are ordered newest
     * addTime first and replaced by their shared musicById instances. Listeners are notified on
     * every call, cached or not.
     */
    override suspend fun getMyMusic(): Result2<List<MusicItem>> = withContext(coroutineContext) {
        if (myMusicList.isEmpty()) {
            val allList = async(Dispatcher.getThreadPoolDispatcher()) {
                localMusicService.getAllMusic()
            }.await()
            val updateList = ArrayList<MusicItem>()
            val removeList = ArrayList<MusicItem>()
            val existList = ArrayList<MusicItem>()
            allList.forEach {
                if (!FileUtils2.fileExists(it.path)) {
                    removeList.add(it)
                } else {
                    existList.add(it)
                }
            }

            // 同步本地存储，删除文件已不存在的音乐
            withContext(Dispatcher.getThreadPoolDispatcher()) {
                localMusicService.updateAllMusic(updateList)
                removeList.forEach { localMusicService.deleteMusic(it) }
            }

            val musicList = existList.sortedByDescending { it.addTime }
                .map { musicById.getOrPut(it.audioId) { it } }
            clearMyMusicList()
            addMyMusicList(musicList)
        }
        notifyMyMusicChanged(this@MusicManager)
        Result2.Success(copyMusicList(myMusicList))
    }

    /**
     * Ignores items unknown to musicById or without a path, and joins the room channel before
     * playing. A join failure is logged and nothing changes. Both update events carry the previous
     * item, now marked not playing, together with the new one.
     */
    override fun playMusic(musicItem: MusicItem) {
        launch {
            val music = musicById[musicItem.audioId] ?: return@launch
            if (music.path.isEmpty()) {
                return@launch
            }
            val joinRet = RoomModule.joinChannel(JoinChannelReason.PLAY_MUSIC)
            if (joinRet is Result2.Failed) {
                AppLog.e("tag_music_play", "play, join channel failed", joinRet)
                return@launch
            }
            val updatedList = ArrayList<MusicItem>()
            currentMusic?.let {
                musicById[it.audioId]?.let { old ->
                    old.playing = false
                    updatedList.add(old)
                }
            }
            currentMusic = music
            music.playing = true
            updatedList.add(music)
            dispatch(MyMusicItemUpdate(updatedList))
            dispatch(LocalMusicItemUpdate(updatedList))

            mediaService.playFile(music.path, false, false, 1)
            mediaService.volume = volume
        }
    }

    override fun getPlayPosition() = mediaService.position

    /**
     * Runs directly rather than in launch, so the value is stored before the call returns.
     */
    override fun setVolume(volume: Int) {
        this.volume = volume
        mediaService.volume = volume
    }

    override fun getPlayState() = mediaService.playState

    /**
     * Example: position 30 with duration 120 gives 0.25. With no current music the duration is 0
     * and progress is 0.
     */
    override fun getPlayProgress(): Float {
        val duration = getDuration()
        return if (duration <= 0) 0f else getPlayPosition() / duration.toFloat()
    }

    override fun getDuration() = currentMusic?.duration ?: 0

    override fun getVolume() = mediaService.volume

    override fun seekTo(position: Int) {
        mediaService.seekTo(position)
    }

    override fun checkRoomMusicConfig() {
        // 最近10分钟没有刷新，就刷新一下
        if (System.currentTimeMillis() - lastConfigRefreshTime < 600000L) { return }
        // The timestamp is set before the request goes out, so a failed request is not retried
        // until another ten minutes pass.
        lastConfigRefreshTime = System.currentTimeMillis()
        globalConfigManager.observeConfig(GlobalConfigType.GLOBAL_ROOM_MUSIC, true)
    }

    override fun switchPlayMode() {
        launch {
            // Example: CYCLE sits at index 2, and (2 + 1) % 3 = 0 gives ORDER. A mode not in
            // playModes gives index -1, which also yields ORDER.
            val index = playModes.indexOf(playMode)
            val newMode = playModes[(index + 1) % playModes.size]
            setPlayMode(newMode)
        }
    }

    /**
     * Records whether playback was active before stop(), then reports STOP with
     * REAL_STOPPED_BY_USER for the current item and leaves the channel, whatever the reason.
     * currentMusic stays set, and its playing flag is cleared here only for RTC_CHANGED after
     * active playback.
     */
    override fun stopWithReason(reason: StopMusicReason) {
        launch {
            val wasPlaying = getPlayState() != MediaMusicPlayState.STOP
            mediaService.stop()
            currentMusic?.let {
                notifyPlayStateChanged(it, MediaMusicPlayState.STOP, MediaMusicReason.REAL_STOPPED_BY_USER)
            }
            RoomModule.leaveChannel(LeaveChannelReason.CLOSE_MUSIC)
            if (reason == StopMusicReason.RTC_CHANGED && wasPlaying) {
                currentMusic?.let {
                    it.playing = false
                    val updatedList = listOf(it)
                    dispatch(MyMusicItemUpdate(updatedList))
                    dispatch(LocalMusicItemUpdate(updatedList))
                }
            }
        }
    }

    private suspend fun notifyPlayStateChanged(music: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
        dispatch(PlayStateUpdate(music, state, reason))
    }

    /**
     * Resets the caches, play mode and current item, but keeps volume, roomMusicConfig and the
     * config refresh time.
     */
    override fun clear() {
        launch {
            localMusicList.clear()
            myMusicList.clear()
            myMusicIds.clear()
            musicById.clear()
            playMode = MusicPlayMode.ORDER
            currentMusic = null
        }
    }

    /**
     * Drops callbacks when nothing is current or the path differs from currentMusic's, which
     * filters out events for files started earlier. On STOP the item is marked not playing in both
     * lists, and ALL_LOOPS_COMPLETED also starts the next item. Every matched callback is reported
     * to listeners.
     */
    override fun onPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {
        launch {
            val currentMusic = this@MusicManager.currentMusic
            if (currentMusic == null) {
                AppLog.i(
                    "tag_music_play",
                    "onMusicPlayStateChanged, filePath:$filePath, state:$state, reason:$reason, current play music is null",
                    null
                )
                return@launch
            }
            if (filePath != currentMusic.path) {
                AppLog.i(
                    "tag_music_play",
                    "onMusicPlayStateChanged, currPlayMusic$currentMusic, filePath:$filePath, state:$state, reason:$reason, current play music not match",
                    null
                )
                return@launch
            }
            if (state == MediaMusicPlayState.STOP) {
                musicById[currentMusic.audioId]?.let {
                    it.playing = false
                    val updatedList = listOf(it)
                    dispatch(MyMusicItemUpdate(updatedList))
                    dispatch(LocalMusicItemUpdate(updatedList))
                }
                if (reason == MediaMusicReason.ALL_LOOPS_COMPLETED) {
                    playNext(this@MusicManager.currentMusic)
                }
            }
            notifyPlayStateChanged(currentMusic, state, reason)
        }
    }

    /**
     * Matches the callback to currentMusic by path, as onPlayStateChanged does, then forwards the
     * value as a PlayProgressUpdate.
     */
    override fun onVolumeChanged(filePath: String, progress: Float) {
        launch {
            val currentMusic = this@MusicManager.currentMusic
            if (currentMusic == null) {
                AppLog.i(
                    "tag_music_play",
                    "onMusicPlayProgress, filePath:$filePath, progress:$progress, current play music is null",
                    null
                )
                return@launch
            }
            if (filePath != currentMusic.path) {
                AppLog.i(
                    "tag_music_play",
                    "onMusicPlayProgress, currPlayMusic$currentMusic, filePath:$filePath, progress:$progress, current play music not match",
                    null
                )
                return@launch
            }
            dispatch(PlayProgressUpdate(currentMusic, progress))
        }
    }

    // 在我的音乐中搜索
    override suspend fun searchMyMusic(keywords: String): Result2<List<MusicItem>> = withContext(coroutineContext) {
        // Matches on title only and ignores case. An empty keyword matches every item.
        Result2.Success(myMusicList.asSequence().filter { it.title.contains(keywords, true) }.toList())
    }

    // 在本地音乐中搜索
    override suspend fun searchLocalMusic(keywords: String): Result2<List<MusicItem>> = withContext(coroutineContext) {
        Result2.Success(localMusicList.asSequence().filter { it.title.contains(keywords, true) }.toList())
    }

    /**
     * Expects the musicById instance. A duplicate still has its stored record updated, then the
     * method returns CommonCollectionElementAddExistError. A new item goes to the front of
     * myMusicList, matching the newest-first order that getMyMusic builds. It gets addTime set to
     * now and is inserted into storage, and both lists are announced because its added flag also
     * shows in the local list.
     */
    private suspend fun addMyMusic(musicItem: MusicItem): Result2<Any> {
        if (myMusicIds.contains(musicItem.audioId)) {
            withContext(Dispatcher.getThreadPoolDispatcher()) {
                localMusicService.updateMusic(musicItem)
            }
            return Result2.Failed(CommonCollectionElementAddExistError())
        }

        // 更新内存数据缓存
        myMusicIds.add(musicItem.audioId)
        myMusicList.add(0, musicItem)

        musicItem.added = true
        musicItem.addTime = System.currentTimeMillis()
        // 保存到本地数据源
        withContext(Dispatcher.getThreadPoolDispatcher()) {
            localMusicService.insertMusic(musicItem)
        }
        notifyMyMusicChanged(this)
        notifyLocalMusicChanged(this)
        return Result2.Success(Any())
    }

    /**
     * Fails with MusicNoExistError when the item was never loaded or its file no longer exists.
     */
    override suspend fun addToMyMusic(musicItem: MusicItem): Result2<Any> {
        return withContext(coroutineContext) {
            val it = musicById[musicItem.audioId] ?: return@withContext Result2.Failed(
                MusicNoExistError()
            )
            if (!FileUtils2.fileExists(it.path)) {
                return@withContext Result2.Failed(MusicNoExistError())
            }
            return@withContext addMyMusic(it)
        }
    }

    /**
     * Fails when the id is not saved. Otherwise it removes the item from memory and storage and
     * clears its added flag.
     */
    private suspend fun removeMyMusic(musicItem: MusicItem): Result2<Any> {
        if (!myMusicIds.contains(musicItem.audioId)) {
            return Result2.Failed(CommonCollectionElementRemoveNoExistError())
        }

        // 移除内存数据缓存
        myMusicIds.remove(musicItem.audioId)
        val tmp = myMusicList.firstOrNull { it.audioId == musicItem.audioId }
        if (tmp != null) { myMusicList.remove(tmp) }

        // 移除本地存储数据
        withContext(Dispatcher.getThreadPoolDispatcher()) { localMusicService.deleteMusic(musicItem) }

        musicItem.added = false

        notifyMyMusicChanged(this)
        notifyLocalMusicChanged(this)
        return Result2.Success(Any())
    }

    override suspend fun removeFromMyMusic(musicItem: MusicItem): Result2<Any> {
        return withContext(coroutineContext) {
            val it = musicById[musicItem.audioId] ?: return@withContext Result2.Failed(MusicNoExistError())
            return@withContext removeMyMusic(it)
        }
    }

    /**
     * Does nothing when the saved list is empty. Example for ORDER with three items: finishing
     * index 2 plays index 0, and an item not in the list (index -1) also plays index 0. CYCLE
     * replays the same item, or the first one when it is missing. RANDOM may pick the same item
     * again.
     */
    private fun playNext(playedMusic: MusicItem?) {
        launch {
            if (myMusicList.isEmpty()) {
                return@launch
            }
            val index = myMusicList.indexOfFirst { it.audioId == playedMusic?.audioId }
            val nextMusic = when (playMode) {
                MusicPlayMode.RANDOM -> myMusicList.random()
                MusicPlayMode.CYCLE -> if (index >= 0) myMusicList[index] else myMusicList[0]
                else -> myMusicList[(index + 1) % myMusicList.size]
            }
            playMusic(nextMusic)
        }
    }

    /**
     * Only the first string is read, so an empty list keeps the old config. Listeners get
     * onPlaylistCleared after every parse attempt.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        when(configType) {
            GlobalConfigType.GLOBAL_ROOM_MUSIC -> {
                val json = config.firstOrNull() ?: return
                launch {
                    roomMusicConfig = froJsonErrorNull<MusicConfig>(json)
                    dispatch {
                        it.onPlaylistCleared()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Example: a user at level 3 with a limit of 5 gets false. The result is also false for a null
     * entrance, no config, an app versionCode above getMaxVersion, or missing self info. Otherwise
     * the entrance's show flag decides.
     */
    override fun canEnterFrom(entrance: MusicEntrance?): Boolean {
        if (entrance == null) { return false }
        val config = roomMusicConfig ?: return false
        if (AppVersionHolder.versionCode > config.getMaxVersion()) { return false }
        // 自己等级不足以使用音乐功能
        val selfInfo = ProfileModule.getSelfInfo() ?: return false
        if (selfInfo.level < config.getLevelLimit()) { return false }
        return when(entrance) {
            MusicEntrance.CHAT_MORE_FUNCTION -> config.isChatShow()
            MusicEntrance.CLUB_MUSIC_COMP -> config.isClubShow()
        }
    }

    /**
     * Each room entry requests a config refresh, limited to once per ten minutes.
     */
    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        checkRoomMusicConfig()
    }

    /**
     * Both calls are launched, so stopping and clearing complete after this method returns.
     */
    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        // 退出房间停止音乐播放
        stopWithReason(StopMusicReason.INITIATIVE)
        // 清理内存中缓存的数据
        clear()
    }

    // 返回列表的拷贝，避免外部修改内存数据
    private suspend fun copyMusicList(musicItems: List<MusicItem>): List<MusicItem> {
        return withContext(coroutineContext) {
            musicItems.map { it.copy() }
        }
    }
}
