/*
 * Wraps a TabLayout, inflated from layout_dot_tab, inside this ConstraintLayout and exposes it
 * directly and through a binding. It also builds two 6 dp oval drawables that differ only in
 * colour, one selected and one unselected, for callers to use as dot indicators. Kotlin runs
 * property initializers and init in the order written, so both dots exist before the layout is
 * inflated.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DotTabLayoutBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.util.ScreenUtil
import com.google.android.material.tabs.TabLayout
import resource.ResourceUtils

class DotTabLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0,
) : ConstraintLayout(context, attr, defStyle) {

    var tabLayout: TabLayout

    /**
     * Both dots are given the same intrinsic width and height of 6 dp converted to pixels, so they
     * draw as circles.
     */
    val dotSelectedBg: Drawable = DrawableBuilder().apply {
        properties.shape = 0
        setOval()
        properties.solidColor = ResourceUtils.getColor(R.color.dot_tab_select_color)
        val size = ScreenUtil.dp2px(6f)
        properties.width = size
        properties.height = size
    }.build()
    val dotUnSelectedBg: Drawable = DrawableBuilder().apply {
        properties.shape = 0
        setOval()
        properties.solidColor = ResourceUtils.getColor(R.color.dot_tab_unselect_color)
        val size = ScreenUtil.dp2px(6f)
        properties.width = size
        properties.height = size
    }.build()

    var binding: DotTabLayoutBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root, which makes the cast
        // valid and the explicit addView required.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_dot_tab, this, false) as ConstraintLayout
        addView(rootView)
        // A missing TabLayout fails construction at once, with the resource name in the message.
        val rootTabLayout = rootView.findViewById<TabLayout>(R.id.dot_tab_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.dot_tab_layout)
            )
        binding = DotTabLayoutBinding(rootView, rootTabLayout)
        tabLayout = rootTabLayout
    }
}
