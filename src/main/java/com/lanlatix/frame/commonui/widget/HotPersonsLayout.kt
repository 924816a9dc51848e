/*
 * Inflates a layout holding an SVGA view and a count text into a binding. playWave restarts an
 * already loaded animation, or loads the asset named by svgaAssetName when nothing is loaded yet.
 * The style setters change that asset name or the text colour.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SvgaItemBinding
import com.lanlatix.frame.commonui.R
import com.opensource.svgaplayer.WenextSvgaView
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils

class HotPersonsLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0,
) : ConstraintLayout(context, attr, defStyle) {

    var binding: SvgaItemBinding

    /**
     * Read only by playWave, and only while the SVGA view has no drawable.
     */
    private var svgaAssetName = "main_color_in_room.svga"

    init {
        // The inflated root is added by hand because it is inflated without attaching.
        val rootView = ViewVisibilityUtils.getInflater(this)
            .inflate(R.layout.layout_commo_hot_persons, this, false) as ConstraintLayout
        addView(rootView)
        // A missing SVGA view or title view fails construction with the resource name.
        val rootSvgaView = rootView.findViewById<WenextSvgaView>(R.id.svga_wave)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.svga_wave)
            )
        val rootTitleView = rootView.findViewById<TextView>(R.id.text_online)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.text_online)
            )
        binding = SvgaItemBinding(rootView, rootSvgaView, rootTitleView)
    }

    fun playWave() {
        // A non-null drawable is taken to mean an asset is already loaded, so it is only
        // restarted.
        if (binding.svgaView.drawable != null) {
            binding.svgaView.startAnimation()
        } else {
            binding.svgaView.setAsset(svgaAssetName)
        }
    }

    /**
     * The text is shown exactly as passed, with no number formatting.
     */
    fun setNum(count: String) {
        binding.titleView.text = count
    }

    /**
     * This takes effect only if called before the first playWave that loads an asset, because
     * later calls find a drawable and never read the name again.
     */
    fun setWhiteSourceStyle() {
        svgaAssetName = "white_in_room.svga"
    }

    fun setMainRoomListStyle() {
        binding.titleView.setTextColor(
            ResourceUtils.getColor(R.color.color_app_main)
        )
    }
}
