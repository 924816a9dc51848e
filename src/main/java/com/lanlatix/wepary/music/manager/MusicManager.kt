/*
 * Keeps in-room music state and drives a MediaService to play it: the local and starred ("my
 * music") song lists, the current song, the play mode and the volume. Songs are read from
 * LocalMusicSource and split by whether their files still exist; rows whose files are gone are
 * deleted from storage. Each id maps to one shared MusicItem in musicMap, so play, addToMyMusic
 * and removeFromMyMusic only work after getLocalMusic or getMyMusic has loaded that id. Player
 * callbacks are matched against the current song by file path, and a stop after all loops complete
 * moves on according to the play mode. Every change is posted to MusicEventListener instances on
 * the main dispatcher.
 */
package com.lanlatix.wepary.music.manager

import callback.CallbackRegistry
import com.lanlatix.frame.base.CommonCollectionElementAddExistError
import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtil
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.music.data.MusicEntrance
import com.lanlatix.weparty.music.data.MusicPlayMode
import com.lanlatix.weparty.music.data.StopMusicReason
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.RoomSessionManager
import com.lanlatix.wepary.music.constant.MusicNoExistError
import com.lanlatix.wepary.music.datasource.local.LocalMusicSource
import app.room.FlowStateInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import applog.Logger as LogUtil
import app.music.model.MusicItem
import musicconfig.MusicConfig
import player.MusicPlayerListener
import app.common.base.Result2 as ApiResult
import room.RoomListener

/**
 * The CoroutineScope implementation forwards to scope. Inside the suspend methods,
 * coroutineContext resolves to this member, so withContext(coroutineContext) runs their bodies on
 * this manager's default dispatcher.
 */
class MusicManager : IMusicManager, MusicPlayerListener, RoomListener, GlobalConfigListener, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * With a SupervisorJob, one failed launch does not cancel the others. Every change to the
     * lists, the map, currentItem and playMode below runs in a coroutine of this scope, not on the
     * caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.default())

    /**
     * init calls this service, so it is built during construction, not on first use.
     */
    private val musicMediaService: MediaService by lazy { createMusicMediaService() }

    /**
     * Built on first query or write, which happens inside the scope's coroutines or on
     * Dispatcher.io().
     */
    private val musicLocalService: LocalMusicSource by lazy { createMusicLocalService() }

    private val musicHttpService by lazy { createMusicHttpService() }

    /**
     * Every notify helper below invokes the registered listeners on Dispatcher.main().
     */
    private val listeners = CallbackRegistry<MusicEventListener>()

    /**
     * Set only by onConfigGet. While it is null, canUseEntrance returns false for every entrance.
     */
    private var musicConfig: MusicConfig? = null
    /**
     * Holds the last item that play accepted. The progress and state callbacks are only forwarded
     * when their file path equals this item's path. clear sets it back to null.
     */
    private var currentItem: MusicItem? = null

    /**
     * Holds the items with existing files from the last successful getLocalMusic. searchLocalMusic
     * filters this list.
     */
    private val localMusicList = arrayListOf<MusicItem>()
    /**
     * Ordered newest star first. getMyMusic sorts by star time descending, and addToMyMusic
     * inserts at index 0.
     */
    private val myMusicList = arrayListOf<MusicItem>()
    /**
     * Mirrors the ids in myMusicList for membership checks. Every method that changes one of the
     * two also changes the other.
     */
    private val myMusicIds = hashSetOf<Long>()
    /**
     * An id is only added when it is absent, so the first instance loaded for an id stays here.
     * That instance is the one whose playing and star flags the methods below change.
     */
    private val musicMap = hashMapOf<Long, MusicItem>()

    private var playMode = MusicPlayMode.ORDER
    private var volume = 40  // 默认音量

    /**
     * Starts at 0, so the first refreshConfigIfDue call always passes the interval check.
     */
    private var lastConfigRefreshTime = 0L

    override fun addListener(l: MusicEventListener) {
        listeners.add(l)
    }

    override fun removeListener(l: MusicEventListener) {
        listeners.remove(l)
    }

    override fun setMediaVolume(volume: Int) {
        musicMediaService.setMediaVolume(volume)
    }

    /**
     * Every gate must pass before the per-entrance flag is read: a non-null entrance, a loaded
     * config, an app version not above the configured maximum, and a loaded user whose level is at
     * least the minimum. For example, with a maximum of 120 the check fails on version 121.
     */
    override fun canUseEntrance(entrance: MusicEntrance?): Boolean {
        if (entrance == null) return false
        val cfg = musicConfig ?: return false
        if (AppUtil.getVersionCode() > cfg.getMaxVersionCode()) return false
        val user = ProfileManager.getMyUserInfo() ?: return false
        if (user.level < cfg.getMinLevel()) return false
        return when(entrance) {
            MusicEntrance.CHAT_MORE_FUNCTION -> cfg.getChatMoreFunctionEnable()
            MusicEntrance.CLUB_MUSIC_COMP -> cfg.getClubMusicCompEnable()
        }
    }

    /**
     * Allows at most one refresh request every 600000 ms (ten minutes). The timestamp is stored
     * before the request is made, so a call at lastConfigRefreshTime + 599999 returns early even
     * if the earlier request failed.
     */
    override fun refreshConfigIfDue() {
        val now = System.currentTimeMillis()
        if (now - lastConfigRefreshTime < 10 * 60 * 1000) return
        lastConfigRefreshTime = now
        globalConfigManager().refresh(true, GlobalConfigType.GLOBAL_ROOM_MUSIC)
    }

    /**
     * Only the first string of a GLOBAL_ROOM_MUSIC config is used. It is parsed inside the scope,
     * and listeners are told afterwards, even when the parse leaves musicConfig null.
     */
    override fun onConfigGet(
        configType: GlobalConfigType,
        config: List<String>
    ) {
        if (configType != GlobalConfigType.GLOBAL_ROOM_MUSIC) return
        val json = config.firstOrNull() ?: return
        scope.launch {
            musicConfig = json.froJsonErrorNull<MusicConfig>()
            notifyRoomMusicConfigChanged()
        }
    }

    /**
     * currentItem is read inside the launched coroutine. Progress is therefore checked against the
     * song that is current when the coroutine runs, not when the callback fired.
     */
    override fun onMusicPlayProgress(filePath: String, progress: Float) {
        super.onMusicPlayProgress(filePath, progress)
        scope.launch {
            currentItem?.let { current ->
                if (filePath != current.getFilePath()) {
                    LogUtil.i("tag_music_play","onMusicPlayProgress, currPlayMusic$current, filePath:$filePath, progress:$progress, current play music not match")
                    return@launch
                }
                withContext(Dispatcher.main()) {
                    listeners {
                        onMusicPlayProgress(current, progress)
                    }
                }
            } ?: run {
                LogUtil.i("tag_music_play","onMusicPlayProgress, filePath:$filePath, progress:$progress, current play music is null")
            }
        }
    }

    override fun onMusicPlayStateChanged(
        filePath: String,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        super.onMusicPlayStateChanged(filePath, state, reason)
        scope.launch {
            currentItem?.let { current ->
                if (filePath != current.getFilePath()) {
                    LogUtil.i("tag_music_play","onMusicPlayStateChanged, currPlayMusic$current, filePath:$filePath, state:$state, reason:$reason, current play music not match")
                    return@launch
                }
                // On STOP, the item in musicMap loses its playing flag, and both list kinds are
                // told about it in a single one-item list.
                if (state == MediaMusicPlayState.STOP) {
                    musicMap[current.getId()]?.let {
                        it.setPlaying(false)
                        listOf(it).apply {
                            notifyMyMusicItemChanged(this)
                            notifyLocalMusicItemChanged(this)
                        }
                    }
                    if (reason == MediaMusicReason.ALL_LOOPS_COMPLETED) { // 如果是播放完毕，则根据播放模式播放下一首
                        playNext(currentItem)
                    }
                }
                // Reached for every state whose path matches the current song, including STOP
                // after playNext has been scheduled.
                notifyPlayStateChanged(current, state, reason)
            } ?: run {
                LogUtil.i("tag_music_play","onMusicPlayStateChanged, filePath:$filePath, state:$state, reason:$reason, current play music is null")
            }
        }
    }

    /**
     * Runs on the scope and does nothing when my music is empty. CYCLE replays the given item, or
     * nothing if that item is null. ORDER takes the next index with wrap-around. RANDOM takes any
     * index, which may be the current song.
     */
    private fun playNext(currItem: MusicItem?) {
        scope.launch {
            val size = myMusicList.size
            if (size == 0) return@launch
            if (playMode == MusicPlayMode.CYCLE) {
                currItem?.let { play(it) }
            } else if (playMode == MusicPlayMode.ORDER) {
                // An item not in the list gives indexOf -1, so it starts from index 0. With size 3
                // and the current song at index 2, the next index is (2 + 1) % 3 = 0.
                val nextIndex = (myMusicList.indexOf(currItem) + 1) % size
                val item = myMusicList[nextIndex]
                // An item with an empty file path is skipped by recursing with it as the new
                // current item; when no item has a path there is nothing to move on to.
                if (myMusicList.all { it.getFilePath().isEmpty() }) return@launch
                if (item.getFilePath().isEmpty()) playNext(item) else play(item)
            } else if (playMode == MusicPlayMode.RANDOM ) {
                // Picks uniformly from 0 to size - 1. An item with an empty path is passed to
                // play, which returns without playing it.
                val item = myMusicList[(0 until size).random()]
                play(item)
            }
        }
    }

    /**
     * Returns the service's duration, not a position. getProgressRatio uses it as the denominator.
     */
    override fun getPlayProgress(): Int {
        return musicMediaService.getDuration()
    }

    override fun getPlaybackPosition(): Int {
        return musicMediaService.getPosition()
    }

    /**
     * A duration of zero or less gives 0 instead of a division by zero. Position 30000 against
     * duration 120000 gives 0.25.
     */
    override fun getProgressRatio(): Float {
        val total = getPlayProgress()
        if (total <= 0) return 0f
        return getPlaybackPosition().toFloat() / total
    }

    override fun getPlayMode(): MusicPlayMode {
        return playMode
    }

    override fun getPlayState(): MediaMusicPlayState {
        return musicMediaService.getPlayState()
    }

    override fun getCurrentItem(): MusicItem? {
        return currentItem
    }

    override fun getVolume(): Int {
        return musicMediaService.getVolume()
    }

    /**
     * Also stored, because play applies this value again each time it starts a file.
     */
    override fun setVolume(volume: Int) {
        this.volume = volume
        musicMediaService.setVolume(volume)
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        refreshConfigIfDue()
    }

    /**
     * stop and clear each launch their own coroutine in the scope. Music stops and all in-memory
     * lists are emptied when a room is left.
     */
    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        stop()
        clear()
    }

    /**
     * Splits the stored local rows by file existence and keeps the existing ones. It registers new
     * ids in musicMap, deletes the rows with missing files on Dispatcher.io(), and returns Success
     * with the existing items. If the query throws, the error is logged, Success with an empty
     * list is returned, and localMusicList keeps its earlier content.
     */
    override suspend fun getLocalMusic(isClutLess: Boolean): ApiResult<List<MusicItem>> = withContext(coroutineContext) {
        val musicList = mutableListOf<MusicItem>()
        val musicEcList = mutableListOf<MusicItem>()
        try {
            val result = musicLocalService.queryLocalMusic(isClutLess)
            // localMusicList is cleared before the new items are added, so calling this twice
            // does not list any item twice.
            val list = result.map(localMusicListTr(this@MusicManager))
            val invalidList = list.filterTo(mutableListOf()) { !FileUtil.isFileExists(it.getFilePath()) }
            musicEcList.addAll(invalidList)
            list.filterTo(musicList) { FileUtil.isFileExists(it.getFilePath()) }
            localMusicList.clear()
            localMusicList.addAll(musicList)
        } catch (ec: Exception) {
            LogUtil.e("tag_music_play", "getLocalMusic fail", ex = ec)
        }
        musicList.forEach { item -> if (musicMap[item.getId()] == null) musicMap[item.getId()] = item }
        withContext(Dispatcher.io()) {
            if (musicEcList.isNotEmpty()) {
                musicEcList.forEach { musicLocalService.deleteMusic(it.getId()) }
            }
        }
        ApiResult.Success(musicList)
    }

    /**
     * Loads from storage only when my music is empty in memory. Otherwise it just notifies
     * listeners again with the current list. Either way the result holds per-item copies, so
     * callers do not share the manager's instances.
     */
    override suspend fun getMyMusic(): ApiResult<List<MusicItem>> = withContext(coroutineContext) {
        if (myMusicList.isEmpty()) {
            // Awaited right away, so this only moves the storage query and both conversions onto
            // Dispatcher.io().
            val myLocalMusicQueryDeferred = async(Dispatcher.io()) {
                musicLocalService.queryAllMusic().map(local2MyMusicListTr(this@MusicManager))
            }
            val localList = myLocalMusicQueryDeferred.await()
            val invalidList = mutableListOf<MusicItem>()
            val validList = mutableListOf<MusicItem>()
            localList.forEach {
                if (!FileUtil.isFileExists(it.getFilePath())) invalidList.add(it) else validList.add(it)
            }
            withContext(Dispatcher.io()) {
                if (invalidList.isNotEmpty()) {
                    invalidList.forEach { musicLocalService.deleteMusic(it.getId()) }
                }
            }
            // Sorted by star time, newest first. Star times 300, 100 and 200 come out as 300, 200,
            // 100.
            val list = validList.asSequence().sortedByDescending { it.getStarTs() }.map(my2LocalMusicListTr(this@MusicManager)).toList()
            // Items loaded here are added to musicMap unless an entry with the same id is there.
            list.forEach { myMusicItem -> if (musicMap[myMusicItem.getId()] == null) musicMap[myMusicItem.getId()] = myMusicItem }
            // Clearing before adding keeps myMusicIds equal to the ids of the rebuilt list.
            clearMyMusicList()
            addMyMusicList(list)
            notifyMyMusicChanged()
        } else {
            notifyMyMusicChanged()
        }
        ApiResult.Success(copyMusicList(myMusicList))
    }

    /**
     * The item passed in is only used for its id; the change is made to the instance in musicMap.
     * A local item whose file is missing fails with MusicNoExistError. For a new song, a cached
     * row is deleted and any other song is inserted; in both cases the star is then written with
     * the new timestamp. A song already in my music only has its star written again with its
     * existing timestamp, and the call returns CommonCollectionElementAddExistError.
     */
    override suspend fun addToMyMusic(musicItem: MusicItem): ApiResult<Any> = withContext(coroutineContext) {
        val realMusicItem = musicMap[musicItem.getId()] ?: return@withContext ApiResult.Failure(MusicNoExistError())
        if (realMusicItem.isLocal() && !FileUtil.isFileExists(realMusicItem.getFilePath())) return@withContext ApiResult.Failure(
            MusicNoExistError()
        )
        if (!myMusicIds.contains(realMusicItem.getId())) {
            myMusicIds.add(realMusicItem.getId())
            myMusicList.add(0, realMusicItem)
            realMusicItem.setStar(true)
            realMusicItem.setStarTs(System.currentTimeMillis())
            withContext(Dispatcher.io()) {
                if (realMusicItem.isCached()) {
                    musicLocalService.deleteMusic(realMusicItem.getId())
                } else {
                    musicLocalService.insertMusic(my2LocalMusicListTr(this@MusicManager).invoke(realMusicItem))
                }
                musicLocalService.updateStar(realMusicId = realMusicItem.getId(), star = true, starTs = realMusicItem.getStarTs())
            }
            notifyMyMusicChanged()
            notifyLocalMusicChanged()
            ApiResult.Success(Any())
        } else {
            withContext(Dispatcher.io()) {
                musicLocalService.updateStar(realMusicId = realMusicItem.getId(), star = true, starTs = realMusicItem.getStarTs())
            }
            ApiResult.Failure(CommonCollectionElementAddExistError())
        }
    }

    /**
     * Fails when the id is not in musicMap or not in my music. A cached song's row is deleted. Any
     * other song's row keeps its star time but has star set to false. The in-memory star flag is
     * cleared after the storage write.
     */
    override suspend fun removeFromMyMusic(musicItem: MusicItem): ApiResult<Any> = withContext(coroutineContext) {
        val realMusicItem = musicMap[musicItem.getId()] ?: return@withContext ApiResult.Failure(MusicNoExistError())
        if (!myMusicIds.contains(realMusicItem.getId())) {
            return@withContext ApiResult.Failure(CommonCollectionElementRemoveNoExistError())
        }
        myMusicIds.remove(realMusicItem.getId())
        myMusicList.find { item -> item.getId() == realMusicItem.getId() }?.let {
            myMusicList.remove(it)
        }
        withContext(Dispatcher.io()) {
            if (realMusicItem.isCached()) {
                musicLocalService.deleteMusic(realMusicItem.getId())
            } else {
                musicLocalService.updateStar(realMusicId = realMusicItem.getId(), star = false, starTs = realMusicItem.getStarTs())
            }
        }
        realMusicItem.setStar(false)
        notifyMyMusicChanged()
        notifyLocalMusicChanged()
        ApiResult.Success(Any())
    }

    /**
     * Steps through playModes in order: ORDER, RANDOM, CYCLE, then back to ORDER. A mode not in
     * the array gives index -1 + 1 = 0, which is ORDER.
     */
    override fun switchPlayMode() {
        scope.launch {
            val currentIndex = playModes.indexOf(playMode)
            val nextIndex = (currentIndex + 1) % playModes.size
            val nextMode = playModes[nextIndex]
            setPlayMode(nextMode)
        }
    }

    /**
     * Listeners are only told when the mode actually changes. Setting the same mode again sends
     * nothing.
     */
    fun setPlayMode(mode: MusicPlayMode) {
        scope.launch {
            if (playMode == mode) return@launch
            playMode = mode
            withContext(Dispatcher.main()) {
                listeners {
                    onPlayModeChanged(playMode)
                }
            }
        }
    }

    /**
     * Does nothing unless the id is in musicMap with a non-empty file path and the room channel is
     * joined. A join failure is logged and leaves currentItem unchanged. When play goes ahead, the
     * previous song's playing flag is cleared and the new one's is set. Both are sent in one
     * notification before the file starts, and then the stored volume is applied.
     */
    override fun play(musicItem: MusicItem) {
        scope.launch {
            val realMusicItem = musicMap[musicItem.getId()] ?: return@launch
            if (realMusicItem.getFilePath().isEmpty()) return@launch
            val joinResult = RoomSessionManager.joinChannel(JoinChannelReason.PLAY_MUSIC)
            if (joinResult is ApiResult.Failure) {
                LogUtil.e("tag_music_play", "play, join channel failed", joinResult)
                return@launch
            }
            val updateMusic = mutableListOf<MusicItem>()
            currentItem?.let {
                val item = musicMap[it.getId()]
                item?.let {
                    it.setPlaying(false)
                    updateMusic.add(it)
                }
            }
            currentItem = realMusicItem
            realMusicItem.setPlaying(true)
            updateMusic.add(realMusicItem)

            notifyMyMusicItemChanged(updateMusic)
            notifyLocalMusicItemChanged(updateMusic)

            musicMediaService.play(musicItem.getFilePath())
            musicMediaService.setVolume(volume)
        }
    }

    /**
     * stopped records whether the player was in any state other than STOP before this call.
     * Listeners always get STOP with REAL_STOPPED_BY_USER for the current song, whatever the
     * reason. The playing flag is only cleared for RTC_CHANGED after an active state. currentItem
     * is kept.
     */
    override fun stop(reason: StopMusicReason) {
        scope.launch {
            val state = musicMediaService.getPlayState()
            val stopped = state != MediaMusicPlayState.STOP
            musicMediaService.stop()
            currentItem?.let {
                notifyPlayStateChanged(it,MediaMusicPlayState.STOP,MediaMusicReason.REAL_STOPPED_BY_USER)
            }
            RoomSessionManager.leaveChannel(LeaveChannelReason.CLOSE_MUSIC)
            if (reason == StopMusicReason.RTC_CHANGED && stopped) {
                val playItem = currentItem ?: return@launch
                playItem.setPlaying(false)
                val changedList = listOf(playItem)
                notifyMyMusicItemChanged(changedList)
                notifyLocalMusicItemChanged(changedList)
            }
        }
    }

    override fun pause() {
        scope.launch {
            musicMediaService.pause()
        }
    }

    override fun resume() {
        scope.launch {
            musicMediaService.resume()
        }
    }

    /**
     * Resets the in-memory lists, map, mode and current song. Stored rows, volume and listeners
     * are left as they are.
     */
    override fun clear() {
        scope.launch {
            localMusicList.clear()
            myMusicList.clear()
            myMusicIds.clear()

            musicMap.clear()

            playMode = MusicPlayMode.ORDER
            currentItem = null
        }
    }

    /**
     * Filters the in-memory list, so it only finds items loaded by the last getLocalMusic. The
     * matches are the manager's own instances, not copies.
     */
    override suspend fun searchLocalMusic(keywords: String): ApiResult<List<MusicItem>> = withContext(coroutineContext) {
        ApiResult.Success(localMusicList.asSequence().filter(searchLocalMusicFilter(keywords)).toList())
    }

    override suspend fun searchMyMusic(keywords: String): ApiResult<List<MusicItem>> = withContext(coroutineContext) {
        ApiResult.Success(myMusicList.asSequence().filter(searchMyMusicFilter(keywords)).toList())
    }

    /**
     * Walks the whole list after appending, so every id already in myMusicList is added to
     * myMusicIds again, which the set ignores.
     */
    private suspend fun addMyMusicList(musicList: List<MusicItem>) = withContext(coroutineContext) {
        myMusicList.addAll(musicList)
        myMusicList.forEach { myMusicIds.add(it.getId()) }
    }

    private suspend fun clearMyMusicList() = withContext(coroutineContext) {
        myMusicList.clear()
        myMusicIds.clear()
    }

    private suspend fun notifyRoomMusicConfigChanged() {
        withContext(Dispatcher.main()) {
            listeners{ onRoomMusicConfigChanged() }
        }
    }

    private suspend fun notifyMyMusicItemChanged(list: List<MusicItem>) {
        withContext(Dispatcher.main()) {
            listeners {
                onMyMusicItemChanged(list)
            }
        }
    }

    private suspend fun notifyLocalMusicItemChanged(list: List<MusicItem>) {
        withContext(Dispatcher.main()) {
            listeners{
                onLocalMusicItemChanged(list)
            }
        }
    }

    /**
     * The copy is taken on the scope before switching to main, so listeners receive a snapshot,
     * not the live list.
     */
    private suspend fun notifyMyMusicChanged(){
        val list = copyMusicList(myMusicList)
        withContext(Dispatcher.main()) {
            listeners {
                onMyMusicChanged(list)
            }
        }
    }

    private suspend fun notifyLocalMusicChanged(){
        val list = copyMusicList(localMusicList)
        withContext(Dispatcher.main()) {
            listeners {
                onLocalMusicChanged(list)
            }
        }
    }

    private suspend fun notifyPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
        withContext(Dispatcher.main()) {
            listeners{
                onPlayStateChanged(musicItem, state, reason)
            }
        }
    }

    // 逐项复制列表中的 musicItem
    private suspend fun copyMusicList(list: List<MusicItem>): List<MusicItem> = withContext(coroutineContext) {
        list.map { item ->
            MusicItem().apply {
                viaMusicItem(item)
            }
        }
    }

    companion object {
        /**
         * The array order sets the cycle that switchPlayMode follows.
         */
        private val playModes = arrayOf(MusicPlayMode.ORDER, MusicPlayMode.RANDOM, MusicPlayMode.CYCLE)
    }

    /**
     * Placed after all property initializers, so the lists, the map and the scope exist before any
     * player, room or config callback can arrive. Registering here also forces the lazy media
     * service to be created.
     */
    init {
        musicMediaService.addMusicPlayerListener(this)
        RoomSessionManager.addRoomListener(this)
        globalConfigManager().register(GlobalConfigType.GLOBAL_ROOM_MUSIC, this)
    }
}
