/*
 * Connects the shared music manager to the music screens in two directions. Each request method
 * launches a coroutine on viewModelScope, awaits a suspend call on musicManager, and logs the
 * result under one tag. Searches, adds and removes also report a MusicStatEvent. The methods that
 * return a fresh SingleEventLiveData return it at once, and the value arrives only after the
 * coroutine resumes. For push updates, the view model registers itself as a MusicPlayerListener
 * when it is built and copies each callback into one of its own LiveData fields until onCleared
 * removes the registration.
 */
package com.lanlatix.weparty.music.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import applog.Logger
import app.common.base.Result2
import app.music.model.MusicItem
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.data.StopMusicReason
import com.lanlatix.weparty.module.music.stat.MusicStatEvent
import com.lanlatix.weparty.music.datasource.local.MusicLocalService
import com.lanlatix.weparty.music.manager.MusicPlayerListener
import com.lanlatix.weparty.music.manager.musicManager
import music.player.MusicEntranceHost
import kotlinx.coroutines.launch

class MusicViewModel : BaseViewModel(), MusicEntranceHost, MusicPlayerListener {

    /**
     * Backing store for eventFlow; in this class only onPlaylistCleared writes to it.
     */
    private val emotionEntity = DefaultGatedLiveData<Boolean>()

    val DEFAULT_FLAG = MutableLiveData<List<MusicItem>>()

    val headlineQueue = MutableLiveData<List<MusicItem>>()

    val playProgressLiveData = MutableLiveData<Pair<MusicItem, Float>>()

    override val visibleLiveData = MutableLiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>>()

    val playModeLiveData = MutableLiveData<MusicPlayMode>()

    override val statusLiveData = MutableLiveData<Boolean>()

    /**
     * Returns the same instance on every read, so observers that attach at different times share
     * one stream.
     */
    override val eventFlow: DefaultGatedLiveData<Boolean>
        get() = emotionEntity

    /**
     * Reads from the manager, not from visibleLiveData, so it can return a song before any
     * play-state callback has arrived.
     */
    override fun getCurrentMusic(): MusicItem? =
        musicManager.getCurrentMusic()

    val headlineShowing = MutableLiveData<List<MusicItem>>()
    val roomCoinsListener = MutableLiveData<List<MusicItem>>()

    init {
        // Callbacks can fire as soon as construction ends, and the manager keeps this reference
        // until onCleared removes it.
        musicManager.addListener(this)
    }

    /** The user's local music settings (the music guide shown once); the music page reads them. */
    val localDataSource: Lazy<MusicLocalService> = lazy {
        // Built on the first read of localDataSource.value and reused after that.
        MusicLocalService()
    }

    fun getMyMusic() {
        viewModelScope.launch {
            // The result is only logged, and nothing is handed back to the caller.
            val res = musicManager.getMyMusic()
            Logger.d("tag_music_list", "getMyMusic", res)
        }
    }

    /**
     * The caller must observe the returned LiveData to get the Result2, which bindLiveValue pushes
     * once the manager answers; refresh is passed through unchanged.
     */
    fun getLocalMusic(refresh: Boolean): SingleEventLiveData<Result2<List<MusicItem>>> {
        val liveData = SingleEventLiveData<Result2<List<MusicItem>>>()
        viewModelScope.launch {
            val res = musicManager.getLocalMusic(refresh)
            Logger.d("tag_music_list", "getLocalMusic, refresh:$refresh", res)
            bindLiveValue(liveData, res)
        }
        return liveData
    }

    fun searchLocalMusic(keywords: String): SingleEventLiveData<Result2<List<MusicItem>>> {
        val liveData = SingleEventLiveData<Result2<List<MusicItem>>>()
        viewModelScope.launch {
            val res = musicManager.searchLocalMusic(keywords)
            Logger.d("tag_music_list", "searchLocalMusic, keywords:$keywords", res)
            val statItem = MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                contentKey.set(keywords)
                // Success with an empty list reports EMPTY (a keyword matching no songs), a
                // non-empty list reports SUCCESS, and Failed reports FAILED with its statError in
                // errorKey.
                resultKey.set(
                    when (res) {
                        is Result2.Success -> {
                            if (res.data.isEmpty()) {
                                CommonEventValue.Result.EMPTY
                            } else {
                                CommonEventValue.Result.SUCCESS
                            }
                        }

                        is Result2.Failed -> CommonEventValue.Result.FAILED
                    }
                )
                if (res is Result2.Failed) {
                    errorKey.set(res.error.statError)
                }
                // Only this source value tells this event apart from the one searchMyMusic
                // reports.
                sourceKey.set(MusicStatEvent.SearchSource.LOCAL_MUSIC)
            }
            // The stat is sent before bindLiveValue, so it goes out even if no one observes the
            // returned LiveData.
            statItem.report()
            bindLiveValue(liveData, res)
        }
        return liveData
    }

    /**
     * Same flow as searchLocalMusic, but it queries the user's own list and reports MY_MUSIC as
     * the source.
     */
    fun searchMyMusic(keywords: String): SingleEventLiveData<Result2<List<MusicItem>>> {
        val liveData = SingleEventLiveData<Result2<List<MusicItem>>>()
        viewModelScope.launch {
            val res = musicManager.searchMyMusic(keywords)
            Logger.d("tag_music_list", "searchMyMusic, keywords:$keywords", res)
            val statItem = MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                contentKey.set(keywords)
                resultKey.set(
                        when (res) {
                            is Result2.Success -> {
                            if (res.data.isEmpty()) {
                                    CommonEventValue.Result.EMPTY
                                } else {
                                    CommonEventValue.Result.SUCCESS
                                }
                            }
                            is Result2.Failed -> CommonEventValue.Result.FAILED
                        }
                )
                if (res is Result2.Failed) {
                    errorKey.set(res.error.statError)
                }
                sourceKey.set(MusicStatEvent.SearchSource.MY_MUSIC)
            }
            statItem.report()
            bindLiveValue(liveData, res)
        }
        return liveData
    }

    fun addToMyMusic(item: MusicItem): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val res = musicManager.addToMyMusic(item)
            Logger.d("tag_music_list", "addToMyMusic, item:$item", res)
            val statItem = MusicStatEvent(MusicStatEvent.Action.ADD_MUSIC).apply {
                nameKey.set(item.title)
                // This uses no EMPTY case, so any outcome that is not Success counts as FAILED,
                // and the event is keyed by the item's title rather than by keywords.
                resultKey.set(if(res is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (res is Result2.Failed) {
                    errorKey.set(res.error.statError)
                }
            }
            statItem.report()
            bindLiveValue(liveData, res)
        }
        return liveData
    }

    /**
     * Returns nothing, so the caller gets no result from this call; the outcome is only logged and
     * reported.
     */
    fun removeFromMyMusic(item: MusicItem) {
        viewModelScope.launch {
            val res = musicManager.removeFromMyMusic(item)
            Logger.d("tag_music_list", "removeFromMyMusic, item:$item", res)
            val statItem = MusicStatEvent(MusicStatEvent.Action.REMOVE_MUSIC).apply {
                nameKey.set(item.title)
                resultKey.set(if(res is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (res is Result2.Failed) {
                    errorKey.set(res.error.statError)
                }
            }
            statItem.report()
        }
    }

    override fun onPlaylistCleared() {
        // Pushes true to the eventFlow stream each time the manager reports that the playlist was
        // cleared.
        emotionEntity.setLiveValue(true, true)
    }

    override fun onCleared() {
        // Calls super first, then detaches from the shared manager so no more callbacks reach this
        // cleared instance.
        super.onCleared()
        musicManager.removeListener(this)
    }

    override fun onSongListUpdated(songList: List<MusicItem>) {
        // Song-list updates go to headlineShowing, queue updates to roomCoinsListener, play-list
        // updates to DEFAULT_FLAG and my-music updates to headlineQueue, so observers must choose
        // fields by this mapping.
        headlineShowing.setLiveValue(songList, true)
    }

    override fun onQueueUpdated(queue: List<MusicItem>) {
        roomCoinsListener.setLiveValue(queue, false)
    }

    override fun onPlayListUpdated(playList: List<MusicItem>) {
        DEFAULT_FLAG.setLiveValue(playList, true)
    }

    override fun onPlayStateChanged(music: MusicItem, servicePlayState: MediaMusicPlayState, reason: MediaMusicReason) {
        // Bundles the three arguments so observers get the song, state and reason together in one
        // value.
        visibleLiveData.setLiveValue(Triple(music, servicePlayState, reason), false)
    }

    override fun onPlayProgress(music: MusicItem, playProgress: Float) {
        // Pairs each progress value with its song so an observer can tell which song a tick
        // belongs to.
        playProgressLiveData.setLiveValue(Pair(music, playProgress), true)
    }

    override fun setPlayMode(mode: MusicPlayMode) {
        // The mode is only published to playModeLiveData; this method makes no call to
        // musicManager.
        playModeLiveData.setLiveValue(mode, true)
    }

    override fun onMyMusicUpdated(myMusicList: List<MusicItem>) {
        headlineQueue.setLiveValue(myMusicList, false)
    }

    override fun canEnter(entrance: MusicEntrance): Boolean {
        // Whether entry is allowed is decided entirely by the manager for the given entrance.
        return musicManager.canEnterFrom(entrance)
    }

    override fun refresh() {
        // Delegates to musicManager.clear(); what gets reloaded after that is up to the manager.
        musicManager.clear()
    }

    override fun stop() {
        // Stops playback with the reason INITIATIVE, as opposed to the other StopMusicReason
        // values.
        musicManager.stopWithReason(StopMusicReason.INITIATIVE)
    }
}
