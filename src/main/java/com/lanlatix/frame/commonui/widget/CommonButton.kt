/*
 * Builds the background and text color of a TextView-based button from a theme color and a
 * strong/weak flag. The constructor reads both, plus a corner radius, from XML attributes and
 * calls applyTheme once. applyTheme picks one of five branches and assembles a StateListDrawable
 * from GradientDrawables made by the two create helpers. The color properties at the bottom are
 * recomputed on each read from isStrong, so strong and weak variants come from the same getters.
 * Nothing is applied in the layout editor preview.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.ScreenUtil
import resource.color
import resource.colorStateList

class CommonButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 强弱按钮，强按钮渐变，弱按钮纯色，true强按钮，false弱按钮
    private var isStrong: Boolean = true
    /**
     * Defaults to the white theme. Any value that does not match green, pink, red or gray also
     * ends up in the white branch of applyTheme.
     */
    private var themeColor: Int = CommonThemeColor.WHITE.value
    /**
     * Corner radius in pixels. It stays 0 only in edit mode, because init otherwise falls back to
     * 24dp converted to px.
     */
    private var buttonRadius: Float = 0F
    // 初始化
    init {
        // Skipped in the layout editor, so the preview keeps the plain TextView look and the
        // default field values.
        if (!isInEditMode) {
            // Reads the three CommonButton attributes with no default style. The array is recycled
            // right after the reads.
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.CommonButton, 0, 0)
            isStrong = typedArray.getBoolean(R.styleable.CommonButton_is_strong, true)
            themeColor = typedArray.getInt(R.styleable.CommonButton_theme_color, CommonThemeColor.WHITE.value)
            // getDimension already returns pixels, which matches the px fallback from dpToPx(24F).
            buttonRadius = typedArray.getDimension(R.styleable.CommonButton_button_radius, ScreenUtil.dpToPx(24F).toFloat())
            typedArray.recycle()
            // isStrong and buttonRadius must be set before this call because applyTheme and the
            // color getters read them.
            applyTheme(themeColor)
        }
    }

    /**
     * 根据主题颜色和强弱按钮生成背景和文字颜色
     * @param type 主题颜色值
     */
    fun applyTheme(type:Int){

        // isStrong and buttonRadius are private and set only in init, so every later call reuses
        // the XML values. Only the theme type can change per call, and it is not saved back to
        // themeColor.
        val isStrong = isStrong
        val radius = buttonRadius
        // StateListDrawable returns the first added state that matches, so specific states must be
        // added before the empty catch-all set.
        val bgStateDrawable = StateListDrawable()
        if (type == CommonThemeColor.GREEN.value) {
            // 绿色
            if (isStrong) {
                // Green and red register only the catch-all state, so their backgrounds do not
                // change when pressed or disabled. RIGHT_LEFT starts the gradient at the right
                // edge, so the start color sits on the right and the end color on the left.
                bgStateDrawable.addState(IntArray(0),
                    createGradientDrawable(
                        listOf(
                            R.color.color_green_theme_strong_btn_start.color,
                            R.color.color_green_theme_strong_btn_center.color,
                            R.color.color_green_theme_strong_btn_end.color
                        ), GradientDrawable.Orientation.RIGHT_LEFT, radius
                    ))
            } else {
                bgStateDrawable.addState(IntArray(0),
                    createSolidDrawable(
                        radius, 0f, R.color.color_green_theme_weak_btn.color, Color.TRANSPARENT))
            }
            // A single color int is used here. Pink and white instead pass a color state list, so
            // their text follows the pressed and disabled states.
            if (isStrong) {
                setTextColor(R.color.color_green_theme_strong_btn_text_normal.color)
            } else {
                setTextColor(R.color.color_green_theme_weak_btn_text_normal.color)
            }
        } else if (type == CommonThemeColor.PINK.value) {
            // 粉色
            bgStateDrawable.addState(
                intArrayOf(android.R.attr.state_pressed), createSolidDrawable(
                    radius, 0f, pinkThemePressColor, R.color.transparent
                )
            )
            // A negative state id matches when that state is absent, which here means the button
            // is disabled.
            bgStateDrawable.addState(
                intArrayOf(-android.R.attr.state_enabled), createSolidDrawable(
                    radius, 0f, pinkDisableColor, R.color.transparent
                )
            )
            // IntArray(0) matches every state, so it must stay last or it would hide the pressed
            // and disabled entries. Only this default entry gets a border: normalStrokeWidth is 0
            // for strong buttons and 0.5dp for weak ones.
            bgStateDrawable.addState(
                IntArray(0), createSolidDrawable(
                    radius, normalStrokeWidth, pinkNormalColor, normalStrokeColor
                )
            )
            if (isStrong) {
                setTextColor(R.color.commonui_strong_button_text_sel.colorStateList)
            } else {
                setTextColor(R.color.commonui_weak_button_text_sel.colorStateList)
            }
        } else if (type == CommonThemeColor.RED.value) {
            // 红色
            if (isStrong) {
                // TOP_BOTTOM puts the start color at the top and the end color at the bottom.
                bgStateDrawable.addState(IntArray(0),
                    createGradientDrawable(listOf(
                            R.color.color_red_theme_strong_button_start.color,
                            R.color.color_red_theme_strong_button_end.color
                        ), GradientDrawable.Orientation.TOP_BOTTOM, radius
                    ))
            } else {
                bgStateDrawable.addState(IntArray(0),
                    createSolidDrawable(radius, 0f, R.color.color_red_theme_weak_btn.color, Color.TRANSPARENT))
            }
            if (isStrong) {
                setTextColor(R.color.color_red_theme_strong_btn_text_normal.color)
            } else {
                setTextColor(R.color.color_red_theme_weak_btn_text_normal.color)
            }
        } else if (type == CommonThemeColor.GRAY.value) {
            // 灰色
            bgStateDrawable.addState(
                intArrayOf(android.R.attr.state_pressed), createSolidDrawable(
                    radius, 0f, grayThemePressColor, R.color.transparent
                )
            )
            bgStateDrawable.addState(
                intArrayOf(-android.R.attr.state_enabled), createSolidDrawable(
                    radius, 0f, grayDisableColor, R.color.transparent
                )
            )
            bgStateDrawable.addState(
                IntArray(0), createSolidDrawable(
                    radius, normalStrokeWidth, grayNormalColor, normalStrokeColor
                )
            )
            // Gray uses the same three-state background layout as pink and white, but fixed text
            // colors like green and red.
            if (isStrong) {
                setTextColor(R.color.color_gray_theme_strong_btn_text_normal.color)
            } else {
                setTextColor(R.color.color_gray_theme_weak_btn_text_normal.color)
            }
        } else {
            // 白色
            bgStateDrawable.addState(
                intArrayOf(android.R.attr.state_pressed), createSolidDrawable(
                    radius, 0f, pressColor, R.color.transparent
                )
            )
            bgStateDrawable.addState(
                intArrayOf(-android.R.attr.state_enabled), createSolidDrawable(
                    radius, 0f, disableColor, R.color.transparent
                )
            )
            bgStateDrawable.addState(
                IntArray(0), createSolidDrawable(
                    radius, normalStrokeWidth, normalColor, normalStrokeColor
                )
            )
            // These are the same text selectors as the pink theme, so only the background colors
            // differ between pink and white.
            if (isStrong) {
                setTextColor(R.color.commonui_strong_button_text_sel.colorStateList)
            } else {
                setTextColor(R.color.commonui_weak_button_text_sel.colorStateList)
            }
        }

        // Replacing the background drops the previous StateListDrawable, so each call fully
        // rebuilds the look.
        background = bgStateDrawable
    }

    /**
     * 创建渐变色背景色
     */
    private fun createGradientDrawable(
        colors: List<Int>,
        orientation: GradientDrawable.Orientation,
        radius: Float,
    ): GradientDrawable {
        val bgDrawable = GradientDrawable()
        // Colors are laid out in list order along the orientation. Both callers pass two or three
        // colors.
        bgDrawable.colors = colors.toIntArray()
        bgDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // cornerRadius rounds all four corners by the same px value.
        bgDrawable.cornerRadius = radius
        bgDrawable.orientation = orientation
        // 渐变背景不带边框
        val strokeWidth = 0F.toInt()
        if (strokeWidth > 0) {
            bgDrawable.setStroke(strokeWidth, Color.TRANSPARENT)
        }
        return bgDrawable
    }

    /**
     * 创建背景色
     */
    private fun createSolidDrawable(
        radius: Float, strokeWidth: Float, color: Int, strokeColor: Int
    ): GradientDrawable {
        val grayThemePressStateDrawable = GradientDrawable()
        grayThemePressStateDrawable.setColor(color)
        grayThemePressStateDrawable.cornerRadius = radius
        // The width is truncated to whole pixels, so 0.8px becomes 0. A width of 0 skips setStroke
        // and no border is drawn.
        val strokeWidthPx = strokeWidth.toInt()
        if (strokeWidthPx > 0) {
            grayThemePressStateDrawable.setStroke(strokeWidthPx, strokeColor)
        }
        return grayThemePressStateDrawable

    }

    /**
     * 白色主题按钮颜色
     */
    // 按压颜色
    private val pressColor
        get() = if (isStrong) R.color.color_strong_button_press.color else R.color.color_weak_button_press.color
    // 默认颜色
    private val normalColor
        get() = if (isStrong) R.color.color_strong_button_normal.color else R.color.color_weak_button_normal.color
    // 禁用颜色
    private val disableColor
        get() = if (isStrong) R.color.color_strong_button_disable.color else R.color.color_weak_button_disable.color
    // 强弱按钮默认边框颜色
    private val normalStrokeColor
        get() = if (isStrong) R.color.transparent.color else R.color.color_border.color
    // 强弱按钮默认边框宽度
    private val normalStrokeWidth
        get() = if (isStrong) 0F else ScreenUtil.dpToPx(0.5f).toFloat()

    /**
     * 粉色主题按钮颜色
     */
    private val pinkThemePressColor
        get() = if (isStrong) R.color.color_pink_theme_strong_button_press.color else R.color.color_weak_button_press.color
    /**
     * Weak pink and gray buttons fall back to the shared weak press, normal and disable colors, so
     * only strong buttons differ by theme.
     */
    private val pinkNormalColor
        get() = if (isStrong) R.color.color_pink_theme_strong_button_normal.color else R.color.color_weak_button_normal.color
    private val pinkDisableColor
        get() = if (isStrong) R.color.color_pink_theme_strong_button_disable.color else R.color.color_weak_button_disable.color
    /**
     * 灰色主题按钮颜色
     */
    private val grayThemePressColor
        get() = if (isStrong) R.color.color_gray_theme_strong_button_press.color else R.color.color_weak_button_press.color
    /**
     * Each getter resolves its color resource on every read and follows the current isStrong
     * value.
     */
    private val grayNormalColor
        get() = if (isStrong) R.color.color_gray_theme_strong_button_normal.color else R.color.color_weak_button_normal.color
    private val grayDisableColor
        get() = if (isStrong) R.color.color_gray_theme_strong_button_disable.color else R.color.color_weak_button_disable.color
}
