/*
 * A view model that connects the shared music manager returned by getMusicManager() to the UI. It
 * registers itself as a listener when constructed and unregisters in onCleared. While registered,
 * the manager's callbacks are pushed into private mutable LiveData, which the class exposes only
 * as read-only LiveData. Playback and queue commands are forwarded to the manager synchronously.
 * List loads, my-music edits and searches run in viewModelScope, where each one logs its Result2,
 * reports a MusicStatEvent and, except for getMyMusic and removeFromMyMusic, hands the result back
 * through a LiveData created for that call.
 */
package com.lanlatix.wepary.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.livedata.LiveEvent
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.livedata.MutableLiveEvent
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.music.data.MusicEntrance
import com.lanlatix.weparty.music.data.MusicPlayMode
import com.lanlatix.weparty.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.datasource.local.LocalMusicSource
import com.lanlatix.wepary.music.datasource.local.MusicLocalService
import com.lanlatix.wepary.music.manager.MusicEventListener
import com.lanlatix.wepary.music.manager.getMusicManager
import kotlinx.coroutines.launch
import applog.Logger as LogUtil
import app.music.model.MusicItem
import player.MusicPlayerCallback
import app.common.base.Result2

class MusicViewModel : BaseViewModel(), MusicPlayerCallback, MusicEventListener {
    private val localMusicList = MutableLiveData<List<MusicItem>>()
    private val myMusicList = MutableLiveData<List<MusicItem>>()
    private val searchLocalList = MutableLiveData<List<MusicItem>>()
    private val searchMyList = MutableLiveData<List<MusicItem>>()
    private val playProgress = MutableLiveData<Pair<MusicItem, Float>>()
    /**
     * Item, state and reason travel together in one Triple so an observer gets all three from a
     * single emission.
     */
    private val playState = MutableLiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>>()
    private val playMode = MutableLiveData<MusicPlayMode>()

    /**
     * Only setShuffleEnabled writes this, and it has no initial value, so observers receive
     * nothing until the first real change.
     */
    private val shuffleEnabled = MutableLiveData<Boolean>()

    /**
     * Within this class only true is ever posted here, through showLoading.
     */
    private val loading = MutableLiveEvent<Boolean>()

    /**
     * Lazy, so MusicLocalService is built only on first access, for example by setShuffleEnabled.
     */
    val musicLocalService: LocalMusicSource by lazy { MusicLocalService() }

    override fun getShuffleEnabledLiveData(): LiveData<Boolean> = shuffleEnabled
    override fun getPlayStateLiveData(): LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>> = playState
    override fun getLoadingEvent(): LiveEvent<Boolean> = loading
    override fun showLoading() {
        postLiveValue(loading, true)
    }

    val localMusicListLiveData: LiveData<List<MusicItem>>
        get() = localMusicList
    val myMusicListLiveData: LiveData<List<MusicItem>>
        get() = myMusicList
    val searchLocalListLiveData: LiveData<List<MusicItem>>
        get() = searchLocalList
    val searchMyListLiveData: LiveData<List<MusicItem>>
        get() = searchMyList

    val playProgressLiveData: LiveData<Pair<MusicItem, Float>>
        get() = playProgress
    val playModeLiveData: LiveData<MusicPlayMode>
        get() = playMode
    /**
     * Read from the manager on every access, never cached here; the same holds for volume,
     * playStatus, queueSize, playModeValue, playProgressValue and mediaPlayState.
     */
    override val currentItem: MusicItem
        get() = getMusicManager().getCurrentItem()

    init {
        // Must stay paired with the removeListener call in onCleared, otherwise the manager keeps
        // calling back into a cleared view model.
        getMusicManager().addListener(this)
    }

    val volume: Int
        get() = getMusicManager().getVolume()

    val playStatus: Int
        get() = getMusicManager().getPlayStatus()

    val queueSize: Int
        get() = getMusicManager().getQueueSize()

    override fun onLocalMusicListChanged(list: List<MusicItem>) {
        postLiveValue(localMusicList, list)
    }

    override fun onMyMusicChanged(list: List<MusicItem>) {
        postLiveValue(myMusicList, list)
    }

    override fun onSearchLocalListChanged(list: List<MusicItem>) {
        postLiveValue(searchLocalList, list)
    }

    override fun onSearchMyListChanged(list: List<MusicItem>) {
        postLiveValue(searchMyList, list)
    }

    override fun onPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
        postLiveValue(playState, Triple(musicItem, state, reason))
    }

    override fun updatePlayProgress(musicItem: MusicItem, progress: Float) {
        postLiveValue(playProgress, Pair(musicItem, progress))
    }

    val playModeValue: MusicPlayMode
        get() = getMusicManager().getPlayMode()

    val playProgressValue: Float
        get() = getMusicManager().getPlayProgress()

    override fun onPlayModeChanged(mode: MusicPlayMode) {
        postLiveValue(playMode, mode)
    }

    override fun isEntranceEnabled(entrance: MusicEntrance) = getMusicManager().isEntranceEnabled(entrance)

    val mediaPlayState: MediaMusicPlayState
        get() = getMusicManager().getMediaPlayState()

    override fun onCleared() {
        super.onCleared()
        // Unregistering after super.onCleared stops manager callbacks from posting into LiveData
        // that no screen observes any more.
        getMusicManager().removeListener(this)
    }

    /** 本地音乐 **/
    fun getLocalMusic(refresh: Boolean): LiveData<Result2<List<MusicItem>>> {
        // A fresh LiveData per call means each caller observes only its own request, and two
        // refreshes in a row yield two independent results.
        val liveData = MutableLiveData2<Result2<List<MusicItem>>>()
        viewModelScope.launch {
            val result = getMusicManager().getLocalMusic(refresh)
            LogUtil.logResult("tag_music_list", "getLocalMusic, refresh:$refresh", result)
            postLiveValue(liveData, result)
        }
        return liveData
    }

    /** 我的音乐 **/
    fun getMyMusic() {
        viewModelScope.launch {
            // The result is only logged; this method returns nothing to the caller.
            val result = getMusicManager().getMyMusic()
            LogUtil.logResult("tag_music_list", "getMyMusic", result)
        }
    }

    fun addToMyMusic(item: MusicItem): LiveData<Result2<Any>> {
        val liveData = MutableLiveData2<Result2<Any>>()
        viewModelScope.launch {
            val result = getMusicManager().addToMyMusic(item)
            LogUtil.logResult("tag_music_list", "addToMyMusic, item:$item", result)
            MusicStatEvent(MusicStatEvent.Action.ADD_MUSIC).apply {
                name.set(item.name)
                // Only Result2.Success counts as SUCCESS. Every other variant is recorded as
                // FAILED, and only ApiResultFailure also attaches an error code.
                this.result.set(if (result is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (result is Result2.ApiResultFailure) {
                    error.set(result.error.statError)
                }
            }.reportAsync()
            // The result is posted after the statistics event has been handed to reportAsync, so
            // reporting does not depend on anyone observing the LiveData.
            postLiveValue(liveData, result)
        }
        return liveData
    }

    fun removeFromMyMusic(item: MusicItem) {
        viewModelScope.launch {
            // Nothing is returned to the caller; the outcome shows up only in the log line and the
            // REMOVE_MUSIC statistics event.
            val result = getMusicManager().removeMusic(item)
            LogUtil.logResult("tag_music_list", "removeFromMyMusic, item:$item", result)
            MusicStatEvent(MusicStatEvent.Action.REMOVE_MUSIC).apply {
                name.set(item.name)
                this.result.set(if (result is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (result is Result2.ApiResultFailure) {
                    error.set(result.error.statError)
                }
            }.reportAsync()
        }
    }

    /** 搜索 **/
    fun searchLocalMusic(keywords: String): LiveData<Result2<List<MusicItem>>> {
        val liveData = MutableLiveData2<Result2<List<MusicItem>>>()
        viewModelScope.launch {
            val result = getMusicManager().searchLocalMusic(keywords)
            LogUtil.logResult("tag_music_list", "searchLocalMusic, keywords:$keywords", result)
            // 统计
            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                content.set(keywords)
                // Success with an empty list gives EMPTY, Success with three items gives SUCCESS,
                // and any non-Success result gives FAILED. This lets the report separate searches
                // that found nothing from ones that failed.
                this.result.set(when (result) {
                    is Result2.Success -> {
                        if (result.data.isEmpty()) {
                            CommonEventValue.Result.EMPTY
                        } else {
                            CommonEventValue.Result.SUCCESS
                        }
                    }
                    else -> {
                        CommonEventValue.Result.FAILED
                    }
                })
                if (result is Result2.ApiResultFailure) {
                    error.set(result.error.statError)
                }
                // The same event shape as searchMyMusic; only this source value tells local
                // searches apart from my-music searches in the report.
                source.set(MusicStatEvent.SearchSource.LOCAL_MUSIC)
            }.reportAsync()
            postLiveValue(liveData, result)
        }
        return liveData
    }

    fun searchMyMusic(keywords: String): LiveData<Result2<List<MusicItem>>> {
        val liveData = MutableLiveData2<Result2<List<MusicItem>>>()
        viewModelScope.launch {
            val result = getMusicManager().searchMyMusic(keywords)
            LogUtil.logResult("tag_music_list", "searchMyMusic, keywords:$keywords", result)
            // 统计
            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                content.set(keywords)
                this.result.set(when (result) {
                    is Result2.Success -> {
                        if (result.data.isEmpty()) {
                            CommonEventValue.Result.EMPTY
                        } else {
                            CommonEventValue.Result.SUCCESS
                        }
                    }
                    else -> {
                        CommonEventValue.Result.FAILED
                    }
                })
                if (result is Result2.ApiResultFailure) {
                    error.set(result.error.statError)
                }
                // MY_MUSIC is the only field that differs from the local search event.
                source.set(MusicStatEvent.SearchSource.MY_MUSIC)
            }.reportAsync()
            postLiveValue(liveData, result)
        }
        return liveData
    }

    /** 播放队列 **/
    fun playMusic(item: MusicItem) {
        // The play statistic is reported right after the call returns, with only the item name and
        // no result, because playMusic gives back nothing to inspect.
        getMusicManager().playMusic(item)
        MusicStatEvent(MusicStatEvent.Action.PLAY_MUSIC).apply {
            name.set(item.name)
        }.reportAsync()
    }

    fun refreshQueue() {
        getMusicManager().refreshQueue()
    }

    fun pausePlayback() {
        getMusicManager().pause()
    }

    fun resumePlayback() {
        getMusicManager().resume()
    }

    override fun stop() {
        getMusicManager().stop()
    }

    override fun clearQueue() {
        getMusicManager().clear()
    }

    fun setPlayIndex(playIndex: Int) {
        // The index goes to the manager unchanged; no range check is done here.
        getMusicManager().setPlayIndex(playIndex)
    }

    fun setQueueIndex(index: Int) {
        // Forwarded as is, like setPlayIndex; any bounds handling is up to the manager.
        getMusicManager().setQueueIndex(index)
    }

    fun setShuffleEnabled(enabled: Boolean) {
        // Returns early when the stored flag already equals the request, so repeated calls neither
        // emit nor write. For example, if true is stored, setShuffleEnabled(true) does nothing,
        // while setShuffleEnabled(false) posts false and then stores false.
        if (musicLocalService.showMusicGuide2 == enabled) {
            return
        }
        // The LiveData is posted before the value is persisted, so observers hear of the change
        // before setShowMusicGuide runs.
        postLiveValue(shuffleEnabled, enabled)
        musicLocalService.setShowMusicGuide(enabled)
    }

}
