package com.lanlatix.frame.commonui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lanlatix.frame.commonui.R

/**
 * 通用标题栏：左侧返回键、居中标题、右侧图标。返回键默认关闭所在的 Activity。
 */
class CommonTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backView = ImageView(context)
    private val titleView = TextView(context)
    val rightView = ImageView(context)

    private var backCallback: OnClickListener? = null

    /**
     * The bar's own views, for callers that set them up directly.
     */
    val binding = Views(backView, titleView, rightView)

    class Views(val backButton: ImageView, val title: TextView, val rightIcon: ImageView)

    init {
        val density = resources.displayMetrics.density
        val size = (48 * density).toInt()
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar, defStyleAttr, 0)
        val backDrawable = a.getDrawable(R.styleable.CommonTopBar_back_drawable)
        val barBackground = a.getDrawable(R.styleable.CommonTopBar_bar_background)
        val rightDrawable = a.getDrawable(R.styleable.CommonTopBar_right_drawable)
        val titleColor = a.getColor(R.styleable.CommonTopBar_title_color, 0xFF333333.toInt())
        val title = a.getText(R.styleable.CommonTopBar_top_bar_title)
        a.recycle()
        if (barBackground != null) {
            background = barBackground
        }
        backView.scaleType = ImageView.ScaleType.CENTER
        if (backDrawable != null) {
            backView.setImageDrawable(backDrawable)
        } else {
            backView.setImageResource(R.drawable.commonui_back_black_48_ic)
        }
        backView.setOnClickListener { v ->
            val callback = backCallback
            if (callback != null) {
                callback.onClick(v)
            } else {
                findActivity()?.onBackPressed()
            }
        }
        addView(backView, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextColor(titleColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        titleView.text = title
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            marginStart = size
            marginEnd = size
        })
        rightView.scaleType = ImageView.ScaleType.CENTER
        rightView.setImageDrawable(rightDrawable)
        rightView.visibility = if (rightDrawable != null) VISIBLE else GONE
        addView(rightView, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        minimumHeight = size
    }

    fun setBackDrawable(@DrawableRes resId: Int) {
        backView.setImageResource(resId)
    }

    /** Drops the bar's background, so the page shows through it. */
    fun setToTransparentMode() {
        background = null
    }

    /** White back icon and title, for a bar laid over a dark picture or background. */
    fun setToWhiteMode() {
        backView.setImageResource(R.drawable.commonui_back_white_48_ic)
        titleView.setTextColor(Color.WHITE)
    }

    /** Shows the drawable as the bar's right icon. */
    fun setRightDrawable(@DrawableRes resId: Int) {
        rightView.setImageResource(resId)
        rightView.visibility = VISIBLE
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** Colours the title with the colour resource [resId]. */
    fun setTitleTextColor(@ColorRes resId: Int) {
        titleView.setTextColor(ContextCompat.getColor(context, resId))
    }

    /** Fades the title alone (0 = hidden, 1 = opaque); the back and right icons stay as they are. */
    fun setTitleAlpha(alpha: Float) {
        titleView.alpha = alpha
    }

    /**
     * Replaces the default back action (closing the activity).
     */
    fun setBackCallback(callback: OnClickListener?) {
        backCallback = callback
    }

    private fun findActivity(): Activity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
