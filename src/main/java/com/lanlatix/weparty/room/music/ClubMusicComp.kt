/*
 * Drives a room toolbar entry for club music from the shared music state. refreshMusicState asks
 * canEnter whether the entry is allowed and caches the answer in hasClubMusic. It then shows
 * either an add prompt or the playing track's title and artist. The visibility LiveData observer
 * reuses that cached flag, so while the flag is false the entry is hidden and playback is
 * released. Leaving the mic seat, a new intent and losing access all end in releaseMusic.
 */
package com.lanlatix.weparty.room.music

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.lazyNone
import app.music.model.MusicItem
import resource.ResourceUtils
import app.ui.binding3.ImageLabelBinding
import app.ui.visibility.ViewVisibilityUtils

class ClubMusicComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ImageLabelBinding
) : ViewComponent(lifecycleOwner) {
    /**
     * This may yield null, so every use goes through a safe call, and a missing model counts as no
     * club music.
     */
    private val musicViewModel = lazyNone { MusicModule.observeState(requireActivity()) }
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    /**
     * Stays false until refreshMusicState runs at the end of onCreate, so any earlier visibility
     * update hides the entry.
     */
    private var hasClubMusic: Boolean = false

    private fun showAddButton() {
        ViewVisibilityUtils.show(binding.root)
        binding.labelText.text = ResourceUtils.getString(R.string.room_music_add)
        ViewVisibilityUtils.show(binding.iconImage)
    }

    /**
     * Stops playback first, then asks the model to refresh.
     */
    fun releaseMusic() {
        musicViewModel.value?.stop()
        musicViewModel.value?.refresh()
    }

    override fun onCreate() {
        super.onCreate()
        // A TextView scrolls a marquee-ellipsized label only while it is selected.
        binding.labelText.isSelected = true
        binding.root.setOnClickListener(ClubMusicClickListener(this))
        musicViewModel.value?.apply {
            eventFlow.observe(viewLifecycleOwner) {
                refreshMusicState()
            }
            visibleLiveData.observe(viewLifecycleOwner) {
                if (!hasClubMusic) {
                    ViewVisibilityUtils.hide(binding.root)
                    releaseMusic()
                    return@observe
                }
                ViewVisibilityUtils.show(binding.root)
                // A STOP state shows the add prompt; any other state shows the track paired with
                // it.
                if (it.second == MediaMusicPlayState.STOP) {
                    showAddButton()
                } else {
                    showMusicInfo(it.first)
                }
            }
        }
        seatViewModel.micSeatLiveData.observe(viewLifecycleOwner) {
            // A null seat value releases music; a non-null seat changes nothing here.
            if (it == null) {
                releaseMusic()
            }
        }
        // The module is released before the first refresh, so the initial state is read after the
        // release.
        MusicModule.release()
        refreshMusicState()
    }

    override fun onNewIntent(intent: Intent?) {
        releaseMusic()
    }

    private fun showMusicInfo(music: MusicItem) {
        ViewVisibilityUtils.show(binding.root)
        binding.labelText.text = ResourceUtils.getString(
            com.lanlatix.weparty.R.string.common_mid_line,
            music.title,
            music.artist
        )
        ViewVisibilityUtils.hide(binding.iconImage)
    }

    private fun refreshMusicState() {
        hasClubMusic = musicViewModel.value?.canEnter(MusicEntrance.CLUB_MUSIC_COMP) ?: false
        if (hasClubMusic) {
            ViewVisibilityUtils.show(binding.root)
            val music = musicViewModel.value?.getCurrentMusic()
            // A track that exists but is not playing still gets the add prompt, matching the STOP
            // branch of the visibility observer.
            if (music == null || !music.playing) {
                showAddButton()
            } else {
                showMusicInfo(music)
            }
        } else {
            ViewVisibilityUtils.hide(binding.root)
            releaseMusic()
        }
    }
}
