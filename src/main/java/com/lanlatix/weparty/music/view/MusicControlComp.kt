/*
 * Binds the music control bar to the activity-scoped MusicViewModel and to musicManager. Clicks go
 * to listener classes that each hold this component. LiveData observers keep the state, progress
 * and mode views current. onCreate first registers the observers, then fills the views directly
 * from musicManager's current values. The close button is offered only outside club rooms.
 */
package com.lanlatix.weparty.music.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.manager.musicManager
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import databinding.MusicControlBinding
import databinding.VolumeViewHolder
import app.music.model.MusicItem
import popup.PopupBuilder
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class MusicControlComp(lifecycleOwner: LifecycleOwner, private val binding: MusicControlBinding) :
    ViewComponent(lifecycleOwner) {

    // view model
    val musicViewModel by activityViewModels<MusicViewModel>()

    var musicBinding: PopupBuilder? = null

    /**
     * Read by ProgressSeekBarListener, which writes the percent text into volumeRate only while
     * this holder is non-null.
     */
    var infoBinding: VolumeViewHolder? = null

    override fun onCreate() {
        super.onCreate()

        // 设置点击事件
        binding.playPauseButton.setOnClickListener(PlayPauseClickListener(this))
        binding.playModeButton.setOnClickListener(PlayButtonClickListener(this))
        binding.volumeButton.setOnClickListener(VolumePopupToggleListener(this))

        // 关闭按钮
        if (RoomModule.getRoomType() == RoomType.CLUB){
            binding.playClose.hide()
        }else {
            binding.playClose.show()
            binding.playClose.setOnClickListener(CloseButtonClickListener(this))
        }

        // 设置进度条拖动监听
        binding.progressSeekBar.setOnSeekBarChangeListener(VolumeSeekBarListener(this))

        // 观察状态和进度
        musicViewModel.visibleLiveData.observe(viewLifecycleOwner) { (music, state, reason) ->
            updatePlayerState(music, state, reason)
        }
        // Only the progress component is used; the first element of the pair is ignored.
        musicViewModel.playProgressLiveData.observe(viewLifecycleOwner) { (_, progress) ->
            updateProgress(progress)
        }
        // Every delivered mode both updates the icon and shows a toast, so the toast is not
        // limited to user-triggered switches.
        musicViewModel.playModeLiveData.observe(viewLifecycleOwner) { mode ->
            updatePlayModeIcon(mode)
            val msgId = when (mode) {
                MusicPlayMode.ORDER -> R.string.music_play_order
                MusicPlayMode.CYCLE -> R.string.music_play_cycle
                MusicPlayMode.RANDOM -> R.string.music_play_random
            }
            ToastUtils.show(msgId, Toast.LENGTH_SHORT)
        }

        // 初始化UI
        val state = musicManager.getPlayState()
        // The reason is null here, so a STOP state at creation hides the info container.
        updatePlayerState(musicViewModel.getCurrentMusic(), state, null)
        updatePlayModeIcon(musicManager.getPlayMode())
        updateCurrentPosition(musicManager.getPlayPosition())
        updateProgress(musicManager.getPlayProgress())
    }

    /**
     * 播放状态管理
     */
    fun updatePlayerState(music: MusicItem?, state: MediaMusicPlayState, reason: MediaMusicReason?) {
        // Handles the three play states: PLAY and PAUSE show the info container and swap the
        // button icon, and STOP may hide it.
        when (state) {
            MediaMusicPlayState.PLAY -> {
                binding.playerInfoContainer.visibility = View.VISIBLE
                binding.playPauseButton.setImageResource(R.drawable.music_pause_40_ic)
                // Only PLAY refreshes the elapsed-time text; PAUSE keeps whatever time was last
                // shown.
                updateCurrentPosition(musicManager.getPlayPosition())
                // A null music leaves the previous title in place rather than clearing it.
                music?.let { binding.titleText.text = it.title }
            }
            MediaMusicPlayState.PAUSE -> {
                binding.playerInfoContainer.visibility = View.VISIBLE
                binding.playPauseButton.setImageResource(R.drawable.music_play_40_ic)
                music?.let { binding.titleText.text = it.title }
            }
            MediaMusicPlayState.STOP -> {
                // A STOP with any other non-null reason keeps the container visible, with its last
                // title and time.
                if (reason == null || reason == MediaMusicReason.REAL_STOPPED_BY_USER) {
                    binding.playerInfoContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 更新当前播放时间
     */
    private fun updateCurrentPosition(position: Int) {
        // Widens the Int position to Long for the formatter; the unit is whatever
        // musicManager.getPlayPosition returns.
        binding.currentTimeText.text = DateTimeUtils.formatMinuteSecond(position.toLong())
    }

    /**
     * 更新进度
     */
    private fun updateProgress(progress: Float) {
        // The duration text is reformatted on every progress update, not only when the track
        // changes.
        val duration = musicManager.getDuration()
        // Scales progress by 100 and truncates, so 0.375 sets the bar to 37; a programmatic set
        // reports fromUser false to the seek listener.
        binding.progressSeekBar.progress = (progress * 100).toInt()
        binding.durationText.text = DateTimeUtils.formatMinuteSecond(duration.toLong())
    }

    /**
     * 更新播放模式图标
     */
    fun updatePlayModeIcon(mode: MusicPlayMode) {
        // The mapping covers all three modes, so adding a mode requires a new drawable here and a
        // new toast string in onCreate.
        val playModeImgRes = when (mode) {
            MusicPlayMode.ORDER -> R.drawable.music_play_order_white_24_ic
            MusicPlayMode.CYCLE -> R.drawable.music_play_cycle_white_24_ic
            MusicPlayMode.RANDOM -> R.drawable.music_play_random_white_24_ic
        }
        binding.playModeButton.setImageResource(playModeImgRes)
    }
}
