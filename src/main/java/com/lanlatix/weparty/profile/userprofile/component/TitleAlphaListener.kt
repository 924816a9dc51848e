/*
 * Fades the top bar title in as the app bar collapses.
 */
package com.lanlatix.weparty.profile.userprofile.component

import com.google.android.material.appbar.AppBarLayout

/**
 * Profile - 顶部条目标题透明度监听器
 */
internal class TitleAlphaListener(
    private val topBarComp: ProfileToolBarViewComp,
    private val minHeight: Float
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        val total = topBarComp.binding.collapsingToolBarLayout.height.toFloat()
        val minTotal = minHeight
        // The offset goes negative while collapsing. With a height of 600 and minHeight 150, an
        // offset of -225 gives 0.5, and -450 or lower gives 1. A layout no taller than minHeight
        // keeps the title at alpha 0.
        val alpha = if (total <= minTotal) {
            0f
        } else {
            (offset / (minTotal - total)).coerceIn(0f, 1f)
        }
        with(topBarComp) {
            binding.topBar.setTitleAlpha(alpha)
        }
    }
}
