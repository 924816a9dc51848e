/*
 * Shows a draggable floating bubble for a minimized room. onCreate inflates the layout, wires the
 * close button to onCloseClick, loads the current room's cover into the avatar and prepares a
 * rotation animator on it. The size and start-position overrides give a 75x72 dp window near the
 * bottom-right corner, and onDestroy cancels the animator. binding and rotateAnimator stay null
 * until onCreate has run.
 */
package com.lanlatix.weparty.room.minimize.view

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.lanlatix.frame.commonui.widget.floatview.view.BaseDragFloatView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.bonus.typed.TypedItem
import com.lanlatix.weparty.room.databinding.LayoutMinimizedRoomFloatViewBinding

class MinimizedRoomFloatView(typedItem: TypedItem) : BaseDragFloatView(typedItem) {
    var binding: LayoutMinimizedRoomFloatViewBinding? = null
    /**
     * Set by the owner; while it is null, a tap on the close button does nothing.
     */
    var onCloseClick: (() -> Unit)? = null
    internal var rotateAnimator: ObjectAnimator? = null

    override fun onCreate() {
        super.onCreate()
        val layout =
            LayoutInflater.from(context).inflate(R.layout.layout_minimized_room_float_view, null, false)
        binding = LayoutMinimizedRoomFloatViewBinding.bind(layout)
        // Match-parent params make the content fill the window sized by getLayoutParamWidth and
        // getLayoutParamHeight.
        layout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        setContentView(layout)

        binding?.btnClose?.setOnClickListener {
            onCloseClick?.invoke()
        }

        // Without room info the avatar keeps whatever image the layout provides.
        getRoomService().getRoomState().getRoomInfo()?.let {
            binding?.ivAvatar?.setImageUrl(it.roomCoverUrl)
        }

        // Spin the room cover endlessly while the room is minimized
        rotateAnimator = ObjectAnimator.ofFloat(binding?.ivAvatar, "rotation", 0f, 360f).apply {
            duration = 4000
        }
        rotateAnimator?.interpolator = LinearInterpolator()
        rotateAnimator?.repeatCount = ObjectAnimator.INFINITE
    }

    override fun getLayoutParamHeight(): Int {
        return ScreenUtil.dpToPx(72f)
    }

    override fun getLayoutParamWidth(): Int {
        return ScreenUtil.dpToPx(75f)
    }

    override fun getLayoutParamX(): Int {
        // Keeps a 20 dp gap between the bubble's right edge and the screen's right edge: x =
        // screen width - 75 dp - 20 dp.
        return ScreenUtil.getScreenWidth() - getLayoutParamWidth() - ScreenUtil.dpToPx(20f)
    }

    override fun getLayoutParamY(): Int {
        return ScreenUtil.getScreenHeight() - getLayoutParamHeight() - ScreenUtil.dpToPx(71f)
    }

    override fun getClickableViews(): List<View>? {
        // This is null before onCreate binds the layout; after that it lists only the close
        // button.
        return binding?.btnClose?.let { listOf(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.cancel()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
