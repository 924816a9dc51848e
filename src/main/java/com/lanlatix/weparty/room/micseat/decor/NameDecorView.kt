/*
 * Draws the text centred under the avatar on one line, ellipsized at the end. setSeatIndex writes
 * a dimmed seat label and setUserInfo writes the user in white. Both calls share the same view, so
 * whichever runs last decides the text and colour.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import resource.ResourceUtils

class NameDecorView(
    val topMarginPx: Int,
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<UserNameTextView>(R.id.id_mic_seat_name_decor, dynamicLayers), UserInfoListener, SeatNumberView {

    /**
     * Uses a 6dp gap between the avatar and the label.
     */
    constructor(dynamicLayers: DecorDynamicLayers) : this(ScreenUtil.dpToPx(6f), dynamicLayers)

    /**
     * Owner and super mic seats get named strings, other seats get a number, and a null index
     * gives an empty label.
     */
    override fun setSeatIndex(micIndex: Int?) {
        withView {
            it.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_99FFFFFF))
            it.setNormalText(micIndex?.let { micIndex ->
                when (MicIndex.fromIndex(micIndex)) {
                    // 特殊麦位
                    MicIndex.OWNER -> ResourceUtils.getString(R.string.room_owner_mic_name)
                    MicIndex.SUPER_MIC -> ResourceUtils.getString(R.string.room_super_mic_name)
                    else -> {
                        // 超级麦位之后的麦位显示序号要-1
                        (if (micIndex > MicIndex.SUPER_MIC.index) (micIndex - 1) else micIndex).toString()
                    }
                }
            } ?: "")
            // Clears any shader left on the paint so the label is drawn in the plain colour set
            // above.
            it.paint.shader = null
        }
    }

    /**
     * White text here sets the user apart from the dimmed seat label written by setSeatIndex.
     */
    override fun setUserInfo(userInfo: UserInfo) {
        withView {
            it.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
            it.setUser(userInfo)
        }
    }

    override fun createView(context: Context): UserNameTextView {
        return UserNameTextView(context, null).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dpToPx(12f).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setPadding(ScreenUtil.dpToPx(2f), 0, ScreenUtil.dpToPx(2f), 0)
        }
    }
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The width is 1.5 times seatSize, so a seatSize of 100 gives 150 px, centred under the
        // avatar and wider than it.
        return ConstraintLayout.LayoutParams(
            (seatSize * 1.5f).toInt(),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = this@NameDecorView.topMarginPx
        }
    }
}
