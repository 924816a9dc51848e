/*
 * A list-row ConstraintLayout whose working members swap its background between a normal and a
 * dark click selector. The accessory helpers build a centered ImageView sized to its content.
 */
package com.lanlatix.frame.commonui.widget

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.R
import app.ui.binding.ListItemViewBinding

/**
 * 内容设置方法不可用，调用时抛出 NullPointerException
 */
@Suppress("UNUSED_PARAMETER")
class CommonListItemView protected constructor() : ConstraintLayout(null) {

    lateinit var binding: ListItemViewBinding

    private fun getAccessoryImageView(): ImageView {
        return AppCompatImageView(context).apply {
            layoutParams = getAccessoryLayoutParams()
            // CENTER shows the image at its own size, centered and without scaling.
            scaleType = ImageView.ScaleType.CENTER
        }
    }

    private fun getAccessoryLayoutParams(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT, so the accessory sizes to its content in both directions.
        return ViewGroup.LayoutParams(-2, -2)
    }

    /**
     * Each background setter replaces the whole background, so whichever of the two is called last
     * wins.
     */
    fun setNormalBgDrawable() {
        setBackgroundResource(R.drawable.common_new_item_click_selector)
    }

    fun setDarkBgDrawable() {
        setBackgroundResource(R.drawable.common_new_item_click_skin_dark_selector)
    }

    fun setDetailText(text: String?) {
        throw NullPointerException()
    }

    fun setText(text: String) {
        throw NullPointerException()
    }

    fun setImageDrawable(drawable: Drawable) {
        throw NullPointerException()
    }

    fun setTextColor(color: Int) {
        throw NullPointerException()
    }

    fun setAccessoryType(accessoryType: AccessoryType) {
        throw NullPointerException()
    }
}
