/*
 * Shows or hides the room's music entry view from the shared music player state and the user's mic
 * or owner status. Observers registered in onInitData route each state change to showMusicPlay,
 * which shows title and artist with the icon hidden, or to stopMusic, which removes the view and
 * stops and refreshes the player. onDelayLoad applies the current track once. Mic-seat changes and
 * new intents stop the music when the user neither has the mic open nor owns the room.
 */
package com.lanlatix.weparty.room.music

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone
import app.music.model.MusicItem
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import resource.getString
import app.ui.visibility.gone
import app.ui.visibility.show

class RoomMusicComp(
    lifecycleOwner: LifecycleOwner,
    private val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Built lazily, so the dynamic view is created only on the first getMusicView call.
     */
    private val musicView = lazyNone {
        MusicDynamicView(this, dynamicLayers, R.id.id_chat_room_music_view)
    }

    /**
     * May be null; every call through it is then skipped, while view removal in stopMusic still
     * happens.
     */
    private val musicViewModel = lazyNone { MusicModule.observeState(requireActivity()) }

    private val memberViewModel: RoomMemberViewModel by activityViewModels { RoomViewModelFactory() }
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    fun getMusicView(): IDynamicView<MusicView> = musicView.value

    override fun onDelayLoad() {
        val musicModel = musicViewModel.value?.getCurrentMusic()
        if (musicModel != null && musicModel.playing) {
            showMusicPlay(musicModel)
        } else {
            stopMusic()
        }
        MusicModule.release()
    }

    override fun onInitData() {
        musicViewModel.value?.apply {
            // Each event re-reads the current track: playing shows it, while a paused or missing
            // track goes to stopMusic.
            eventFlow.observe(viewLifecycleOwner) {
                musicViewModel.value?.getCurrentMusic()?.apply {
                    if (this.playing) {
                        showMusicPlay(this)
                    } else {
                        stopMusic()
                    }
                } ?: stopMusic()
            }

            // 是否显示添加按钮
            statusLiveData.observe(viewLifecycleOwner) {
                // True shows the add prompt with its icon visible; false falls back to the current
                // track the same way eventFlow does.
                if (it) {
                    getMusicView().show()
                    getMusicView().view { view ->
                        view.setMusicName(getString(R.string.room_music_add))
                        view.binding.iconView.show()
                    }
                } else {
                    musicViewModel.value?.getCurrentMusic()?.apply {
                        if (this.playing) {
                            showMusicPlay(this)
                        } else {
                            stopMusic()
                        }
                    } ?: stopMusic()
                }
            }

            // 音乐播放状态改变
            visibleLiveData.observe(viewLifecycleOwner) {
                // The pair holds the track and its play state; STOP only removes the view, without
                // the stop and refresh calls made by stopMusic.
                val isStop = it.second == MediaMusicPlayState.STOP
                if (isStop) {
                    getMusicView().remove()
                } else {
                    showMusicPlay(it.first)
                }
            }
        }

        seatViewModel.micSeatLiveData.observe(viewLifecycleOwner) {
            // Stops when the seat data is null, or when the user has neither an open mic nor
            // ownership; for example, a non-owner whose mic closes loses the music view.
            if (!(it != null && (RoomModule.isMicOpen() || memberViewModel.isSelfOwner()))) {
                stopMusic()
            }
        }
    }

    /**
     * 显示音乐播放信息
     */
    private fun showMusicPlay(musicModel: MusicItem) {
        // Shown before the view callback so the name is set on a visible view.
        getMusicView().show()
        getMusicView().view { view ->
            view.setMusicName(
                getString(
                    com.lanlatix.weparty.R.string.common_mid_line,
                    musicModel.title,
                    musicModel.artist
                )
            )
            view.binding.iconView.gone()
        }
    }

    /**
     * 关闭音乐播放
     */
    fun stopMusic() {
        getMusicView().remove()
        musicViewModel.value?.stop()
        musicViewModel.value?.refresh()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 自己不在麦上，并且不是麦主
        if (!(RoomModule.isMicOpen() || memberViewModel.isSelfOwner())) {
            stopMusic()
        }
    }

}
