/*
 * Toggles a volume popup from a click. With no popup stored on the control, it inflates the volume
 * layout, binds its seek bar and percent label, shows a styled popup anchored to the clicked view
 * and stores the builder. With one stored, it dismisses it and clears the field. The control's
 * musicBinding field decides which branch runs, and the popup's own dismiss callback also clears
 * it.
 */
package com.lanlatix.weparty.music.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.manager.musicManager
import databinding.VolumeViewHolder
import popup.PopupBuilder
import resource.ResourceUtils as ResourceUtil
import ViewBindings.ViewFinder

class VolumePopupToggleListener(val control: MusicControlComp) : View.OnClickListener {

    override fun onClick(v: View) {
        val popup = control.musicBinding
        if (popup == null) {
            val view = LayoutInflater.from(v.context).inflate(R.layout.layout_music_volume, null, false)
            // Holds the id of the view being looked up, reported if it is missing
            var id = R.id.volume_progress
            val volumeProgress = ViewFinder.findChildViewById(id, view) as AppCompatSeekBar?
            if (volumeProgress != null) {
                id = R.id.volume_rate
                val volumeRate = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                if (volumeRate != null) {
                    // The inflated root is cast to LinearLayout, so a layout with another root
                    // type throws ClassCastException here.
                    val binding = VolumeViewHolder(view as LinearLayout, volumeProgress, volumeRate)
                    control.infoBinding = binding
                    binding.volumeProgress.setOnSeekBarChangeListener(ProgressSeekBarListener(control))
                    // The label and the seek bar both start from the manager's current volume, so
                    // the popup opens matching the playback volume.
                    val volume = musicManager.getVolume()
                    binding.volumeRate.text =
                        ResourceUtil.getString(com.lanlatix.weparty.R.string.common_percent, volume)
                    binding.volumeProgress.progress = volume
                    val builder = PopupBuilder(v.context, ScreenUtil.dpToPx(283f))
                    builder.gravity = Gravity.NO_GRAVITY
                    builder.contentView = binding.root
                    val padding = ScreenUtil.dpToPx(12f)
                    builder.contentPaddingHorizontal = padding
                    builder.contentPaddingVertical = padding
                    builder.cornerRadius = ScreenUtil.dpToPx(22f)
                    builder.elevation = 0
                    builder.focusable = false
                    builder.backgroundColor = ResourceUtil.getColor(com.lanlatix.weparty.R.color.color_B3222222)
                    builder.clipToOutline = true
                    builder.textColor = ResourceUtil.getColor(com.lanlatix.weparty.R.color.color_B3222222)
                    builder.hasCorner = true
                    val startMargin = ScreenUtil.dpToPx(16f)
                    val topMargin = ScreenUtil.dpToPx(7f)
                    builder.marginLeft = startMargin
                    builder.marginTop = topMargin
                    builder.outsideTouchable = false
                    // Clearing the field when the popup closes on its own lets the next click
                    // build a new popup instead of dismissing one that is already gone.
                    builder.onPopupDismissStart = { PopupDismissListener(control).onDismiss() }
                    builder.show(v)
                    control.musicBinding = builder
                    return
                }
            }
            // This is reached only when a lookup fails, and id then names the view that failed.
            // For example, it is volume_rate when the seek bar was found but the label was not.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        popup.dismiss()
        control.musicBinding = null
    }
}
