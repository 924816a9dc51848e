package com.lanlatix.weparty.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.binding11.MainTabIconBinding
import com.lanlatix.weparty.R
import com.opensource.svgaplayer.WenextSvgaView

/**
 * Icon of one home tab: a static icon (a selector on the selected state) and an SVGA animation
 * played when the tab is selected. Its children iv_tab_icon and svga_tab_icon come from the
 * layout that holds it.
 */
class MainTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    val binding: MainTabIconBinding by lazy(LazyThreadSafetyMode.NONE) {
        MainTabIconBinding(
            this,
            findViewById<ImageView>(R.id.iv_tab_icon),
            findViewById<WenextSvgaView>(R.id.svga_tab_icon),
        )
    }

    private var svgaPath: String? = null

    /**
     * True once the SVGA asset is loaded into the animation view.
     */
    val svgaReady: Boolean
        get() = !svgaPath.isNullOrEmpty() && binding.svga.drawable != null

    /**
     * Sets the static icon and starts loading the animation; the animation view stays hidden
     * until the tab is selected.
     */
    fun setPrepareSource(svgaPath: String?, @DrawableRes icon: Int) {
        this.svgaPath = svgaPath
        binding.icon.setImageResource(icon)
        binding.svga.visibility = View.INVISIBLE
        if (!svgaPath.isNullOrEmpty()) {
            binding.svga.setAsset(svgaPath)
        }
    }

    companion object {
        /**
         * Shows the selected look: the animation played from the start when it is ready,
         * otherwise the static icon in its selected state.
         */
        fun refreshIcons(layout: MainTabLayout) {
            val binding = layout.binding
            if (layout.svgaReady) {
                binding.icon.visibility = View.GONE
                binding.svga.visibility = View.VISIBLE
                binding.svga.setAsset(layout.svgaPath)
            } else {
                binding.svga.visibility = View.INVISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.icon.isSelected = true
            }
        }
    }
}
