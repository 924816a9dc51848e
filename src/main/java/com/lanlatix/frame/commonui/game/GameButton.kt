/*
 * Styles a text view as a game button whose background and text colour come from two settings, a
 * type and a size. Either setter stores its value and rebuilds the whole look through applyStyle.
 * applyStyle asks getDrawableRes for one drawable per status and puts them into a
 * StateListDrawable keyed on the pressed and enabled states. At construction, outside the layout
 * editor, the type and size are read from XML attributes and matched back to enum entries by
 * number, with Strong and Large as fallbacks.
 */
package com.lanlatix.frame.commonui.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.DrawableRes
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.drawabletoolbox.StateDrawableSet
import resource.ResourceUtils

@SuppressLint("CustomViewStyleable")
class GameButton(context: Context, attributeSet: AttributeSet?) : GameTextView(context, attributeSet) {
    /**
     * type is the integer matched against the button_type XML attribute in init; an unmatched
     * value falls back to Strong.
     */
    enum class GameButtonType(val type: Int) {
        Strong(0),
        Weak(1);

        companion object
    }

    /**
     * size is the integer matched against the button_size attribute; any other value, for example
     * 300, becomes Large.
     */
    enum class GameButtonSize(val size: Int) {
        Large(427),
        Big(346),
        Medium(240),
        Small(223);

        companion object
    }

    enum class ButtonStatus {
        Normal,
        Clicked,
        Disable
    }

    /**
     * Assigning this restyles the button at once, so later changes need no extra applyStyle call.
     */
    var buttonType: GameButtonType = GameButtonType.Strong
        set(value) {
            field = value
            applyStyle()
        }

    var buttonSize: GameButtonSize = GameButtonSize.Large
        set(value) {
            field = value
            applyStyle()
        }


    /**
     * Text size in sp used by applyStyle; Large, Big and Small give 21, Medium gives 16.
     */
    private fun getButtonTextSize(): Float =
        when (buttonSize) {
            GameButtonSize.Large -> 21f
            GameButtonSize.Big -> 21f
            GameButtonSize.Medium -> 16f
            GameButtonSize.Small -> 21f
        }

    /**
     * Rebuilds background, text colour and text size from the current buttonType and buttonSize,
     * replacing any background set elsewhere.
     */
    fun applyStyle() {
        gravity = Gravity.CENTER
        includeFontPadding = false
        val stateSet = StateDrawableSet()
        stateSet.normal = ColorDrawable(Color.TRANSPARENT)
        stateSet.normal = ResourceUtils.getDrawable(getDrawableRes(ButtonStatus.Normal))
        stateSet.clicked = ResourceUtils.getDrawable(getDrawableRes(ButtonStatus.Clicked))
        stateSet.disable = ResourceUtils.getDrawable(getDrawableRes(ButtonStatus.Disable))
        // States match in the order added: pressed, then not-enabled, then the wildcard as
        // fallback for all other states; adding the wildcard earlier would hide the other two.
        background = StateListDrawable().apply {
            stateSet.clicked?.let { drawable ->
                addState(intArrayOf(android.R.attr.state_pressed), drawable)
            }
            stateSet.disable?.let { drawable ->
                addState(intArrayOf(-android.R.attr.state_enabled), drawable)
            }
            addState(StateSet.WILD_CARD, stateSet.normal!!)
        }
        // Text colour depends only on the type, not the size.
        if (buttonType == GameButtonType.Strong) {
            setTextColor(ResourceUtils.getColor(R.color.game_strong_button_text_sel))
        } else {
            setTextColor(ResourceUtils.getColor(R.color.game_weak_button_text_sel))
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getButtonTextSize())
    }

    @DrawableRes
    fun getDrawableRes(type: ButtonStatus): Int {
        if (type == ButtonStatus.Disable) {
            return when (buttonSize) {
                GameButtonSize.Large -> R.drawable.game_large_btn_disable
                GameButtonSize.Big -> R.drawable.game_big_button_disable
                GameButtonSize.Medium -> R.drawable.game_medium_btn_disable
                GameButtonSize.Small -> R.drawable.game_small_btn_disable
            }
        }
        return if (buttonType == GameButtonType.Strong) {
            when (type) {
                ButtonStatus.Clicked -> when (buttonSize) {
                    GameButtonSize.Large -> R.drawable.game_strong_large_btn_clicked
                    GameButtonSize.Big -> R.drawable.game_strong_big_btn_clicked
                    GameButtonSize.Medium -> R.drawable.game_strong_medium_btn_clicked
                    GameButtonSize.Small -> R.drawable.game_weak_small_btn
                }
                else -> when (buttonSize) {
                    GameButtonSize.Large -> R.drawable.game_strong_large_btn
                    GameButtonSize.Big -> R.drawable.game_strong_big_btn
                    GameButtonSize.Medium -> R.drawable.game_strong_medium_btn
                    GameButtonSize.Small -> R.drawable.game_weak_small_btn
                }
            }
        } else {
            when (type) {
                ButtonStatus.Clicked -> when (buttonSize) {
                    GameButtonSize.Large -> R.drawable.game_strong_large_btn
                    GameButtonSize.Big -> R.drawable.game_strong_big_btn
                    GameButtonSize.Medium -> R.drawable.game_weak_medium_btn_clicked
                    GameButtonSize.Small -> R.drawable.game_weak_small_btn_clicked
                }
                else -> when (buttonSize) {
                    GameButtonSize.Large -> R.drawable.game_strong_large_btn
                    GameButtonSize.Big -> R.drawable.game_strong_big_btn
                    GameButtonSize.Medium -> R.drawable.game_weak_medium_btn
                    GameButtonSize.Small -> R.drawable.game_weak_small_btn
                }
            }
        }
    }


    init {
        // In the layout editor no attributes are read and no style is applied.
        if (!isInEditMode) {
            val defaultButtonType = buttonType
            val typeArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.GameButton, 0, 0)
            val type = typeArray.getInt(R.styleable.GameButton_button_type, defaultButtonType.type)
            // This setter runs applyStyle while buttonSize is still the default Large, before the
            // XML size is applied below.
            buttonType = GameButtonType.values().firstOrNull { buttonType -> buttonType.type == type }
                ?: GameButtonType.Strong
            val size = typeArray.getInt(R.styleable.GameButton_button_size, GameButtonSize.Large.size)
            typeArray.recycle()
            buttonSize = GameButtonSize.values().firstOrNull { buttonSize -> buttonSize.size == size }
                ?: GameButtonSize.Large
            // The setters have already styled the view with the final values, so this call repeats
            // that result.
            applyStyle()
        }
    }

}
