/*
 * A ConstraintLayout that inflates a fixed empty/error layout into itself and fills it on demand.
 * showState first hides all four children, then shows the image and whichever title, subtitle and
 * button were given, and sets the image width. showEmpty is the image-plus-title shortcut. The two
 * color setters only restyle text and can be called before or after showState.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.ScreenUtil
import app.ui.binding.EmptyErrorBinding
import resource.stringRes

class CommonEmptyErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so it is ready as soon as the constructor returns. Outside code can read
     * it but cannot replace it.
     */
    lateinit var binding : EmptyErrorBinding private set

    init {
        // attachToRoot is true, so the layout's views become children of this view and bind(this)
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_empty_error, this, true)
        binding = EmptyErrorBinding.bind(this)
    }

    /**
     * 显示一个空页面或者异常页面
     * @param imageResId 图片资源
     * @param titleResId 文字 R.string 中定义的展示文案
     **/
    fun showState(@DrawableRes imageResId: Int, @StringRes titleResId: Int? = null,
                  @StringRes subTitleResId: Int? = null, @StringRes buttonResId: Int? = null,
                  action: (() -> Unit)? = null, keepWideModel: Boolean = true) {
        // Forces the whole view visible even if the caller had hidden it.
        visibility = View.VISIBLE
        // Hiding every child first clears what an earlier call showed, so an omitted title,
        // subtitle or button stays hidden.
        binding.image.isVisible = false
        binding.title.isVisible = false
        binding.subtitle.isVisible = false
        binding.button.isVisible = false
        binding.image.isVisible = true
        binding.image.setImageResource(imageResId)
        titleResId?.let {
            binding.title.isVisible = true
            binding.title.text = it.stringRes
        }
        subTitleResId?.let {
            binding.subtitle.isVisible = true
            binding.subtitle.text = it.stringRes
        }
        buttonResId?.let {
            binding.button.isVisible = true
            binding.button.text = it.stringRes
            // A null action leaves a visible button that does nothing on click. The listener
            // replaces any set by a previous call.
            binding.button.setOnClickListener { action?.invoke() }
        }

        val params = binding.image.layoutParams
        // true gives a 120dp-wide image and false gives 200dp. The height is left as the layout
        // defines it.
        if (keepWideModel) {
            params.width = ScreenUtil.dpToPx(120f)
        } else {
            params.width = ScreenUtil.dpToPx(200f)
        }

        // Assigning layoutParams again makes the new width take effect, since changing the width
        // field alone does not request a layout.
        binding.image.layoutParams = params
    }

    /** The empty state: [drawableRes] with the one line [textRes] (showState without subtitle or button). */
    fun showEmpty(@DrawableRes drawableRes: Int, @StringRes textRes: Int) {
        showState(drawableRes, textRes)
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        binding.subtitle.setTextColor(color)
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.title.setTextColor(color)
    }
}
