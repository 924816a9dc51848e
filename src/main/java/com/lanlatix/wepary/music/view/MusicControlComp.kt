/*
 * Runs a music control panel that sends button, seek bar and popup-slider input to an
 * activity-scoped MusicViewModel and renders the player state that comes back. onCreate attaches
 * the listeners first, then observes three LiveData streams (play state, progress, play mode), and
 * last calls syncState to draw the values the view model holds at that moment. The popup field is
 * the only open/closed flag: togglePopup builds a new popup when it is null and dismisses it
 * otherwise. The dismiss callback sets the field back to null.
 */
package com.lanlatix.wepary.music.view

import popupwindow.ComponentPopup
import popupwindow.RoomEvent
import databinding.MusicControlPanelView
import databinding.MusicPopupBinding
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import resource.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.room.data.RoomType
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.frame.util.TimeFormatUtils
import com.lanlatix.wepary.music.R
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.music.data.MusicPlayMode
import com.lanlatix.weparty.music.stat.MusicStatEvent
import com.lanlatix.weparty.room.RoomSessionHolder
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import app.music.model.MusicItem
import app.ui.visibility.invisible
import app.ui.visibility.visible
import toast.showToast

class MusicControlComp(lifecycleOwner: LifecycleOwner, private val binding: MusicControlPanelView) : ViewComponent(lifecycleOwner) {

    // Scoped to the hosting activity so the player state is shared
    private val viewModel by createViewModelLazy(
        MusicViewModel::class, { activity()!!.viewModelStore }, null)

    /**
     * A new binding is inflated on each open of the popup, and this field keeps the latest one.
     * Dismissing the popup does not clear it.
     */
    private var popupBinding: MusicPopupBinding? = null

    /**
     * Non-null only while a popup built by togglePopup is showing. Its onDismiss callback resets
     * it to null.
     */
    private var popup: ComponentPopup? = null

    override fun onCreate() {
        super.onCreate()
        binding.playPause.setOnClickListener {
            // Only PLAY leads to a pause. PAUSE, STOP and every other state resume playback.
            if (viewModel.mediaPlayState == MediaMusicPlayState.PLAY) {
                viewModel.pausePlayback()
            } else {
                viewModel.resumePlayback()
            }
        }
        binding.playMode.setOnClickListener {
            // The button itself does not change the icon. The icon and toast update only when
            // playModeLiveData emits.
            viewModel.refreshQueue()
        }
        binding.playVolume.setOnClickListener {
            togglePopup(it)
        }
        // A null roomInfo is not CLUB, so the close button is shown. For CLUB rooms, invisible
        // keeps the button's space in the layout, and no listener is attached.
        val roomInfo = RoomSessionHolder.instance.roomInfo()
        if (roomInfo?.roomType == RoomType.CLUB.type) {
            binding.playClose.invisible()
        } else {
            binding.playClose.visible()
            binding.playClose.setOnClickListener {
                showCloseConfirm()
            }
        }
        binding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // renderVolume sets progress from code with fromUser false, so those updates never
                // call setPlayIndex again.
                if (!fromUser) return
                // Maps the 0-100 bar position onto a queue slot. Example: queueSize 20, progress
                // 55 gives 20 * 0.55 = 11. At progress 100 the index is held to the last slot.
                val index = minOf((viewModel.queueSize * (progress / 100f)).toInt(), viewModel.queueSize - 1).coerceAtLeast(0)
                // With queueSize 0, minOf gives -1, and coerceAtLeast lifts that to 0. An empty
                // queue therefore still sends index 0.
                viewModel.setPlayIndex(index)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })

        // The reason is passed through so that the STOP branch can tell why playback stopped.
        viewModel.mediaPlayStateLiveData().observe(viewLifecycleOwner()) { (item, playState, reason) ->
            renderPlayState(playState, item, reason)
        }
        // The item is ignored. The second value is the progress fraction, and the total comes from
        // viewModel.playStatus as read at emission time.
        viewModel.playProgressLiveData.observe(viewLifecycleOwner()) { (item, volume) ->
            renderVolume(volume, viewModel.playStatus)
        }
        viewModel.playModeLiveData.observe(viewLifecycleOwner()) { playMode ->
            updatePlayModeIcon(playMode)
            val modeRes = when (playMode) {
                MusicPlayMode.ORDER -> R.string.music_play_order
                MusicPlayMode.CYCLE -> R.string.music_play_cycle
                MusicPlayMode.RANDOM -> R.string.music_play_random
            }
            modeRes.showToast()
        }

        // Runs after the observers are attached and draws the current view model values directly.
        // It only updates the mode icon, so it shows no toast.
        syncState()
    }

    private fun syncState() {
        // No reason is passed here, so the default null makes a STOP state hide the panel.
        renderPlayState(viewModel.mediaPlayState, viewModel.currentItem)
        updatePlayModeIcon(viewModel.playMode)
        setPlayModeLabel(viewModel.queueSize)
        renderVolume(viewModel.playProgress, viewModel.playStatus)
    }

    private fun renderPlayState(playState: MediaMusicPlayState, currentItem: MusicItem?, reason: MediaMusicReason? = null) {
        when (playState) {
            MediaMusicPlayState.PLAY -> {
                binding.root.visibility = View.VISIBLE
                binding.playPause.setImageResource(R.drawable.music_pause_40_ic)
                // Only PLAY refreshes the totalTime text from queueSize. PAUSE leaves it as it
                // was.
                setPlayModeLabel(viewModel.queueSize)
                if (currentItem != null) updateTitle(currentItem)
            }
            MediaMusicPlayState.PAUSE -> {
                binding.root.visibility = View.VISIBLE
                binding.playPause.setImageResource(R.drawable.music_play_40_ic)
                if (currentItem != null) updateTitle(currentItem)
            }
            // Any other stop reason leaves the panel's visibility unchanged.
            MediaMusicPlayState.STOP -> {
                // Hide only when the stop reason is unknown or the user stopped it
                if (reason == null || reason == MediaMusicReason.REAL_STOPPED_BY_USER) {
                    binding.root.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }

    private fun updatePlayModeIcon(playMode: MusicPlayMode) {
        val res = when (playMode) {
            MusicPlayMode.ORDER -> R.drawable.music_play_order_white_24_ic
            MusicPlayMode.CYCLE -> R.drawable.music_play_cycle_white_24_ic
            MusicPlayMode.RANDOM -> R.drawable.music_play_random_white_24_ic
        }
        binding.playMode.setImageResource(res)
    }

    private fun updateTitle(item: MusicItem) {
        binding.musicName.text = item.title()
    }

    private fun renderVolume(progress: Float, total: Int) {
        // Expects a fraction in 0..1. For example, 0.37 becomes progress 37.
        binding.playSeekBar.progress = (progress * 100).toInt()
        // Fills currentTime from the total argument, which is playStatus at both call sites.
        binding.currentTime.text = TimeFormatUtils.formatDuration(total)
    }

    private fun setPlayModeLabel(total: Int) {
        // Called from syncState and from the PLAY branch, both times with queueSize.
        binding.totalTime.text = TimeFormatUtils.formatDuration(total)
    }

    private fun showCloseConfirm() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .content(ResourceUtils.getString(R.string.music_close_tip))
            .positiveText(ResourceUtils.getString(AppR.string.common_shut_down))
            .onPositive {
                // Stops playback first, then reports how long it played: the current
                // elapsedRealtime minus the stored start time. For example, 125000 - 5000 gives
                // 120000.
                viewModel.stop()
                MusicStatEvent(CommonEventValue.Action.CLOSE).apply {
                    duration().setValue(SystemClock.elapsedRealtime() - MusicStatEvent.playStartTime())
                }.reportAsync()
            }
            .onNegative {  }
            .cancelable(true)
            .build()
        // Cancelable, and the negative action does nothing, so only the positive button stops
        // playback.
        dialog.show(fragmentManager(), "MusicCloseDialog")
    }

    private fun togglePopup(anchor: View) {
        // A second tap on the anchor closes the open popup instead of stacking another one.
        if (popup != null) {
            popup?.dismiss()
            popup = null
            return
        }
        popupBinding = MusicPopupBinding.inflate(LayoutInflater.from(context()))
        popupBinding?.volumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // The raw slider value goes to setQueueIndex. The same value is shown as the
                // percent text.
                viewModel.setQueueIndex(progress)
                popupBinding?.volumeText?.text = ResourceUtils.getString(AppR.string.common_percent, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        // The initial value is set after the listener is attached. A progress set from code has
        // fromUser false, so it does not call setQueueIndex.
        val volume2 = viewModel.volume2
        popupBinding?.volumeText?.text = ResourceUtils.getString(AppR.string.common_percent, volume2)
        popupBinding?.volumeSeekBar?.progress = volume2
        // Builds the popup with a 283dp width converted to pixels and the binding root as its
        // content. It is not focusable, so touches outside are not captured by it.
        popup = RoomEvent.create(context(), DisplayUtil.dp2px(283f))
            .animationStyle(0)
            .contentView(popupBinding?.root)
            .cornerRadius(DisplayUtil.dp2px(12f))
            .paddingHorizontal(DisplayUtil.dp2px(13f))
            .paddingVertical(DisplayUtil.dp2px(22f))
            .focusable(false)
            .shadowEnabled(false)
            .showArrow(true)
            .backgroundColor(ResourceUtils.getColor(AppR.color.color_B3222222))
            .arrowColor(ResourceUtils.getColor(AppR.color.color_B3222222))
            .arrowSize(DisplayUtil.dp2px(16f), DisplayUtil.dp2px(7f))
            .direction(3)
            .dimBackground(false)
            .onDismiss {
                // Clearing the field here lets the next tap build a new popup, whatever caused the
                // dismissal.
                popup = null
            }
            .show(anchor)
    }

}
